package br.com.pelretra.solar2.util.max;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.Mydialog;

/**
 * One request to the device behind the datalogger on a connection of its own: a read of a range
 * of registers or a write of values from a register on. The progress dialog shows meanwhile and
 * the given buttons are disabled; the reply's registers reach the callback, or a toast says that
 * the request failed (and the callback is not called).
 */
public class RegisterExchange {

    public interface Callback {
        void onReply(int[] registers);
    }

    /** Reads registers first..last with function 3 (holding) or 4 (input). */
    public static void read(DemoBase act, int fun, int first, int last, Callback callback, View... buttons) {
        start(act, new int[]{fun, first, last}, null, callback, buttons);
    }

    /** Writes values from register first on (function 6 for one value, 16 for more). */
    public static void write(DemoBase act, int first, int[] values, Callback callback, View... buttons) {
        if (values.length == 1) {
            start(act, new int[]{6, first, values[0]}, null, callback, buttons);
        } else {
            start(act, new int[]{16, first, first + values.length - 1}, values, callback, buttons);
        }
    }

    private static void start(DemoBase act, int[] fun, int[] values, Callback callback, View... buttons) {
        Mydialog.Show(act);
        final SocketClientUtil[] client = new SocketClientUtil[1];
        final boolean read = fun[0] == 3 || fun[0] == 4;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SocketClientUtil.CONNECTED:
                        if (read) {
                            BtnDelayUtil.sendMessage(this);
                            SocketClientUtil.sendMsgToServer(client[0], fun);
                        } else {
                            BtnDelayUtil.sendMessageWrite(this);
                            SocketClientUtil.sendMsgToServer10(client[0], fun, values);
                        }
                        break;
                    case SocketClientUtil.RECEIVED:
                        BtnDelayUtil.receiveMessage(this);
                        byte[] reply = (byte[]) msg.obj;
                        SocketClientUtil.close(client[0]);
                        BtnDelayUtil.refreshFinish();
                        if (act.isFinishing()) {
                            return;
                        }
                        if (!MaxUtil.checkReceiverFull(reply)) {
                            byte[] rtu = RegisterParseUtil.removePro(reply);
                            Toast.makeText(act, rtu.length > 2 && (rtu[1] & 0x80) != 0
                                    ? act.getString(R.string.i15_refused_code, rtu[2] & 0xff)
                                    : act.getString(R.string.all_failed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        byte[] data = RegisterParseUtil.removeFullPro(reply);
                        int[] registers = new int[data.length / 2];
                        for (int i = 0; i < registers.length; i++) {
                            registers[i] = MaxWifiParseUtil.obtainValueOne(MaxWifiParseUtil.subBytes(data, i, 0, 1));
                        }
                        if (!read) {
                            Toast.makeText(act, R.string.all_success, Toast.LENGTH_SHORT).show();
                        }
                        callback.onReply(registers);
                        break;
                    default:
                        BtnDelayUtil.dealMaxBtn(this, msg.what, act, buttons);
                        break;
                }
            }
        };
        client[0] = SocketClientUtil.connectServer(handler);
    }
}
