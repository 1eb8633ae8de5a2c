package br.com.pelretra.solar2.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-looper handler that holds its screen weakly and hands every message to the screen's
 * BaseHandlerCallBack.callBack. Once the screen is gone the messages are dropped, so pending
 * messages cannot keep a closed screen in memory.
 */
public class NoLeakHandler<T extends BaseHandlerCallBack> extends Handler {
    private final WeakReference<T> mTarget;

    public NoLeakHandler(T target) {
        super(Looper.getMainLooper());
        mTarget = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        T target = mTarget.get();
        if (target != null) {
            target.callBack(msg);
        }
    }
}
