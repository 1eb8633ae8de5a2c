/*
 * Maps the result code in msg.what to a localized notice on the main thread and passes it, the
 * code and the constructor flag to MyControl.circlerDialog. Unlike the other code-table handlers,
 * it also accepts what=-1 with caller-supplied text in obj. It also maps 510 and orders 508 and
 * 509 differently.
 */
package br.com.pelretra.solar2.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.control.MyControl;

public class TlxServerHandler extends Handler {

    /**
     * True unless set by the two-argument constructor, then forwarded unchanged to circlerDialog.
     */
    private boolean mIsFinish = true;
    private FragmentActivity mAct;
    public TlxServerHandler(FragmentActivity mAct) {
        // Runs handling on the main looper so the dialog is created on the UI thread.
        super(Looper.getMainLooper());
        this.mAct = mAct;
    }
    public TlxServerHandler(FragmentActivity mAct,boolean mIsFinish) {
        super(Looper.getMainLooper());
        this.mAct = mAct;
        this.mIsFinish = mIsFinish;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        String notice;
        switch (msg.what) {
            case -1:
                // The instanceof test is false for null and for non-String objects, so either case
                // shows the generic inverterset_set_no text instead of failing on a cast.
                if (msg.obj instanceof String) {
                    notice = (String) msg.obj;
                } else {
                    notice = mAct.getString(R.string.inverterset_set_no);
                }
                break;

            case 200:notice = mAct.getString(R.string.all_success);break;
            case 501:notice = mAct.getString(R.string.inverterset_set_no_server);break;//没有服务器数据
            case 502:notice = mAct.getString(R.string.inverterset_set_interver_no_server);break;
            case 503:notice = mAct.getString(R.string.inverterset_set_no_numberblank);break;
            case 504:notice = mAct.getString(R.string.inverterset_set_interver_no_online);break;
            case 505:notice = mAct.getString(R.string.inverterset_set_no_online);break;
            // 506 and 510 share one resource, so both codes show the same text.
            case 506:notice = mAct.getString(R.string.m246命令参数错误);break;
            case 507:notice = mAct.getString(R.string.inverterset_set_no_blank);break;
            // Here 508 gives inverterset_set_no_time and 509 gives inverterset_set_no_value, the
            // reverse of the Inverter and Max handlers.
            case 508:notice = mAct.getString(R.string.inverterset_set_no_time);break;
            case 509:notice = mAct.getString(R.string.inverterset_set_no_value);break;
            case 510:notice = mAct.getString(R.string.m246命令参数错误);break;
            case 701:notice = mAct.getString(R.string.m7);break;
            // Unlisted codes, such as 511 or negative values other than -1, get
            // inverterset_set_no.
            default:notice = mAct.getString(R.string.inverterset_set_no);break;
        }
        MyControl.circlerDialog(mAct, notice, msg.what, mIsFinish);
    }
}
