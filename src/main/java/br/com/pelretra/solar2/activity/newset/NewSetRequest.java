package br.com.pelretra.solar2.activity.newset;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.bean.v2.NewSetReadBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.handler.InverterServerHandler;
import br.com.pelretra.solar2.handler.MaxServerHandler;
import br.com.pelretra.solar2.handler.MixServerHandler;
import br.com.pelretra.solar2.handler.SpaServerHandler;
import br.com.pelretra.solar2.handler.StorageServerHandler;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;

import com.mylhyl.circledialog.CircleDialog;

import org.json.JSONObject;

/**
 * What the value editors opened with a sticky NewSetJumpBean share: the setting's current value
 * from the set screen's defaultJson, the read-back from the device, and the confirmed request,
 * sent and answered by the device type of the bean as NewSetOneSelectActivity and
 * NewSetTimeActivity do (0 inverter, 1/2 storage, 3 SPF 5000, 4 mix, 5 MAX, 7 SPA3000, 19/20
 * TLX / TLX-H, 101 Sacolar).
 */
public final class NewSetRequest {

    interface OnReadListener {
        /** msg: {"param1":..,"param2":..} as the device holds the setting now. */
        void onRead(JSONObject msg);
    }

    private NewSetRequest() {
    }

    /** The setting's value in the set screen's defaultJson (see the other form), or "". */
    static String currentValue(NewSetJumpBean bean, String name) {
        return bean == null ? "" : currentValue(bean.getDefaultJson(), bean.getDeviceType(), name);
    }

    /** The value in {"result":1,"obj":{"<key of the device type>":{"<name>":value}}}, or "". */
    public static String currentValue(String defaultJson, int deviceType, String name) {
        if (TextUtils.isEmpty(defaultJson)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(defaultJson);
            if (json.optInt("result") != 1) {
                return "";
            }
            JSONObject values = json.getJSONObject("obj").getJSONObject(MyUtils.getKeyByDeviceType(deviceType));
            return values.isNull(name) ? "" : values.optString(name);
        } catch (Exception e) {
            return "";
        }
    }

    /** Reads the setting back from the device; a success is toasted and given to the listener. */
    static void read(FragmentActivity act, NewSetJumpBean bean, OnReadListener listener) {
        if (bean == null) {
            return;
        }
        NewSetReadBean readBean = new NewSetReadBean();
        readBean.setSerialNum(bean.getDeviceSn());
        readBean.setParamId(bean.getId());
        readBean.setDevictTypeStr(MyUtils.getDeviceTypeStrByItemType(bean.getDeviceType()));
        Mydialog.Show(act);
        MyUtils.newSetReadRegist(act, readBean, (code, message) -> {
            if (code == 1) {
                try {
                    listener.onRead(new JSONObject(message).getJSONObject("msg"));
                    Toast.makeText(act, R.string.all_success, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Asks "title:shown" and, when confirmed, sends param1.. of the setting. */
    static void confirmAndSend(FragmentActivity act, NewSetJumpBean jump, String shown, String... params) {
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(jump.getDeviceSn());
        bean.setType(jump.getId());
        bean.setParam1(params.length > 0 ? params[0] : "");
        bean.setParam2(params.length > 1 ? params[1] : "");
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setGravity(Gravity.CENTER)
                .setTitle(act.getString(R.string.警告))
                .setText(jump.getTitle() + ":" + shown)
                .setPositive(act.getString(R.string.all_ok), v -> {
                    if (jump.getServerType() == 0) {
                        send(act, jump.getDeviceType(), bean);
                    }
                })
                .setNegative(act.getString(R.string.all_no), null)
                .show(act.getSupportFragmentManager());
    }

    /** The request of the device type; its answer is shown by that family's handler. */
    public static void send(FragmentActivity act, int deviceType, MixSetBean bean) {
        switch (deviceType) {
            case 0:
                MyControl.invSetServerNew(act, bean, (code, message) ->
                        new InverterServerHandler(act, true).sendEmptyMessage(code));
                break;
            case 1:
            case 2:
                MyControl.storageSetServerNew(act, bean, (code, message) ->
                        new StorageServerHandler(act).sendEmptyMessage(code));
                break;
            case 3:
                MyControl.spf5kSetServerNew(act, bean, (code, message) ->
                        new StorageServerHandler(act).sendEmptyMessage(code));
                break;
            case 5:
                MyControl.invSetMaxServer(act, bean, (code, message) ->
                        new MaxServerHandler(act).sendEmptyMessage(code));
                break;
            case 101:
                MyControl.sacolarSetServerNew(act, bean, (code, message) ->
                        new StorageServerHandler(act).sendEmptyMessage(code));
                break;
            case 4:
                MyControl.mixSet(act, bean, (result, message) ->
                        new MixServerHandler(act, true).sendEmptyMessage(codeOf(message)));
                break;
            case 7:
                MyControl.spaSet(act, bean, (result, message) ->
                        new SpaServerHandler(act, true).sendEmptyMessage(codeOf(message)));
                break;
            case 19:
            case 20:
                // MyControl shows the TLX answer itself.
                MyControl.tlxSetServer(act, bean, null);
                break;
        }
    }

    /** The code in the reply's msg; -1 when there is none. */
    private static int codeOf(String reply) {
        try {
            return Integer.parseInt(new JSONObject(reply).getString("msg").trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
