/*
 * Shows a dialog whose text is the message object itself rather than a looked-up string,
 * forwarding msg.what and the stored flag alongside it.
 */
package br.com.pelretra.solar2.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.control.MyControl;

public class MixJKHandler extends Handler {
    private boolean mIsFinish=true;
    private FragmentActivity mAct;
    public MixJKHandler(FragmentActivity mAct) {
        super(Looper.getMainLooper());
        this.mAct=mAct;
    }

    public MixJKHandler(FragmentActivity mAct,boolean mIsFinish) {
        super(Looper.getMainLooper());
        this.mAct=mAct;
        this.mIsFinish=mIsFinish;
    }



    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // A null obj becomes the text "null" through String.valueOf, so no null check is needed
        // before the dialog call.
        String notice = String.valueOf(msg.obj);
        MyControl.circlerDialog(mAct,notice,msg.what,mIsFinish);
    }
}
