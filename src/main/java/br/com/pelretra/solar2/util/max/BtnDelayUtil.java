package br.com.pelretra.solar2.util.max;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.Mydialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Button state and reply timeouts of a datalogger exchange: the buttons that start it are
 * disabled while the connection is made and enabled again by refreshFinish(); a request that gets
 * no reply within TIMEOUT ends with message 302 (read) or 303 (write) on its handler.
 */
public class BtnDelayUtil {
    public static final int TIMEOUT_READ = 302;
    public static final int TIMEOUT_WRITE = 303;
    public static final long TIMEOUT = 6000;
    private static final List<View> sViews = new ArrayList<>();

    /** A read was sent: starts its reply timeout. */
    public static void sendMessage(Handler handler) {
        handler.removeMessages(TIMEOUT_READ);
        handler.sendEmptyMessageDelayed(TIMEOUT_READ, TIMEOUT);
    }

    /** A write was sent: starts its reply timeout. */
    public static void sendMessageWrite(Handler handler) {
        handler.removeMessages(TIMEOUT_WRITE);
        handler.sendEmptyMessageDelayed(TIMEOUT_WRITE, TIMEOUT);
    }

    /** A reply came: stops the timeouts. */
    public static void receiveMessage(Handler handler) {
        handler.removeMessages(TIMEOUT_READ);
        handler.removeMessages(TIMEOUT_WRITE);
    }

    /** The exchange is over: hides the progress dialog and enables the buttons again. */
    public static void refreshFinish() {
        Mydialog.Dismiss();
        for (View view : sViews) {
            view.setEnabled(true);
        }
        sViews.clear();
    }

    /**
     * The socket's other messages (see SocketClientUtil): connecting disables the buttons; a failed
     * connection or a missing reply says so and offers the Wi-Fi settings; a broken or closed
     * connection ends the exchange.
     */
    public static void dealMaxBtn(Handler handler, int what, Context context, View... views) {
        switch (what) {
            case SocketClientUtil.CONNECTING:
                for (View view : views) {
                    if (view != null) {
                        view.setEnabled(false);
                        sViews.add(view);
                    }
                }
                break;
            case SocketClientUtil.CONNECT_FAILED:
            case TIMEOUT_READ:
            case TIMEOUT_WRITE:
                receiveMessage(handler);
                refreshFinish();
                int text = what == SocketClientUtil.CONNECT_FAILED ? R.string.i15_connect_failed : R.string.i15_no_reply;
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                if (context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()) {
                    FragmentActivity act = (FragmentActivity) context;
                    MaxUtil.showJumpWifiSet(act, act.getString(R.string.m270是否跳转连接WiFi));
                }
                break;
            case SocketClientUtil.BROKEN:
            case SocketClientUtil.CLOSED_BY_PEER:
                receiveMessage(handler);
                refreshFinish();
                break;
            default:
                break;
        }
    }

    /** As dealMaxBtn, for the handler of a write. */
    public static void dealMaxBtnWrite(Handler handler, int what, Context context, View... views) {
        dealMaxBtn(handler, what, context, views);
    }
}
