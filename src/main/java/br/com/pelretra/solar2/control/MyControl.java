package br.com.pelretra.solar2.control;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.ShineWifiSetActivity;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.handler.TlxServerHandler;
import br.com.pelretra.solar2.listener.OnAnimationEndLinster;
import br.com.pelretra.solar2.listener.OnHandlerListener;
import br.com.pelretra.solar2.listener.OnHandlerStrListener;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;

import com.mylhyl.circledialog.CircleDialog;

import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Requests and dialogs shared by the screens: the result dialog, the device-setting requests and
 * the setting password, the Wi-Fi configuration of a new datalogger and the power-flow animation
 * of the plant home.
 *
 * Setting requests post the MixSetBean as form fields serialNum, type (the setting's id) and
 * param1..param18 to http://host/api.do?op=<request name>; the server answers
 * {"result":1|0,"msg":"<code>"}, code 200 on success, 501-509 for the refusals, 701 for a demo
 * account.
 */
public class MyControl {
    /** Request code of the location permission that the Wi-Fi configuration needs. */
    private static final int REQUEST_WIFI_LOCATION = 11005;

    /**
     * Logs in with a user name and password (after registration) and opens the main screen; the
     * plant home's location tip starts from its first run ("0").
     */
    public static void autoLogin(Activity act, String user, String pwd) {
        SharedPreferencesUnit.getInstance(act).put("location_lnglat", "0");
        MyUtils.ossErrAutoLogin(act, user, pwd, null);
    }

    // ---- dialogs -----------------------------------------------------------------------------

    /**
     * Shows a request's note in a dialog. When isFinish is set and the request succeeded (code 200,
     * or result 1 of the requests that answer that way), OK also closes the screen.
     */
    public static void circlerDialog(FragmentActivity act, String msg, int result, boolean isFinish) {
        if (act == null || act.isFinishing()) {
            return;
        }
        try {
            new CircleDialog.Builder()
                    .setWidth(0.7f)
                    .setTitle(act.getString(R.string.温馨提示))
                    .setText(msg == null ? "" : msg)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositive(act.getString(R.string.all_ok), v -> {
                        if (isFinish && (result == 200 || result == 1)) {
                            act.finish();
                        }
                    })
                    .show(act.getSupportFragmentManager());
        } catch (IllegalStateException e) {
            // The screen is being saved or closed: a toast still tells the result.
            Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
        }
    }

    /** As above; a successful request closes the screen. */
    public static void circlerDialog(FragmentActivity act, String msg, int result) {
        circlerDialog(act, msg, result, true);
    }

    /** Shows the whole text of a text view (one that may be cut short) in a note below it. */
    public static void textClick(View v) {
        if (v instanceof TextView) {
            textClick(v, String.valueOf(((TextView) v).getText()));
        }
    }

    /** Shows the text in a note below the view; a touch outside closes it. */
    public static void textClick(View anchor, String text) {
        if (anchor == null || TextUtils.isEmpty(text) || anchor.getWindowToken() == null) {
            return;
        }
        TextView tv = new TextView(anchor.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                anchor.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setBackgroundColor(0xCC333333);
        tv.setText(text);
        PopupWindow popup = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv.setOnClickListener(view -> popup.dismiss());
        popup.showAsDropDown(anchor);
    }

    /** The date as text in the pattern; a null date means now. */
    public static String getFormatDate(String pattern, Date date) {
        return MyUtils.getFormatDate(pattern, date);
    }

    // ---- power-flow animation ----------------------------------------------------------------

    /** Moves the dot along the line in one second; see the full form. */
    public static void startStorageAnimation(Activity act, View iv, View line, int xDirection, int yDirection,
                                             OnAnimationEndLinster listener) {
        startStorageAnimation(act, iv, line, xDirection, yDirection, 0, 1000L, listener);
    }

    /** Moves the dot along the line in the given time; see the full form. */
    public static void startStorageAnimation(Activity act, View iv, View line, int xDirection, int yDirection,
                                             long duration, OnAnimationEndLinster listener) {
        startStorageAnimation(act, iv, line, xDirection, yDirection, 0, duration, listener);
    }

    /**
     * Moves the dot iv along the line (a thin view of the same layout) from one end to the other:
     * xDirection 1 left to right, -1 right to left; yDirection 1 top to bottom, -1 bottom to top
     * (0: not along that axis). offset moves the dot half its size to one side of the line (1 or
     * -1), so that two dots can share a line. The listener runs when the dot has arrived, unless
     * the animation was stopped (MixUtil.clearAllAnim) or the screen is closing.
     */
    public static void startStorageAnimation(Activity act, View iv, View line, int xDirection, int yDirection,
                                             int offset, long duration, OnAnimationEndLinster listener) {
        if (act == null || act.isFinishing() || iv == null || line == null) {
            return;
        }
        if (line.getWidth() == 0 && line.getHeight() == 0) {
            // Not laid out yet: start once it is.
            line.post(() -> {
                if (line.getWidth() > 0 || line.getHeight() > 0) {
                    startStorageAnimation(act, iv, line, xDirection, yDirection, offset, duration, listener);
                }
            });
            return;
        }
        View parent = (View) iv.getParent();
        int[] lineLoc = new int[2];
        int[] parentLoc = new int[2];
        line.getLocationInWindow(lineLoc);
        if (parent != null) {
            parent.getLocationInWindow(parentLoc);
        }
        float left = lineLoc[0] - parentLoc[0];
        float top = lineLoc[1] - parentLoc[1];
        float halfW = iv.getWidth() / 2f;
        float halfH = iv.getHeight() / 2f;
        float startX, endX, startY, endY;
        if (xDirection != 0) {
            startX = xDirection > 0 ? left : left + line.getWidth();
            endX = xDirection > 0 ? left + line.getWidth() : left;
        } else {
            startX = endX = left + line.getWidth() / 2f + offset * halfW;
        }
        if (yDirection != 0) {
            startY = yDirection > 0 ? top : top + line.getHeight();
            endY = yDirection > 0 ? top + line.getHeight() : top;
        } else {
            startY = endY = top + line.getHeight() / 2f + offset * halfH;
        }
        iv.animate().cancel();
        iv.setVisibility(View.VISIBLE);
        iv.setX(startX - halfW);
        iv.setY(startY - halfH);
        iv.animate()
                .x(endX - halfW)
                .y(endY - halfH)
                .setDuration(Math.max(0L, duration))
                .setInterpolator(new LinearInterpolator())
                .withEndAction(() -> {
                    if (listener != null && !act.isFinishing()) {
                        listener.endAnimation();
                    }
                })
                .start();
    }

    // ---- device settings ---------------------------------------------------------------------

    /**
     * The setting password and which settings the server offers for a kind of device (3 mix, 4
     * SPA3000, 5 TLX / TLX-H, 22 SPF / Sacolar storage). The listener gets the reply
     * {"result":1,"msg":"<password>","obj":{"enable":{"<setting id>":"1",...}}}; a refusal (e.g. a
     * demo account) is told in a toast instead.
     */
    public static void getPasswordByDeviceV2(Activity act, int deviceKind, OnHandlerStrListener listener) {
        Mydialog.Show(act);
        PostUtil.post(url("getPasswordByDeviceV2"), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("type", String.valueOf(deviceKind));
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        if (listener != null) {
                            listener.handlerDealStr(json);
                        }
                        return;
                    }
                    String msg = object.optString("msg");
                    toast(act, "701".equals(msg) ? act.getString(R.string.all_experience)
                            : act.getString(R.string.inverterset_set_other));
                } catch (Exception e) {
                    toast(act, act.getString(R.string.serviceerror));
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toast(act, act.getString(R.string.serviceerror));
            }
        });
    }

    /** A mix setting; the listener gets (result, reply) and reads the code from the reply's msg. */
    public static void mixSet(Activity act, MixSetBean bean, OnHandlerListener listener) {
        sendSet(act, "mixSet", bean, listener, false);
    }

    /** A SPA3000 setting; the listener gets (result, reply) and reads the code from its msg. */
    public static void spaSet(Activity act, MixSetBean bean, OnHandlerListener listener) {
        sendSet(act, "spaSet", bean, listener, false);
    }

    /**
     * A TLX / TLX-H setting. The result is shown here (TlxServerHandler; a successful setting
     * closes the screen); the listener, when given, also gets (code, reply).
     */
    public static void tlxSetServer(Activity act, MixSetBean bean, OnHandlerListener listener) {
        sendSet(act, "tlxSetServer", bean, (code, json) -> {
            if (act instanceof FragmentActivity && !act.isFinishing()) {
                TlxServerHandler handler = new TlxServerHandler((FragmentActivity) act);
                Message msg = Message.obtain();
                msg.what = code;
                if (code == -1) {
                    msg.obj = act.getString(R.string.serviceerror);
                }
                handler.sendMessage(msg);
            }
            if (listener != null) {
                listener.handlerDeal(code, json);
            }
        }, true);
    }

    /** An inverter setting; the listener gets (code, reply). */
    public static void invSetServerNew(Activity act, MixSetBean bean, OnHandlerListener listener) {
        sendSet(act, "invSetServerNew", bean, listener, true);
    }

    /** A MAX inverter setting; the listener gets (code, reply). */
    public static void invSetMaxServer(Activity act, MixSetBean bean, OnHandlerListener listener) {
        sendSet(act, "invSetMaxServer", bean, listener, true);
    }

    /** A storage (2k/3k) setting; the listener gets (code, reply). */
    public static void storageSetServerNew(Activity act, MixSetBean bean, OnHandlerListener listener) {
        sendSet(act, "storageSetServerNew", bean, listener, true);
    }

    /** An SPF 5000 storage setting; the listener gets (code, reply). */
    public static void spf5kSetServerNew(Activity act, MixSetBean bean, OnHandlerListener listener) {
        sendSet(act, "spf5kSetServerNew", bean, listener, true);
    }

    /** A Sacolar storage setting; the listener gets (code, reply). */
    public static void sacolarSetServerNew(Activity act, MixSetBean bean, OnHandlerListener listener) {
        sendSet(act, "sacolarSetServerNew", bean, listener, true);
    }

    /** A Sacolar storage setting given as its id and up to four values; the listener gets (code, reply). */
    public static void sacolarStorageSetServer(Activity act, String sn, String paramName, String param1,
                                               String param2, String param3, String param4,
                                               OnHandlerListener listener) {
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramName);
        bean.setParam1(param1);
        bean.setParam2(param2);
        bean.setParam3(param3);
        bean.setParam4(param4);
        sendSet(act, "sacolarStorageSetServer", bean, listener, true);
    }

    /**
     * Posts one setting. byCode: the listener's first argument is the server's code (msg as a
     * number, -1 when the request failed); otherwise it is the result (1 or 0) and the code stays
     * in the reply's msg. A failed request gives the reply {"result":0,"msg":"-1"}.
     */
    private static void sendSet(Activity act, String op, MixSetBean bean, OnHandlerListener listener, boolean byCode) {
        Mydialog.Show(act);
        PostUtil.post(url(op), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                putSetParams(params, bean);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                int result = 0;
                int code = -1;
                try {
                    JSONObject object = new JSONObject(json);
                    result = object.optInt("result");
                    code = Integer.parseInt(object.optString("msg").trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.handlerDeal(byCode ? code : result, json);
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                if (listener != null) {
                    listener.handlerDeal(-1, "{\"result\":0,\"msg\":\"-1\"}");
                }
            }
        });
    }

    private static void putSetParams(Map<String, String> params, MixSetBean bean) {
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

    private static String url(String op) {
        return "http://" + Cons.getAccount_url() + "/api.do?op=" + op;
    }

    private static void toast(Activity act, String text) {
        if (act != null && !act.isFinishing()) {
            Toast.makeText(act, text, Toast.LENGTH_LONG).show();
        }
    }

    // ---- Wi-Fi datalogger --------------------------------------------------------------------

    /**
     * After a datalogger was added: a Wi-Fi datalogger (type 0, or a Wi-Fi model) must be given
     * the network it will use, so its configuration screen opens (first asking for the location
     * permission, which Android needs to read the Wi-Fi name; the screen then calls again with
     * mode "2"). Returns false when nothing needs configuring, so the caller carries on.
     * mode: "1" after adding it by hand, "2" after the permission, "3" after the datalogger lookup.
     */
    public static boolean configWifiServer(Activity act, int type, String deviceType, String mode, String sn) {
        if (act == null || act.isFinishing()) {
            return false;
        }
        boolean wifi = type == 0 || (deviceType != null && deviceType.toLowerCase().contains("wifi"));
        if (!wifi) {
            return false;
        }
        if (!EasyPermissions.hasPermissions(act, PermissionCodeUtil.PERMISSION_LOCATION)) {
            EasyPermissions.requestPermissions(act, String.format("%s:%s",
                    act.getString(R.string.m权限获取某权限说明), act.getString(R.string.m位置权限)),
                    REQUEST_WIFI_LOCATION, PermissionCodeUtil.PERMISSION_LOCATION);
            return true;
        }
        Intent intent = new Intent();
        intent.setClass(act, ShineWifiSetActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("jumpType", mode);
        intent.putExtra("sn", sn);
        try {
            act.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Asks whether to open the phone's Wi-Fi settings (to join the datalogger's network). */
    public static void showJumpWifiSet(FragmentActivity act) {
        if (act == null || act.isFinishing()) {
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(act.getString(R.string.温馨提示))
                .setText(act.getString(R.string.m270是否跳转连接WiFi))
                .setPositive(act.getString(R.string.all_ok), v -> {
                    try {
                        act.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        act.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .setNegative(act.getString(R.string.all_no), null)
                .show(act.getSupportFragmentManager());
    }
}
