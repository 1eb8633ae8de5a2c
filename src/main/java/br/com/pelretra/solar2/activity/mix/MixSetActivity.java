/*
 * Lists a device's configurable settings and sends a tap on one to the screen that edits it. The
 * serial number and device type come from the launch extras. The list is filled from a server
 * reply that carries a password and a per-key enable map, and only keys marked "1" are kept. A tap
 * maps the visible row back to its index in the parallel title and key arrays, may ask for the
 * password, fetches the device's current setting JSON, and only then starts the matching editor.
 * The editor gets its values either as intent extras or as a sticky EventBus bean, while a
 * selection dialog and a result-code handler send one choice to the server and show the outcome.
 */
package br.com.pelretra.solar2.activity.mix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.newset.NewSetOneEditSelectActivity;
import br.com.pelretra.solar2.activity.newset.NewSetOneEdittextActivity;
import br.com.pelretra.solar2.activity.newset.NewSetTimeActivity;
import br.com.pelretra.solar2.activity.v2.DeviceOneSelectActivity;
import br.com.pelretra.solar2.adapter.NewSetTypeV1Adapter;
import br.com.pelretra.solar2.bean.NewPwdBean;
import br.com.pelretra.solar2.bean.NewSetTypeBeanV1;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.listener.OnHandlerListener;
import br.com.pelretra.solar2.listener.OnHandlerStrListener;
import br.com.pelretra.solar2.ossactivity.OssPVGridSingleSetActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Layout and the RecyclerView field are declared through xUtils annotations rather than assigned
 * here; mRecyclerView is first used in initRecyclerView, which onCreate calls after the superclass
 * onCreate.
 */
@ContentView(R.layout.activity_mix_set)
public class MixSetActivity extends DemoBase {

    private FragmentActivity act;
    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;
    private NewSetTypeV1Adapter mAdapter;
    private View headerView;
    private String sn;
    /**
     * Choice lists for the selection screens, picked by index in jumpSetAct: 0 off/on, 1
     * disable/enable, 2 the two frequencies, 3 the three voltages, 4 a two-entry list shared by
     * settings 3 and 13.
     */
    private String[][] mItems;
    /**
     * Server key for each setting. Index i here and in datas describe the same setting, and that
     * index is what getPWD stores as pos, what jumpSetAct switches on and what setDialog sends as
     * the type.
     */
    private String[] paramName = new String[]{"mix_ac_discharge_time_period", "mix_ac_charge_time_period", "pv_on_off", "pv_pf_cmd_memory_state", "pv_active_p_rate",
            "pv_reactive_p_rate", "pv_power_factor", "pf_sys_year", "pv_grid_voltage_high", "pv_grid_voltage_low", "mix_off_grid_enable", "mix_ac_discharge_frequency",
            "mix_ac_discharge_voltage", "backflow_setting", "mix_cc_current", "mix_cv_voltage", "mix_lv_voltage"};
    /**
     * Starts from the global flag and is cleared after one correct password entry, so later taps
     * in this activity skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * Current setting values as JSON, refreshed by setStorage just before each jump and forwarded
     * to the editor.
     */
    private String defaultJson = "";
    private int mDeviceType = 0;
    /**
     * Password the user must match; taken from the msg field of the getPWD reply, so it stays
     * empty until that reply arrives.
     */
    private String setPwd = "";
    /**
     * Row titles, filled in initRecyclerView with either 17 or 14 entries depending on
     * mDeviceType.
     */
    private String[] datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        sn = bundle.getString("serialNum");
        mDeviceType = bundle.getInt("deviceType", 0);
        act = this;
        // sn must be read before the header is built because it becomes the title.
        // initRecyclerView must run before SetListeners and getPWD, since the listener is attached
        // to mAdapter and the getPWD callback reads datas and fills mAdapter.
        initHeaderView();
        initRecyclerView();
        SetListeners();
        getPWD();
    }

    public void getPWD() {
        // Requests the password and enable map with code 3; the callback parses the reply string
        // as a NewPwdBean.
        MyControl.getPasswordByDeviceV2(this, 3, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String dealStr) {
                try {
                    NewPwdBean bean = new Gson().fromJson(dealStr, NewPwdBean.class);
                    setPwd = bean.getMsg();
                    HashMap<String, String> enables = bean.getObj().getEnable();
                    List<NewSetTypeBeanV1> listsSet = new ArrayList<>();
                    // only the settings enabled for this device are listed
                    for (int i = 0; i < datas.length; i++) {
                        String currentPos = paramName[i];
                        // A key missing from the map gives null, and "1".equals(null) is false, so
                        // absent keys are hidden just like keys set to anything other than "1".
                        if ("1".equals(enables.get(currentPos))) {
                            NewSetTypeBeanV1 bean1 = new NewSetTypeBeanV1();
                            // The list is filtered, so a row's adapter position no longer equals
                            // the setting index; pos keeps the original index. For example, if
                            // only keys 2 and 8 are enabled, row 1 holds pos 8.
                            bean1.setPos(i);
                            bean1.setTitle(datas[i]);
                            bean1.setFlag(true);
                            bean1.setType(paramName[i]);
                            listsSet.add(bean1);
                        }
                    }
                    // replaceData swaps the whole list, so a repeated reply does not add duplicate
                    // rows.
                    mAdapter.replaceData(listsSet);
                } catch (Exception e) {
                    // A parse failure or a missing obj or enable map lands here, which leaves the
                    // list empty and shows the generic failure toast.
                    e.printStackTrace();
                    toast(R.string.inverterset_set_other);
                }
            }
        });
    }

    private void initRecyclerView() {
        // The row order of these arrays is fixed by the mItems indices used in jumpSetAct, so
        // reordering them changes which choices each screen shows.
        mItems = new String[][]{{getString(R.string.all_close), getString(R.string.all_open)}
                , {getString(R.string.m89禁止), getString(R.string.m88使能)},
                {"50Hz", "60Hz"}, {"230V", "208V", "240V"}, {getString(R.string.重复5), getString(R.string.重复4)}
        };
        // Only type 1 gets all 17 titles. Other types get 14, so the getPWD loop stops at index 13
        // and the last three keys (mix_cc_current, mix_cv_voltage, mix_lv_voltage) are never
        // listed even if enabled.
        if (mDeviceType == 1) {
            datas = new String[]{getString(R.string.m210电网优先), getString(R.string.m209电池优先), getString(R.string.inverterset_switch), getString(R.string.inverterset_pforder), getString(R.string.inverterset_activepower), getString(R.string.inverterset_wattlesspower),
                    getString(R.string.inverterset_pfvalue), getString(R.string.inverterset_time), getString(R.string.inverterset_voltage_high),
                    getString(R.string.m87设置市电电压下限), getString(R.string.m离网使能), getString(R.string.m离网频率),
                    getString(R.string.m离网电压), getString(R.string.m防逆流设置),
                    getString(R.string.mCC电流), getString(R.string.mCV电压), getString(R.string.mLV电压)};
        } else {
            datas = new String[]{getString(R.string.m210电网优先), getString(R.string.m209电池优先), getString(R.string.inverterset_switch),
                    getString(R.string.inverterset_pforder), getString(R.string.inverterset_activepower), getString(R.string.inverterset_wattlesspower),
                    getString(R.string.inverterset_pfvalue), getString(R.string.inverterset_time), getString(R.string.inverterset_voltage_high),
                    getString(R.string.m87设置市电电压下限), getString(R.string.m离网使能), getString(R.string.m离网频率),
                    getString(R.string.m离网电压), getString(R.string.m防逆流设置),};
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and gets its rows only when getPWD's reply is parsed.
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化头部布局
     */
    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        // The left header image closes the activity.
        setHeaderImage(headerView, -1, Position.LEFT, view -> finish());
        setHeaderTitle(headerView, sn);
    }

    private void SetListeners() {
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // When Cons.isflag is set and the server flag Constant.isOss2Server is off, a toast is
            // shown instead of opening the setting.
            if (Cons.isflag && Cons.isflag)
                if (!Constant.isOss2Server) {
                    toast(R.string.all_experience);
                    return;
                }
            // Converts the tapped adapter row into the setting index stored by getPWD; jumpSetAct
            // needs that index, not the row position.
            int pos = mAdapter.getItem(position).getPos();
            if (needPwd)
                matchUserPwd(setPwd, pos);
            else
                setStorage(pos);

        });
    }

    /**
     * Prompts for the password and compares it exactly, case-sensitive, with the value fetched by
     * getPWD; a mismatch shows a prompt dialog and opens nothing.
     */
    private void matchUserPwd(final String pwd, final int position) {
        MyUtils.showSetPwd(this, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if (text.equals(pwd)) {
                    // Cleared before setStorage so that every later tap goes straight to
                    // setStorage.
                    needPwd = false;
                    setStorage(position);
                } else {
                    MyControl.circlerDialog(MixSetActivity.this, getString(R.string.password_prompt), -1, false);
                }
                return true;
            }
        });
    }

    private void setStorage(int position) {
        // Fetches the device's current values for sn and jumps only inside the callback, so the
        // editor always receives the fresh JSON and no screen opens if the callback never fires.
        MyUtils.getDevcieSetValue(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int isShow, String resultJson) {
                defaultJson = resultJson;
                jumpSetAct(position);
            }
        });
    }

    private void jumpSetAct(int position) {
        Class currentClass = null;
        Intent intent = null;
        // The bean is used only by the cases that set currentClass; the cases that build an Intent
        // pass their data as extras instead.
        NewSetJumpBean bean = new NewSetJumpBean();
        bean.setDeviceSn(sn);
        bean.setTitle(datas[position]);
        bean.setId(paramName[position]);
        bean.setPosition(position);
        bean.setDefaultJson(defaultJson);
        // The device type sent to editors is always 4, whatever mDeviceType is.
        bean.setDeviceType(4);
        // Each index leads either to an explicit Intent with extras or to a target class that
        // reads the sticky bean; cases 4 to 7 use the bean.
        switch (position) {
            case 0:
            case 1:
                intent = new Intent(mContext, MixSetAcDisChargeActivity.class);
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 2:
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                // Unlike the other selection cases, index 2 passes type 0 rather than its own
                // position.
                intent.putExtra("type", 0);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[0]);
                break;
            case 3:
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[4]);
                break;
            case 4://功率百分比
                currentClass = NewSetOneEdittextActivity.class;
                bean.setUnit("%");
                bean.setRange("(0~100)");
                break;
            case 5://无功百分比
                currentClass = NewSetOneEditSelectActivity.class;
                bean.setUnit("%");
                bean.setRange("(0~100)");
                // The first row holds the labels shown to the user and the second the matching
                // values, paired by column, so the capacitive label goes with "over".
                bean.setItems(new String[][]{
                        {getString(R.string.m256容性), getString(R.string.m259感性)},
                        {"over", "under"}
                });
                break;
            case 6://功率因数
                currentClass = NewSetOneEdittextActivity.class;
                // Accepted values are given as two bands, -1 to -0.8 and 0.8 to 1.
                bean.setRange("(-0.8~-1/0.8~1)");
                break;
            case 7://时间
                currentClass = NewSetTimeActivity.class;
                break;
            case 8://市电电压上限 && 市电电压下限
                // Indexes 8 and 9 open the same screen with type 4 and differ only in paramId and
                // title.
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 9:
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 10:
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[1]);
                break;
            case 11:
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[2]);
                break;
            case 12:
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[3]);
                break;
            case 13:
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("deviceType", 4);
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[4]);
                break;
            case 14:
            case 15:
            case 16:
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
        }
        // An explicit Intent takes precedence and returns early, so the sticky bean is posted only
        // for the currentClass cases.
        if (intent != null) {
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
            return;
        }
        if (currentClass != null) {
            // Posted sticky so that the target activity can still receive the bean after it starts
            // and registers, even though it is posted first.
            EventBus.getDefault().postSticky(bean);
            jumpTo(currentClass, false);
        }
    }

    /**
     * Shows a one-choice list titled with the setting's name. The chosen row index is sent
     * straight to the server for that setting's key, and the reply code goes to handlerMixServer.
     */
    private void setDialog(String[] items, final int position, final int type) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.configDialog(new ConfigDialog() {
            @Override
            public void onConfig(DialogParams params) {
                params.animStyle = R.style.MyDialogStyle;
            }
        })
                .setTitle(datas[position])
                .setItems(items, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        MixSetBean bean = new MixSetBean();
                        bean.setSerialNum(sn);
                        bean.setType(paramName[position]);
                        // The value sent is the zero-based index of the chosen row as a string, so
                        // the order of items must match the server's value order.
                        bean.setParam1(pos + "");
                        MyControl.mixSet(MixSetActivity.this, bean, new OnHandlerListener() {
                            @Override
                            public void handlerDeal(int isShow, String resultJson) {
                                try {
                                    JSONObject jsonObj = new JSONObject(resultJson);
                                    // The reply's msg field holds the numeric result code. If it
                                    // is missing or not an integer, the exception is only logged
                                    // and no result dialog appears.
                                    int msgInt = Integer.parseInt(jsonObj.getString("msg"));
                                    handlerMixServer.sendEmptyMessage(msgInt);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return true;
                    }
                }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
    }

    /**
     * Runs on the main looper so that the result dialog is built on the UI thread, even when the
     * network callback arrives elsewhere.
     */
    private Handler handlerMixServer = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = "";
            // msg.what is the server's result code
            switch (msg.what) {
                // Known codes get their own text; any other code, including unexpected ones, falls
                // through to the generic failure string.
                case 200:
                    message = getString(R.string.all_success);
                    break;
                case 501:
                    message = getString(R.string.inverterset_set_no_server);
                    break;
                case 502:
                    message = getString(R.string.inverterset_set_interver_no_server);
                    break;
                case 503:
                    message = getString(R.string.inverterset_set_no_numberblank);
                    break;
                case 504:
                    message = getString(R.string.inverterset_set_interver_no_online);
                    break;
                case 505:
                    message = getString(R.string.inverterset_set_no_online);
                    break;
                case 506:
                    message = getString(R.string.storageset_no_type);
                    break;
                case 507:
                    message = getString(R.string.inverterset_set_no_blank);
                    break;
                case 508:
                    message = getString(R.string.storageset_no_value);
                    break;
                case 509:
                    message = getString(R.string.storageset_no_time);
                    break;
                case 701:
                    message = getString(R.string.m7);
                    break;
                default:
                    message = getString(R.string.inverterset_set_other);
                    break;
            }
            // Shows the mapped text together with the raw code, so the dialog can treat success
            // (200) differently from the error codes.
            MyControl.circlerDialog(MixSetActivity.this, message, msg.what, false);
        }
    };
}
