/*
 * Lists the settable parameters of the device named by the "serialNum" extra and opens an editing
 * screen for the one the user taps. On start it asks MyControl.getPasswordByDeviceV2 (with 4) for
 * a password and a per-key enable map, and shows only rows whose key maps to "1". A tap may first
 * check the password, then fetches the device's current values into defaultJson and routes by
 * parameter index. The index is passed either as Intent extras or as a sticky EventBus
 * NewSetJumpBean. datas and paramName are parallel arrays, and every index in the list, the enable
 * loop and the switch refers to both. setDialog sends a chosen option index as a mix setting, and
 * handlerMixServer turns the server's numeric msg into a result dialog.
 */
package br.com.pelretra.solar2.activity;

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
import br.com.pelretra.solar2.activity.mix.MixSetAcDisChargeActivity;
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

@ContentView(R.layout.activity_spa3000_set)
public class Spa3000SetActivity extends DemoBase {
    /**
     * Serial number from the launching intent, used as the header title and passed to every
     * editing screen and server call.
     */
    private String sn;
    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;
    private View headerView;
    private NewSetTypeV1Adapter mAdapter;
    /**
     * Row titles, built in initRecyclerView in the same order as paramName, so datas[i] is the
     * title for key paramName[i].
     */
    private String[] datas;
    /**
     * Fourteen parameter keys, used both to look up the enable map and as the "paramId" sent
     * onward; the case numbers 0 to 13 in jumpSetAct depend on this order.
     */
    private String[] paramName = {"spa_load_flast", "spa_ac_discharge_time_period", "spa_ac_charge_time_period", "pv_on_off",
            "pv_pf_cmd_memory_state", "pv_active_p_rate", "pv_reactive_p_rate", "pv_power_factor", "pf_sys_year",
            "pv_grid_voltage_high", "pv_grid_voltage_low", "spa_off_grid_enable", "spa_ac_discharge_frequency", "spa_ac_discharge_voltage"};
    private FragmentActivity act;
    /**
     * Starts from the global setting and is cleared after the first correct password, so later
     * taps in this activity skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * Last response from getDevcieSetValueSpa, overwritten on every tap just before jumpSetAct
     * reads it.
     */
    private String defaultJson = "";
    /**
     * Password from the msg field of the password response, compared verbatim with what the user
     * types.
     */
    private String setPwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras; if getExtras() returns null, this line throws.
        sn = getIntent().getExtras().getString("serialNum");
        act = this;

        // Order matters: the header needs sn, and initRecyclerView must create mAdapter and datas
        // before SetListeners attaches to the adapter and before getPWD's callback reads datas.
        initHeaderView();
        initRecyclerView();
        SetListeners();

        getPWD();
    }

    public void getPWD() {
        MyControl.getPasswordByDeviceV2(this, 4, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String json) {
                try {
                    Gson gson = new Gson();
                    NewPwdBean bean = gson.fromJson(json, NewPwdBean.class);
                    setPwd = bean.getMsg();
                    // Enable flags keyed by the paramName strings.
                    HashMap<String, String> enable = bean.getObj().getEnable();
                    List<NewSetTypeBeanV1> beans = new ArrayList<>();
                    for (int i = 0; i < datas.length; i++) {
                        // A missing key gives null, which "1".equals rejects, so unlisted
                        // parameters are hidden. For example, if only "pv_on_off" maps to "1", the
                        // list has one row whose pos is 3.
                        if ("1".equals(enable.get(paramName[i]))) {
                            NewSetTypeBeanV1 nsb = new NewSetTypeBeanV1();
                            // Keeps the original index so a tap on a filtered row still maps to
                            // the right datas and paramName entry.
                            nsb.setPos(i);
                            nsb.setTitle(datas[i]);
                            nsb.setFlag(true);
                            nsb.setType(paramName[i]);
                            beans.add(nsb);
                        }
                    }
                    mAdapter.replaceData(beans);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.inverterset_set_other);
                }
            }
        });
    }

    private void initRecyclerView() {
        // Option labels for the selection screens, indexed in jumpSetAct: 0 for the on/off switch,
        // 4 for the power mode, and 1, 2 and 3 for off-grid enable, frequency and voltage.
        mItems = new String[][]{
                {getString(R.string.all_close), getString(R.string.all_open)},// 是否开启
                {getString(R.string.m89禁止), getString(R.string.m88使能)}, // 是否开启
                {"50Hz", "60Hz"}, // 50HZ，60HZ
                {"230V", "208V", "240V"},
                {getString(R.string.重复5), getString(R.string.重复4)}
        };

        datas = new String[]{
                String.format("%s-%s", getString(R.string.m208负载优先), getString(R.string.m放电禁止)),
                getString(R.string.m210电网优先),
                getString(R.string.m209电池优先),
                getString(R.string.inverterset_switch),
                getString(R.string.inverterset_pforder),
                getString(R.string.inverterset_activepower),
                getString(R.string.inverterset_wattlesspower),
                getString(R.string.inverterset_pfvalue),
                getString(R.string.inverterset_time), // 系统时间
                getString(R.string.inverterset_voltage_high),
                getString(R.string.m87设置市电电压下限),
                getString(R.string.m离网使能),
                getString(R.string.m离网频率),
                getString(R.string.m离网电压)
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list and is filled only by getPWD's callback.
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<NewSetTypeBeanV1>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        // The left header button just closes the activity.
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, sn);
    }

    private void SetListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When Cons.isflag is set and Constant.isOss2Server is not, a tap only shows a toast
            // and nothing is fetched or opened.
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.all_experience);
                return;
            }
            // Converts the visible row to the parameter index stored in setPos.
            int pos = mAdapter.getItem(position).getPos();
            if (needPwd) {
                // 密码匹配
                matchUserPwd(setPwd, pos);
            } else {
                // 参数获取
                setStorage(pos);
            }
        });
    }

    //EditText的dialog
    private void matchUserPwd(final String pwd, final int position) {
        MyUtils.showSetPwd(this, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if (text.equals(pwd)) {
                    needPwd = false;
                    // needPwd is cleared before setStorage, so the next tap goes straight to
                    // setStorage.
                    setStorage(position);
                } else {
                    MyControl.circlerDialog(Spa3000SetActivity.this, getString(R.string.password_prompt), -1, false);
                }
                return true;
            }
        });
    }

    private void setStorage(final int position) {
        // Navigation happens only inside this callback, so jumpSetAct always sees the response
        // just received in defaultJson.
        MyUtils.getDevcieSetValueSpa(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int tag, String json) {
                defaultJson = json;
                jumpSetAct(position);
            }
        });
    }

    /**
     * Cases 0–4 and 9–13 build an Intent with extras. Cases 5–8 instead pick a class and hand over
     * the NewSetJumpBean by sticky event. Exactly one of intent or c ends up non-null for indexes
     * 0 to 13.
     */
    private void jumpSetAct(int position) {
        NewSetJumpBean bean = new NewSetJumpBean();
        bean.setDeviceSn(sn);
        bean.setTitle(datas[position]);
        bean.setId(paramName[position]);
        bean.setPosition(position);
        bean.setDefaultJson(defaultJson);
        // Device type 7 is also sent as the "deviceType" extra in the DeviceOneSelectActivity
        // cases.
        bean.setDeviceType(7);

        Intent intent = null;
        Class c = null;
        switch (position) {
            case 0: // "储能负载优先",
            case 1: // "储能电网优先",
            case 2: // "储能电池优先",
                // 0，负载优先 1，电网优先 2，电池优先
                int type = position + 2;
                intent = new Intent(mContext, MixSetAcDisChargeActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);//设备sn
                intent.putExtra("title", datas[position]);
                break;
            case 3: // "有功功率开关",
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);//设备sn
                intent.putExtra("deviceType", 7);//设备type
                // This case sends the fixed type 102, while the other DeviceOneSelectActivity
                // cases send their own index (4, 11, 12, 13) as type.
                intent.putExtra("type", 102);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[0]);
                break;
            case 4: // "功率模式设置",
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);//设备sn
                intent.putExtra("deviceType", 7);//设备type
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[4]);
                break;
            case 5: // "有功功率",
                c = NewSetOneEdittextActivity.class;
                bean.setUnit("%");
                bean.setRange("(0~100)");
                break;
            case 6: // "无功功率",
                // 应设置单位和范围
                c = NewSetOneEditSelectActivity.class;
                bean.setUnit("%");
                bean.setRange("(0~100)");
                // The first row holds the labels shown, and the second holds the values at the
                // same positions.
                bean.setItems(new String[][]{
                        {getString(R.string.m256容性), getString(R.string.m259感性)},
                        {"over", "under"}
                });
                break;
            case 7: // "功率因数",
                // 应设置范围
                c = NewSetOneEdittextActivity.class;
                bean.setRange("(-0.8~-1/0.8~1)");
                break;
            case 8: // "系统时间",
                c = NewSetTimeActivity.class;
                break;
            case 9: // "市电高压",
            case 10: // "市电低压",
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                // Both voltage limits share type 6 and are told apart only by paramId.
                intent.putExtra("type", 6);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);//设备sn
                intent.putExtra("title", datas[position]);
                break;
            case 11: //离网使能
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);//设备sn
                intent.putExtra("deviceType", 7);//设备type
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[1]);
                break;
            case 12: //离网频率
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);//设备sn
                intent.putExtra("deviceType", 7);//设备type
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[2]);
                break;
            case 13: //离网电压
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);//设备sn
                intent.putExtra("deviceType", 7);//设备type
                intent.putExtra("type", position);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[3]);
                break;
        }
        if (intent != null) {
            // Every Intent route also gets the fetched current values.
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        }

        if (c != null) {
            // Posted sticky before the jump so the new screen can still receive the bean after it
            // is created.
            EventBus.getDefault().postSticky(bean);
            jumpTo(c, false);
        }
    }

    private String[][] mItems;
    /**
     * The tapped option's index becomes param1 as a string, so the second item sends "1", and
     * paramName[position] is the setting key.
     */
    private void setDialog(final String[] items, final int position, final int type) {
        new CircleDialog.Builder()
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.MyDialogStyle;
                    }
                })
                .setTitle(datas[position])
                .setItems(items, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                        MixSetBean bean = new MixSetBean();
                        bean.setSerialNum(sn);
                        bean.setType(paramName[position]);
                        bean.setParam1("" + pos);
                        MyControl.mixSet(Spa3000SetActivity.this, bean, new OnHandlerListener() {
                            @Override
                            public void handlerDeal(int tag, String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // The server's msg must be numeric; otherwise parseInt throws,
                                    // the exception is only printed, and no result dialog appears.
                                    int msg = Integer.parseInt(jsonObject.getString("msg"));
                                    handlerMixServer.sendEmptyMessage(msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * Bound to the main looper, so the result dialog is shown on the UI thread whichever thread
     * the network callback runs on.
     */
    private Handler handlerMixServer = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String setInfo = "";
            // Maps server result codes to messages: 200 is success, the listed 5xx and 701 codes
            // have specific texts, and any other code falls to the generic failure text.
            switch (msg.what) {
                case 200:
                    setInfo = getString(R.string.all_success);
                    break;
                case 701:
                    setInfo = getString(R.string.m7);
                    break;
                case 501:
                    setInfo = getString(R.string.inverterset_set_no_server);
                    break;
                case 502: // 设备没服务
                    setInfo = getString(R.string.inverterset_set_interver_no_server);
                    break;
                case 503:
                    setInfo = getString(R.string.inverterset_set_no_numberblank);
                    break;
                case 504:
                    setInfo = getString(R.string.inverterset_set_interver_no_online);
                    break;
                case 505: // 设备不在线
                    setInfo = getString(R.string.inverterset_set_no_online);
                    break;
                case 506: // 设备工作类型识别不到
                    setInfo = getString(R.string.storageset_no_type);
                    break;
                case 507: // 值不能有空
                    setInfo = getString(R.string.inverterset_set_no_blank);
                    break;
                case 508: // 值不合法
                    setInfo = getString(R.string.storageset_no_value);
                    break;
                case 509: // 时间不合法
                    setInfo = getString(R.string.storageset_no_time);
                    break;
                default:
                    setInfo = getString(R.string.inverterset_set_other);
                    break;
            }
            // The raw code is passed along with the text, so the dialog can treat success and
            // failure differently.
            MyControl.circlerDialog(Spa3000SetActivity.this, setInfo, msg.what, false);
        }
    };
}
