/*
 * Shows a list of settings for the device whose serial number arrives in the "sn" extra, and opens
 * the matching editor screen when a row is tapped. `onCreate` reads the extras, builds the header
 * and an empty list, then `getPWD` asks the server which parameters are enabled and fills the list
 * with just those rows. A tap may first need the server-supplied password, then `setData` fetches
 * the device's current values as JSON, and `setInv` passes them to the chosen editor. `datas` (row
 * titles) and `paramName` (parameter ids) are parallel arrays indexed by the same position, which
 * every step relies on.
 */
package br.com.pelretra.solar2.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.NewPVRateActivity;
import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.BackFlowActivity;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.PVRateMemoryActivity;
import br.com.pelretra.solar2.activity.newset.NewSetOneEdittextActivity;
import br.com.pelretra.solar2.activity.newset.NewSetTimeActivity;
import br.com.pelretra.solar2.activity.newset.TLXHChargePriorityTimeActivity;
import br.com.pelretra.solar2.adapter.NewSetTypeV1Adapter;
import br.com.pelretra.solar2.bean.NewPwdBean;
import br.com.pelretra.solar2.bean.NewSetTypeBeanV1;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.listener.OnHandlerListener;
import br.com.pelretra.solar2.listener.OnHandlerStrListener;
import br.com.pelretra.solar2.ossactivity.OssPVGridSingleSetActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;

import com.google.gson.Gson;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tlxhset)
public class TLXHSetActivity extends DemoBase {


    /**
     * Holds the JSON of the device's current setting values from the last `setData` call; it is
     * passed to every editor screen so it can show existing values.
     */
    private String defaultJson = "";


    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;

    private String[] datas;
    /**
     * Option lists for the one-choice editors, picked by index in `setInv`; for example index 7
     * (no meter / meter / "CT") serves position 13 and index 6 (the LCD language array) serves
     * position 21.
     */
    private String[][] mItems;
    private NewSetTypeV1Adapter mAdapter;
    private String sn;
    /**
     * Parameter ids in the same order as the titles in `datas`; position i in one array must
     * describe the same setting as position i in the other. The server's enable map is keyed by
     * these strings.
     */
    private String[] paramName = new String[]{"tlx_on_off", "pv_active_p_rate", "pv_reactive_p_rate", "pf_sys_year", "pv_grid_voltage_high", "pv_grid_voltage_low", "pv_grid_frequency_high", "pv_grid_frequency_low", "backflow_setting", "tlx_backflow_default_power", "tlx_dry_contact_enable", "tlx_dry_contact_power", "tlx_dry_contact_off_power", "tlx_limit_device", "tlx_ac_discharge_time_period", "tlx_exter_comm_Off_GridEn", "tlx_off_grid_enable", "tlx_ac_discharge_frequency", "tlx_ac_discharge_voltage", "tlx_cv_voltage", "tlx_cc_current", "tlx_lcd_Language", "tlx_reset_to_factory", "tlx_custom_pf_curve"};

    private View headerView;
    /**
     * Starts from the global flag; once the user enters the right password it becomes false, so
     * later taps in this screen skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * Password returned by the server in `getPWD`; it stays empty until that reply arrives.
     */
    private String setPwd = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters: `initIntent` must set `sn` before the header shows it,
        // and `initRecyclerView` must create `datas` and `mAdapter` before the listener and the
        // password reply use them.
        super.onCreate(savedInstanceState);

        initIntent();
        initHeaderView();
        initRecyclerView();
        SetListeners();
        getPWD();

    }

    /**
     * Loads the password and the per-parameter enable map, then replaces the list with the enabled
     * rows only.
     */
    public void getPWD() {
        MyControl.getPasswordByDeviceV2(this, 5, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String result) {
                try {
                    NewPwdBean bean = new Gson().fromJson(result, NewPwdBean.class);
                    setPwd = bean.getMsg();
                    HashMap<String, String> enable = bean.getObj().getEnable();
                    List<NewSetTypeBeanV1> list = new ArrayList<>();
                    // Each row keeps its original index as `pos`, so a tap can map back to `datas`
                    // and `paramName` even after rows are filtered out. A parameter missing from
                    // the map, or with any value other than "1", is hidden.
                    for (int i = 0; i < datas.length; i++) {
                        if ("1".equals(enable.get(paramName[i]))) {
                            NewSetTypeBeanV1 v = new NewSetTypeBeanV1();
                            v.setPos(i);
                            v.setTitle(datas[i]);
                            v.setFlag(true);
                            v.setType(paramName[i]);
                            list.add(v);
                        }
                    }
                    mAdapter.replaceData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.inverterset_set_other);
                }
            }
        });

    }


    /**
     * Assumes the launching intent carries extras; "sn" is the only one read.
     */
    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        sn = extras.getString("sn");
        mItems = new String[][]{
                {getString(R.string.all_close), getString(R.string.all_open)},
                {getString(R.string.m89禁止), getString(R.string.m88使能)},
                {"50Hz", "60Hz"},
                {"230V", "208V", "240V"},
                {getString(R.string.重复5), getString(R.string.重复4)},
                {getString(R.string.m89禁止), getString(R.string.m88使能)},
                getResources().getStringArray(R.array.mLCD语言),
                {getString(R.string.m657不连接功率采集计), getString(R.string.m电表), "CT"},
        };
    }

    private void initRecyclerView() {
        // Twenty-four titles, one for each entry in `paramName`; adding a setting means adding to
        // both arrays at the same index and adding a case in `setInv`.
        datas = new String[]{getString(R.string.inverterset_switch), getString(R.string.inverterset_activepower), getString(R.string.inverterset_wattlesspower), getString(R.string.inverterset_time), getString(R.string.m并网高电网电压), getString(R.string.m并网低电网电压),
                getString(R.string.m并网高电网频率), getString(R.string.m并网低电网频率), getString(R.string.m防逆流设置), getString(R.string.m防逆流失效后默认功率百分比), getString(R.string.m干接点功能),
                getString(R.string.m干接点开通的功率百分比), getString(R.string.m干接点关闭功率百分比), getString(R.string.m功率计), getString(R.string.m设置充放电优先时间段),
                getString(R.string.m手动离网使能), getString(R.string.m离网使能), getString(R.string.m离网频率),
                getString(R.string.m离网电压), getString(R.string.mCV电压), getString(R.string.mCC电流), getString(R.string.mLCD语言), getString(R.string.m恢复出厂设置), getString(R.string.m自定义PF曲线)};
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is filled only by the `getPWD` reply.
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT,
                view -> finish());

        setHeaderTitle(headerView, sn);
    }

    /**
     * Prompts for a password and compares it exactly with the server password `pwd`. On a match it
     * clears `needPwd` and goes on to `setData` for the tapped position; otherwise it shows the
     * password error dialog.
     */
    private void matchUserPwd(final String pwd, int position) {
        MyUtils.showSetPwd(this, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if (text.equals(pwd)) {
                    needPwd = false;
                    setData(position);
                } else {
                    MyControl.circlerDialog(TLXHSetActivity.this, getString(R.string.password_prompt), -1, false);
                }
                return true;
            }
        });
    }

    /**
     * Fetches the device's current settings, then opens the editor. Only `msg` is used from the
     * reply and is stored in `defaultJson` before `setInv` reads it.
     */
    private void setData(final int position) {
        MyUtils.getDevcieSetValueTlx(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int result, String msg) {
                defaultJson = msg;
                setInv(position);
            }
        });
    }


    /**
     * Opens the editor for one parameter in one of two ways. Most positions build an `Intent` with
     * extras. Positions 3, 19 and 20 set `cls` instead and hand their data over through the sticky
     * `NewSetJumpBean`. A position with no case leaves both null, so nothing opens.
     */
    private void setInv(int position) {
        // The bean is filled for every position but is only posted when `cls` is set.
        NewSetJumpBean bean = new NewSetJumpBean();
        bean.setDeviceSn(sn);
        bean.setTitle(datas[position]);
        bean.setId(paramName[position]);
        bean.setPosition(position);
        bean.setDefaultJson(defaultJson);
        bean.setDeviceType(19);
        Intent intent = null;
        Class cls = null;
        switch (position) {
            case 0://设备开关机
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                // The "type" extra tells `DeviceOneSelectActivity` which kind of request to make:
                // 103 here for on/off, 104 for most other choices, 105 for the power meter.
                intent.putExtra("type", 103);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[0]);
                break;
            case 1://有功功率
                intent = new Intent(mContext, PVRateMemoryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 2://无功功率
                intent = new Intent(mContext, NewPVRateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 3://系统时间
                cls = NewSetTimeActivity.class;
                break;
            case 4://高电网电压
            case 5://低电网电压
            case 6://高电网频率
            case 7://低电网频率
            case 9://防逆流失效后默认功率百分比
            case 11://干接点开通功率百分
            case 12://干接点关闭功率百分
                // Seven numeric settings share one single-value editor with type 7 and differ only
                // by `paramId` and title.
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 8://防逆流设置
                intent = new Intent(mContext, BackFlowActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 10://干接点功能
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                // Example: tapping the row with `pos` 10 ("tlx_dry_contact_enable") opens the
                // one-choice screen with the two options at `mItems` index 4.
                intent.putExtra("items", mItems[4]);
                break;
            case 13://功率计
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 105);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[7]);
                break;
            case 14://设置充放电优先时间段
                intent = new Intent(mContext, TLXHChargePriorityTimeActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                break;
            case 15://手动离网使能
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[5]);
                break;
            case 16://离网使能
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[1]);
                break;
            case 17://离网频率
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[2]);
                break;
            case 18://离网电压
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[3]);
                break;
            case 19://CV电压
                // These two use the generic single-field editor, which reads the bean; the range
                // text here, e.g. "(1~20)" for position 19, is what it shows as the allowed input
                // range.
                cls = NewSetOneEdittextActivity.class;
                bean.setUnit("");
                bean.setRange("(1~20)");
                break;
            case 20://CC电流
                cls = NewSetOneEdittextActivity.class;
                bean.setUnit("");
                bean.setRange("(160~550)");
                break;
            case 21://LCD语言
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[6]);
                break;
            case 22://恢复出厂设置
                intent = new Intent(mContext, DeviceOneTextActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 100);
                intent.putExtra("paramId", paramName[position]);
                break;
            case 23:// 自定义功率因素曲线
                intent = new Intent(mContext, TLXCustomPFActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("paramId", paramName[position]);
                break;
        }
        // Every intent-based screen also gets "deviceType" 20 and the current-values JSON. The
        // bean path instead carries device type 19 set earlier.
        if (intent != null) {
            intent.putExtra("deviceType", 20);
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        }
        if (cls != null) {
            // Sticky posting keeps the bean available so the editor started next can still receive
            // it after it registers.
            EventBus.getDefault().postSticky(bean);
            jumpTo(cls, false);
        }
    }


    private void SetListeners() {
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // When both flags show the demo/experience mode on a server other than OSS2, taps only
            // show a toast and no setting screen opens.
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.all_experience);
                return;
            }
            // The adapter index `i` differs from the setting index once rows are filtered. For
            // example, if only positions 0 and 3 are enabled, tapping the second row gives `i` = 1
            // but `pos` = 3.
            int pos = mAdapter.getItem(i).getPos();
            if (needPwd)
                matchUserPwd(setPwd, pos);
            else
                setData(pos);
        });
    }


}
