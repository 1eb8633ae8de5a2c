package br.com.pelretra.solar2.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.listener.OnHandlerListener;

import com.mylhyl.circledialog.CircleDialog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Helpers of the installer (OSS) screens: their result notes, the saved column choices and the
 * mix setting sent from the installer's device list. OSS requests answer result 1 on success and
 * carry a readable msg.
 */
public class OssUtils {

    /** Called when the user closes a result dialog. */
    public interface OnDialogListener {
        void onDialogClick();
    }

    /**
     * Sends one mix setting (MixSetBean: serialNum, type, param1..param18, as form fields to
     * op=mixSet). The listener gets the server's code (200 success, 501-509, 701; -1 when the
     * request failed) and a reply whose msg is the readable note of that code.
     */
    public static void mixSet(Activity act, MixSetBean bean, OnHandlerListener listener) {
        Mydialog.Show(act);
        PostUtil.post("http://" + Urlsutil.host() + "/api.do?op=mixSet", new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                String[] values = {bean.getParam1(), bean.getParam2(), bean.getParam3(), bean.getParam4(),
                        bean.getParam5(), bean.getParam6(), bean.getParam7(), bean.getParam8(), bean.getParam9(),
                        bean.getParam10(), bean.getParam11(), bean.getParam12(), bean.getParam13(),
                        bean.getParam14(), bean.getParam15(), bean.getParam16(), bean.getParam17(),
                        bean.getParam18()};
                params.put("serialNum", bean.getSerialNum() == null ? "" : bean.getSerialNum());
                params.put("type", bean.getType() == null ? "" : bean.getType());
                for (int i = 0; i < values.length; i++) {
                    params.put("param" + (i + 1), values[i] == null ? "" : values[i]);
                }
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                int code;
                try {
                    code = Integer.parseInt(new JSONObject(json).optString("msg").trim());
                } catch (Exception e) {
                    code = -1;
                }
                reply(act, listener, code);
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                reply(act, listener, -1);
            }
        });
    }

    private static void reply(Activity act, OnHandlerListener listener, int code) {
        if (listener == null || act == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("result", code == 200 ? 1 : 0);
            object.put("msg", setNote(act, code));
            listener.handlerDeal(code, object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The readable note of a setting result code. */
    private static String setNote(Context context, int code) {
        switch (code) {
            case 200:
                return context.getString(R.string.all_success);
            case 501:
                return context.getString(R.string.inverterset_set_no_server);
            case 502:
                return context.getString(R.string.inverterset_set_interver_no_server);
            case 503:
                return context.getString(R.string.inverterset_set_no_numberblank);
            case 504:
                return context.getString(R.string.inverterset_set_interver_no_online);
            case 505:
                return context.getString(R.string.inverterset_set_no_online);
            case 506:
                return context.getString(R.string.storageset_no_type);
            case 507:
                return context.getString(R.string.inverterset_set_no_blank);
            case 508:
                return context.getString(R.string.storageset_no_value);
            case 509:
                return context.getString(R.string.storageset_no_time);
            case 701:
                return context.getString(R.string.m7);
            default:
                return context.getString(R.string.inverterset_set_other);
        }
    }

    /** A toast with the server's note; an empty note gives success or failure text by result. */
    public static void showOssToast(Context context, String msg, int result) {
        if (context == null) {
            return;
        }
        String text = msg;
        if (TextUtils.isEmpty(text)) {
            text = context.getString(result == 1 ? R.string.all_success : R.string.inverterset_set_other);
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The note of a request: a toast when result is successCode (and the screen closes when
     * isFinish is set), otherwise a dialog the user must close. The listener, if any, runs after
     * the toast or when the dialog is closed.
     */
    public static void showOssToastOrDialog(FragmentActivity act, String msg, int result, int successCode,
                                            boolean isFinish, OnDialogListener listener) {
        if (act == null || act.isFinishing()) {
            return;
        }
        if (result == successCode) {
            showOssToast(act, msg, 1);
            if (listener != null) {
                listener.onDialogClick();
            }
            if (isFinish) {
                act.finish();
            }
        } else {
            showOssDialog(act, msg, result, false, listener);
        }
    }

    /**
     * A dialog with the server's note; OK runs the listener, then closes the screen when isFinish
     * is set and the request succeeded (result 1).
     */
    public static void showOssDialog(FragmentActivity act, String msg, int result, boolean isFinish,
                                     OnDialogListener listener) {
        if (act == null || act.isFinishing()) {
            return;
        }
        String text = TextUtils.isEmpty(msg)
                ? act.getString(result == 1 ? R.string.all_success : R.string.inverterset_set_other) : msg;
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(act.getString(R.string.温馨提示))
                .setText(text)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositive(act.getString(R.string.all_ok), v -> {
                    if (listener != null) {
                        listener.onDialogClick();
                    }
                    if (isFinish && result == 1) {
                        act.finish();
                    }
                })
                .show(act.getSupportFragmentManager());
    }

    /** The note of a request in a dialog; OK closes the screen when isFinish is set and result is 1. */
    public static void circlerDialog(FragmentActivity act, String msg, int result, boolean isFinish) {
        showOssDialog(act, msg, result, isFinish, null);
    }

    /** Column numbers as text, to keep them in the saved column choice. */
    public static String[] intToString(int[] values) {
        if (values == null) {
            return null;
        }
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strings[i] = String.valueOf(values[i]);
        }
        return strings;
    }

    /** The saved column choice as column numbers; entries that are not numbers are left out. */
    public static int[] stringToInt(String[] values) {
        if (values == null) {
            return new int[0];
        }
        int[] ints = new int[values.length];
        int n = 0;
        for (String s : values) {
            try {
                ints[n] = Integer.parseInt(s.trim());
                n++;
            } catch (Exception ignored) {
            }
        }
        int[] out = new int[n];
        System.arraycopy(ints, 0, out, 0, n);
        return out;
    }

    /** As above for a choice kept as one text: "[2,5,6]" or "2,5,6". */
    public static int[] stringToInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return new int[0];
        }
        String s = value.trim();
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        return stringToInt(s.replace("\"", "").split(","));
    }
}
