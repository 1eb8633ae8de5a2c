/*
 * Looks up a localized notice for the result code in msg.what and hands it, the code and the
 * stored flag to MyControl.circlerDialog on the main thread. The mapping is identical to the Mix
 * and Spa handlers.
 */
package br.com.pelretra.solar2.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.control.MyControl;

public class StorageServerHandler extends Handler {

    /**
     * Remains true unless given by the second constructor. It is passed through to circlerDialog
     * untouched.
     */
    private boolean mIsFinish=true;
    private FragmentActivity mAct;
    public StorageServerHandler(FragmentActivity mAct) {
        // The main looper guarantees handling on the UI thread, even when messages come from
        // network threads.
        super(Looper.getMainLooper());
        this.mAct=mAct;
    }
    public StorageServerHandler(FragmentActivity mAct,boolean mIsFinish) {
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
            // Codes 506, 508 and 509 pick storageset strings instead of the inverterset ones in
            // the Inverter and Max tables.
            case 506:notice = mAct.getString(R.string.storageset_no_type); break;
            case 507:notice = mAct.getString(R.string.inverterset_set_no_blank); break;
            case 508:notice = mAct.getString(R.string.storageset_no_value); break;
            case 509:notice = mAct.getString(R.string.storageset_no_time); break;
            case 701:notice=mAct.getString(R.string.m7); break;
            // Codes outside the table, such as 510, fall back to inverterset_set_other.
            default:notice =mAct.getString(R.string.inverterset_set_other); break;
        }
        MyControl.circlerDialog(mAct,notice,msg.what,mIsFinish);
    }
}
