package br.com.pelretra.solar2.util.max;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.MipcaActivityCapture;
import br.com.pelretra.solar2.bean.max.MaxErrorBean;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;

import com.mylhyl.circledialog.CircleDialog;

import java.util.Locale;

/**
 * The local debug tool: its entry (tool password, then the datalogger's Wi-Fi name read off its
 * label, then the phone's Wi-Fi settings), the checks of the datalogger's replies and the texts
 * of the device's fault codes.
 */
public class MaxUtil {
    /** Request code of the phone's Wi-Fi settings; coming back from them opens the tool. */
    public static final int REQUEST_WIFI_SET = 107;
    /** Preference key of the tool password set with OssSetMaxPwdActivity. */
    public static final String KEY_TOOL_PWD = "max_tool_pwd";

    /**
     * Opens the local debug tool. Where it needs a password (preference max_need_pwd, set by the
     * login screen), the password is asked for first. Then the scanner reads the datalogger's
     * Wi-Fi name; it comes back to the caller's onActivityResult under requestCode as "result".
     */
    public static void jumpMaxAct(FragmentActivity act, int requestCode) {
        if (!"max_need_pwd_true".equals(SharedPreferencesUnit.getInstance(act).get("max_need_pwd"))) {
            scanWifiName(act, requestCode);
            return;
        }
        new CircleDialog.Builder()
                .setTitle(act.getString(R.string.m240本地调试工具))
                .setInputHint(act.getString(R.string.login_no_pwd))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setNegative(act.getString(R.string.all_no), null)
                .setPositiveInput(act.getString(R.string.all_ok), (text, v) -> {
                    if (!getToolPwd(act).equals(text)) {
                        Toast.makeText(act, R.string.password_prompt, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    scanWifiName(act, requestCode);
                    return true;
                })
                .show(act.getSupportFragmentManager());
    }

    /** The tool password: the one set on this phone, else the app's default (R.string.max_tool_pwd). */
    public static String getToolPwd(Context context) {
        String pwd = SharedPreferencesUnit.getInstance(context).get(KEY_TOOL_PWD);
        return TextUtils.isEmpty(pwd) ? context.getString(R.string.max_tool_pwd) : pwd;
    }

    private static void scanWifiName(FragmentActivity act, int requestCode) {
        Intent intent = new Intent(act, MipcaActivityCapture.class);
        intent.putExtra("activity", "MaxUtil");
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows msg (the Wi-Fi name to join) and, on OK, the phone's Wi-Fi settings; the caller opens
     * the tool when they return (request REQUEST_WIFI_SET).
     */
    public static void showJumpWifiSet(FragmentActivity act, String msg) {
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(act.getString(R.string.温馨提示))
                .setText(msg)
                .setPositive(act.getString(R.string.all_ok), v -> {
                    try {
                        act.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SET);
                    } catch (ActivityNotFoundException e) {
                        act.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), REQUEST_WIFI_SET);
                    }
                })
                .setNegative(act.getString(R.string.all_no), null)
                .show(act.getSupportFragmentManager());
    }

    /** A Modbus RTU frame (address, function, data, CRC) with a good CRC that is no exception reply. */
    public static boolean checkReceiver(byte[] data) {
        if (data == null || data.length < 5) {
            return false;
        }
        int crc = ModbusUtil.crc16(data, data.length - 2);
        boolean crcOk = (data[data.length - 2] & 0xff) == (crc & 0xff) && (data[data.length - 1] & 0xff) == (crc >> 8);
        return crcOk && (data[1] & 0x80) == 0;
    }

    /** A whole datalogger frame that checks out (both CRCs, no exception). */
    public static boolean checkReceiverFull(byte[] bytes) {
        return ModbusUtil.checkModbus(bytes);
    }

    /** A whole frame confirming a multiple write (function 16); says why when it does not. */
    public static boolean isCheckFull10(Context context, byte[] bytes) {
        if (ModbusUtil.checkModbus(bytes) && (RegisterParseUtil.removePro(bytes)[1] & 0xff) == 16) {
            return true;
        }
        byte[] rtu = RegisterParseUtil.removePro(bytes);
        String why = rtu.length > 2 && (rtu[1] & 0x80) != 0
                ? context.getString(R.string.i15_refused_code, rtu[2] & 0xff) : context.getString(R.string.all_failed);
        Toast.makeText(context, why, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** The text of a fault code below 200. */
    public static String getErrContentByCode(Context context, int code) {
        int res;
        switch (code) {
            case 0:
                res = R.string.i15_err_none;
                break;
            case 101:
                res = R.string.i15_err_comm;
                break;
            case 102:
                res = R.string.i15_err_consistency;
                break;
            case 117:
                res = R.string.i15_err_relay;
                break;
            case 122:
                res = R.string.i15_err_bus;
                break;
            default:
                return context.getString(R.string.i15_err_unknown, code);
        }
        return context.getString(res);
    }

    /** The text of a fault code of 200 and above. */
    public static String getErrContentByCodeNew(Context context, int code) {
        int res;
        switch (code) {
            case 201:
                res = R.string.i15_err_residual;
                break;
            case 202:
                res = R.string.i15_err_pv_voltage;
                break;
            case 203:
                res = R.string.i15_err_isolation;
                break;
            case 300:
                res = R.string.i15_err_grid_voltage;
                break;
            case 302:
                res = R.string.i15_err_no_grid;
                break;
            case 303:
                res = R.string.i15_err_grid_freq;
                break;
            default:
                return context.getString(R.string.i15_err_unknown, code);
        }
        return context.getString(res);
    }

    /** "2024-05-01 08:30:00" from the fault's time registers. */
    public static String getMaxErrTimeByErrBean(MaxErrorBean bean) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", bean.getYear(), bean.getMonth(),
                bean.getDay(), bean.getHour(), bean.getMin(), bean.getSecond());
    }
}
