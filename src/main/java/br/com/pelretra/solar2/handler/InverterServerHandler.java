/*
 * Turns a numeric result code in msg.what into a localized notice and passes both to
 * MyControl.circlerDialog. The activity supplies the strings and hosts the dialog. The flag chosen
 * at construction goes along unchanged with every message.
 */
package br.com.pelretra.solar2.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.control.MyControl;

public class InverterServerHandler extends Handler {

    /**
     * Stays true unless the two-argument constructor sets it. It is forwarded as the last argument
     * to circlerDialog.
     */
    private boolean mIsFinish=true;
    private FragmentActivity mAct;
    public InverterServerHandler(FragmentActivity mAct) {
        // Bound to the main looper, so messages sent from worker threads are handled on the UI
        // thread, where the dialog can be shown.
        super(Looper.getMainLooper());
        this.mAct=mAct;
    }

    public InverterServerHandler(FragmentActivity mAct,boolean mIsFinish) {
        super(Looper.getMainLooper());
        this.mAct=mAct;
        this.mIsFinish=mIsFinish;
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        String notice;
        // Here 503 and 504 map in the opposite order from the Max, Mix, Spa, Storage and Tlx
        // handlers. For example, what=504 yields inverterset_set_no_numberblank.
        switch(msg.what)
        {
            case 200:notice= mAct.getString(R.string.all_success);break;
            case 501:notice = mAct.getString(R.string.inverterset_set_no_server); break;//没有服务器数据
            case 502:notice = mAct.getString(R.string.inverterset_set_interver_no_server); break;
            case 503:notice = mAct.getString(R.string.inverterset_set_interver_no_online); break;
            case 504:notice = mAct.getString(R.string.inverterset_set_no_numberblank); break;
            case 505:notice = mAct.getString(R.string.inverterset_set_no_online); break;
            case 506:notice = mAct.getString(R.string.inverterset_set_no_facility); break;
            case 507:notice = mAct.getString(R.string.inverterset_set_no_blank); break;
            case 508:notice = mAct.getString(R.string.inverterset_set_no_value); break;
            case 509:notice = mAct.getString(R.string.inverterset_set_no_time); break;
            case 701:notice=mAct.getString(R.string.m7); break;
            // Any code not listed, including negative values, gets the generic inverterset_set_no
            // text.
            default:notice =mAct.getString(R.string.inverterset_set_no); break;
        }
        MyControl.circlerDialog(mAct,notice,msg.what,mIsFinish);

    }
}
