/*
 * Lists the storage settings the server enables for one device and opens an editor screen for the
 * one the user picks. onCreate reads the serial number, builds the label array and an empty
 * adapter, attaches the click listener, and then getPWD fills the list. paramName and datas are
 * parallel arrays, and each list row carries its index into both. A click checks the demo-account
 * flag and, if needed, the password, then setStorage posts a sticky NewSetJumpBean and starts the
 * editor. handlerStorageServer and setSkStorageCircleDialog form a separate path that sends a
 * chosen option index straight to the server and shows the result code as a dialog.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.newset.NewSetOneEdittextActivity;
import br.com.pelretra.solar2.activity.newset.NewSetOneSelectActivity;
import br.com.pelretra.solar2.adapter.NewSetTypeV1Adapter;
import br.com.pelretra.solar2.bean.NewPwdBean;
import br.com.pelretra.solar2.bean.NewSetTypeBeanV1;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.listener.OnHandlerListener;
import br.com.pelretra.solar2.listener.OnHandlerStrListener;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StorageSetSacolarActivity extends DemoBase {

    /**
     * Holds this activity so the password dialog callback can use it as a context.
     */
    private FragmentActivity act;
    private View headerView;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    /**
     * Device serial number from the "serialNum" extra, copied into every NewSetJumpBean and server
     * request.
     */
    private String sn;

    /**
     * Server keys for the 11 settings; index i must match datas[i] and case i in setStorage, and
     * getPWD looks up enable flags by these keys.
     */
    private String[] paramName = {"storage_spf5000_ac_output_source", "storage_spf5000_charge_source",
                                  "storage_spf5000_ac_input_model", "storage_spf5000_ac_discharge_voltage",
                                  "storage_spf5000_ac_discharge_frequency", "storage_spf5000_overlad_restart",
                                  "storage_spf5000_overtemp_restart", "storage_spf5000_buzzer",
                                  "storage_spf5000_max_charge_current",
                                  "storage_spf5000_battery_type", "storage_spf5000_max_AC_charge_current"};

    private NewSetTypeV1Adapter mAdapter;

    /**
     * Starts from the global setting and is set to false after the first correct password, so
     * later clicks in this activity skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * Filled from the msg field of the password response; matchUserPwd compares typed text against
     * it.
     */
    private String setPwd = "";
    /**
     * Localized labels built in initRecyclerView, in the same order as paramName.
     */
    private String datas[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_set_sacolar);
        ButterKnife.bind(this);
        // The launching intent must carry extras with a "serialNum" entry.
        sn = getIntent().getExtras().getString("serialNum");
        act = this;
        initHeaderView();
        // Must run before SetListeners, because that method attaches its listener to the mAdapter
        // created here.
        initRecyclerView();
        SetListeners();
        getPWD();
    }

    /**
     * Asks the server for the password and enable flags, then keeps only the settings whose flag
     * is exactly "1"; keys that are missing or have any other value stay hidden. setPos stores the
     * original index, so with only indexes 1 and 8 enabled, rows 0 and 1 carry pos 1 and 8, and
     * clicks still map to the right key.
     */
    public void getPWD() {
        MyControl.getPasswordByDeviceV2(this, 22, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String resultStr) {
                try {
                    NewPwdBean pwdBean = new Gson().fromJson(resultStr, NewPwdBean.class);
                    setPwd = pwdBean.getMsg();
                    HashMap<String, String> enable = pwdBean.getObj().getEnable();
                    List<NewSetTypeBeanV1> list = new ArrayList();
                    // The bound is datas.length, which relies on paramName having at least as many
                    // entries.
                    for (int i = 0; i < datas.length; i++) {
                        String value = enable.get(paramName[i]);
                        if ("1".equals(value)) {
                            NewSetTypeBeanV1 setBean = new NewSetTypeBeanV1();
                            setBean.setPos(i);
                            setBean.setTitle(datas[i]);
                            setBean.setFlag(true);
                            setBean.setType(paramName[i]);
                            list.add(setBean);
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

    private void initRecyclerView() {
        // The order here must match paramName and the case numbers in setStorage.
        datas = new String[]{getString(R.string.mSpf5k_AC输出源),
                getString(R.string.mSpf5k_充电源),
                getString(R.string.mSpf5k_AC输入模式),
                getString(R.string.mSpf5k_AC输出电压),
                getString(R.string.mSpf5k_AC输出频率),
                getString(R.string.mSpf5k_过载重启),
                getString(R.string.mSpf5k_过温重启),
                getString(R.string.mSpf5k_蜂鸣器),
                getString(R.string.mSpf5k_最大充电电流),
                getString(R.string.mSpf5k_电池类型),
                getString(R.string.mSpf5k_AC最大充电电流)
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; rows appear only after getPWD succeeds.
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.storageset_title));
    }

    private void SetListeners() {
        // i is the row in the filtered list, not the setting index.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Demo accounts are blocked unless the isOss2Server flag is set.
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.all_experience);  //演示帐号不可修改任何设置
                return;
            }
            // Reads the stored original index, because row numbers shift when settings are
            // filtered out.
            int pos = ((NewSetTypeV1Adapter) adapter).getItem(i).getPos();
            if (needPwd) {
                matchUserPwd(setPwd, pos);
            } else {
                setStorage(pos);
            }
        });
    }

    /**
     * Shows a password input dialog. A match clears needPwd and opens the editor for position; a
     * mismatch shows the password prompt dialog and opens nothing.
     */
    private void matchUserPwd(final String pwd, final int position) {
        MyUtils.showSetPwd(this, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if (text.equals(pwd)) {
                    needPwd = false; //下次则不在提示密码
                    setStorage(position);
                } else {
                    MyControl.circlerDialog(act, act.getString(R.string.password_prompt), -1, false);
                }
                return true;
            }
        });
    }

    /**
     * Builds the jump bean from the parallel arrays at position and picks the editor. Positions 8
     * and 10 use the edit-text screen with a unit and a range string; every other position from 0
     * to 10 uses the select screen with its option labels.
     */
    private void setStorage(final int position) {
        NewSetJumpBean bean = new NewSetJumpBean();
        bean.setDeviceSn(sn);
        bean.setTitle(datas[position]);
        bean.setId(paramName[position]);
        bean.setPosition(position);
        bean.setDeviceType(101);
        Class<?> clazz = null;
        switch (position) {
            case 0: {
                clazz = NewSetOneSelectActivity.class;
                // Options are wrapped as a single row inside a two-dimensional array.
                bean.setItems(new String[][]{{getString(R.string.mSpf5k_电池优先), getString(R.string.mSpf5k_光伏优先), getString(R.string.mSpf5k_市电优先)}});
            }
            break;
            case 1: {
                clazz = NewSetOneSelectActivity.class;
                bean.setItems(new String[][]{{getString(R.string.mSpf5k_光伏优先), getString(R.string.mSpf5k_光伏市电), getString(R.string.mSpf5k_仅光伏)}});
            }
            break;
            case 2: {
                clazz = NewSetOneSelectActivity.class;
                bean.setItems(new String[][]{{"90-280VAC", "170-280VAC"}});
            }
            break;
            case 3: {
                clazz = NewSetOneSelectActivity.class;
                bean.setItems(new String[][]{{"208VAC", "230VAC", "240VAC", "220VAC"}});
            }
            break;
            case 4: {
                clazz = NewSetOneSelectActivity.class;
                bean.setItems(new String[][]{{"50Hz", "60Hz"}});
            }
            break;
            case 5: {
                clazz = NewSetOneSelectActivity.class;
                bean.setItems(new String[][]{{getString(R.string.mSpf5k_重启), getString(R.string.mSpf5k_不重启), getString(R.string.mSpf5k_切换到市电)}});
            }
            break;
            case 6: {
                clazz = NewSetOneSelectActivity.class;
                bean.setItems(new String[][]{{getString(R.string.mSpf5k_重启), getString(R.string.mSpf5k_不重启)}});
            }
            break;
            case 7: {
                clazz = NewSetOneSelectActivity.class;
                bean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
            }
            break;
            case 8: {
                clazz = NewSetOneEdittextActivity.class;
                bean.setUnit("A");
                // The range is passed only as display text here.
                bean.setRange("(10A~140A)");
            }
            break;
            case 9: {
                clazz = NewSetOneSelectActivity.class;
                bean.setItems(new String[][]{{"AGM", "Flooded", "User-Defined"}});
            }
            break;
            case 10: {
                clazz = NewSetOneEdittextActivity.class;
                bean.setUnit("A");
                bean.setRange("(10A~60A)");
            }
            break;
        }

        // Positions outside 0–10 leave clazz null, so nothing is posted or opened.
        if (clazz != null) {
            // Posted sticky and before jumpTo, so the bean stays stored for any subscriber that
            // registers after the new screen starts.
            EventBus.getDefault().postSticky(bean);
            jumpTo(clazz, false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Finishes on back, then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns a server result code in msg.what into a localized message and shows it in a dialog. It
     * is bound to the main looper so a network callback can post to it. Example: 504 shows the
     * inverter-not-online text, and any unlisted code shows the generic text.
     */
    private Handler handlerStorageServer = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String nodate = "";
            switch (msg.what) {
                case 200: //成功
                    nodate = getString(R.string.all_success);
                    break;
                case 701:
                    nodate = getString(R.string.m7);
                    break;
                case 507: // 手机setBlank异常
                    nodate = getString(R.string.inverterset_set_no_blank);
                    break;
                case 508: // set value值异常
                    nodate = getString(R.string.storageset_no_value);
                    break;
                case 509: // set Time值异常
                    nodate = getString(R.string.storageset_no_time);
                    break;
                case 501: // 您还没有注册数据记录仪！
                    nodate = getString(R.string.inverterset_set_no_server);
                    break;
                case 502: // 添加逆变器不存在！
                    nodate = getString(R.string.inverterset_set_interver_no_server);
                    break;
                case 503: // 逆变器编号不能为空！
                    nodate = getString(R.string.inverterset_set_no_numberblank);
                    break;
                case 504: // 逆变器不在线！
                    nodate = getString(R.string.inverterset_set_interver_no_online);
                    break;
                case 505: // 此记录仪不在线！
                    nodate = getString(R.string.inverterset_set_no_online);
                    break;
                case 506: // 请选择需要设置的选项！
                    nodate = getString(R.string.storageset_no_type);
                    break;
                default:
                    nodate = getString(R.string.inverterset_set_other);
                    break;
            }
            // The code is passed along with the text, so the dialog receives both.
            MyControl.circlerDialog(StorageSetSacolarActivity.this, nodate, msg.what, false);
        }

    };


    //让用户选择要设置的具体东西
    public void setSkStorageCircleDialog(Object items, String[] datas, final String[] paramName, final int position) {
        // The parameters shadow the fields of the same names. Tapping option pos sends it as the
        // string value for key paramName[position] with the other fields blank.
        new CircleDialog.Builder()
                .setTitle(datas[position])
                .setItems(items, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        //点击某一项后将数据结果上传服务器
                        MyControl.sacolarStorageSetServer(StorageSetSacolarActivity.this, sn, paramName[position], "" + pos, "", "", "",
                                new OnHandlerListener() {
                                    @Override
                                    public void handlerDeal(int type, String resultStr) {
                                        // Only the numeric type is forwarded, and it becomes
                                        // msg.what; resultStr is not passed on.
                                        handlerStorageServer.sendEmptyMessage(type);
                                    }
                                });
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

}
