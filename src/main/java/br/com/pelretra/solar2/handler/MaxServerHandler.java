/*
 * Maps a numeric result code from msg.what to a localized notice on the main thread, then hands
 * the notice, the code and the constructor flag to MyControl.circlerDialog. Compared with the
 * Inverter table, it swaps 503 and 504 and adds 511 and 512.
 */
package br.com.pelretra.solar2.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.control.MyControl;

public class MaxServerHandler extends Handler {
    /**
     * Defaults to true for the one-argument constructor and is passed unchanged to circlerDialog.
     */
    private boolean mIsFinish=true;
    private FragmentActivity mAct;
    public MaxServerHandler(FragmentActivity mAct) {
        // Uses the main looper so that handling and the dialog run on the UI thread whatever
        // thread sent the message.
        super(Looper.getMainLooper());
        this.mAct=mAct;
    }

    public MaxServerHandler(FragmentActivity mAct,boolean mIsFinish) {
        super(Looper.getMainLooper());
        this.mAct=mAct;
        this.mIsFinish=mIsFinish;
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        String notice;
        switch(msg.what)
        {
            case 200:notice= mAct.getString(R.string.all_success);break;
            case 501:notice = mAct.getString(R.string.inverterset_set_no_server); break;//没有服务器数据
            case 502:notice = mAct.getString(R.string.inverterset_set_interver_no_server); break;
            case 503:notice = mAct.getString(R.string.inverterset_set_no_numberblank); break;
            case 504:notice = mAct.getString(R.string.inverterset_set_interver_no_online); break;
            case 505:notice = mAct.getString(R.string.inverterset_set_no_online); break;
            case 506:notice = mAct.getString(R.string.inverterset_set_no_facility); break;
            case 507:notice = mAct.getString(R.string.inverterset_set_no_blank); break;
            case 508:notice = mAct.getString(R.string.inverterset_set_no_value); break;
            case 509:notice = mAct.getString(R.string.inverterset_set_no_time); break;
            case 701:notice=mAct.getString(R.string.m7); break;
            // 511 and 512 reuse the text of 508, so what=512 shows inverterset_set_no_value as
            // well.
            case 511:notice = mAct.getString(R.string.inverterset_set_no_value); break;
            case 512:notice = mAct.getString(R.string.inverterset_set_no_value); break;
            // Every other code, such as 510 or a negative value, falls back to inverterset_set_no.
            default:notice =mAct.getString(R.string.inverterset_set_no); break;
        }
        MyControl.circlerDialog(mAct,notice,msg.what,mIsFinish);
    }
}
