/*
 * Lists the TLX inverter settings this device may change and opens the matching editor screen for
 * the one tapped. onCreate must run its steps in order: the serial read from the intent feeds the
 * header title, and the list labels and adapter must exist before the permission reply fills them.
 * datas and paramName are parallel arrays, so index i is both a row label and a parameter id. A
 * tap may first ask for a password, then fetches the current values into defaultJson, and only
 * then starts the editor. The editor gets those values, either as intent extras or, for the time
 * screen, as a sticky EventBus event.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.NewPVRateActivity;
import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.newset.NewSetTimeActivity;
import br.com.pelretra.solar2.activity.v2.DeviceOneSelectActivity;
import br.com.pelretra.solar2.activity.v2.DeviceOneTextActivity;
import br.com.pelretra.solar2.activity.v2.TLXCustomPFActivity;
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

@ContentView(R.layout.activity_tlxset)
public class TLXSetActivity extends DemoBase {

    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;
    private View headerView;
    /**
     * Row labels set in initRecyclerView, indexed the same way as paramName.
     */
    private String[] datas;
    private NewSetTypeV1Adapter mAdapter;

    private String sn;
    /**
     * Choice lists handed to selection screens; setInv reads rows 0, 4 and 6.
     */
    private String[][] mItems;
    private String[] paramName = {"tlx_on_off", "pv_active_p_rate", "pv_reactive_p_rate", "pf_sys_year", "pv_grid_voltage_high", "pv_grid_voltage_low", "pv_grid_frequency_high", "pv_grid_frequency_low", "backflow_setting", "tlx_backflow_default_power", "tlx_dry_contact_enable", "tlx_dry_contact_power", "tlx_dry_contact_off_power", "tlx_lcd_Language", "tlx_reset_to_factory", "tlx_custom_pf_curve"};
    /**
     * Starts from the global setting and is cleared after one correct password, so later taps in
     * this activity skip the prompt.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * Latest device values from setData, passed on to whichever editor setInv opens.
     */
    private String defaultJson = "";
    /**
     * Password from the server reply's msg; empty until getPWD's callback has parsed it.
     */
    private String setPwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initHeaderView();
        initRecyclerView();
        SetListeners();
        getPWD();
    }

    /**
     * Asks the server which parameters are enabled and rebuilds the list from the reply. Only
     * indexes whose paramName maps to "1" become rows, and each row keeps its index as pos. For
     * example, a reply enabling only tlx_on_off and backflow_setting gives two rows with pos 0 and
     * 8. Any parse failure, such as a missing obj or enable map, is caught and shown as a toast,
     * and the adapter keeps its earlier contents.
     */
    public void getPWD() {
        MyControl.getPasswordByDeviceV2(this, 5, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String str) {
                NewPwdBean mPwdBean;
                try {
                    Gson gson = new Gson();
                    mPwdBean = gson.fromJson(str, NewPwdBean.class);
                    setPwd = mPwdBean.getMsg();
                    HashMap<String, String> map = mPwdBean.getObj().getEnable();
                    List<NewSetTypeBeanV1> mlist = new ArrayList<>();
                    for (int i = 0; i < datas.length; i++) {
                        if ("1".equals(map.get(paramName[i]))) {
                            NewSetTypeBeanV1 newSetTypeBean = new NewSetTypeBeanV1();
                            newSetTypeBean.setPos(i);
                            newSetTypeBean.setTitle(datas[i]);
                            newSetTypeBean.setFlag(true);
                            newSetTypeBean.setType(paramName[i]);
                            mlist.add(newSetTypeBean);
                        }
                    }
                    mAdapter.replaceData(mlist);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.inverterset_set_other);
                }
            }
        });
    }

    private void initIntent() {
        // Requires extras carrying "sn"; the serial titles the header and is sent to every editor.
        sn = getIntent().getExtras().getString("sn");
        mItems = new String[][]{{getString(R.string.all_close), getString(R.string.all_open)},             //0
                {getString(R.string.m89禁止), getString(R.string.m88使能)},             //1
                {"50Hz", "60Hz"},                                                       //2
                {"230V", "208V", "240V"},                                               //3
                {getString(R.string.重复5), getString(R.string.重复4)},                 //4
                {getString(R.string.重复5), getString(R.string.重复4)},                         //5
                getResources().getStringArray(R.array.mLCD语言),                                                    //6
        };
    }


    private void initRecyclerView() {

        datas = new String[]{getString(R.string.inverterset_switch), getString(R.string.inverterset_activepower), getString(R.string.inverterset_wattlesspower), getString(R.string.inverterset_time), getString(R.string.m并网高电网电压), getString(R.string.m并网低电网电压), getString(R.string.m并网高电网频率), getString(R.string.m并网低电网频率), getString(R.string.m防逆流设置), getString(R.string.m防逆流失效后默认功率百分比), getString(R.string.m干接点功能), getString(R.string.m干接点开通的功率百分比), getString(R.string.m干接点关闭功率百分比), getString(R.string.mLCD语言), getString(R.string.m恢复出厂设置), getString(R.string.m自定义PF曲线)};
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<NewSetTypeBeanV1>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT,
                v -> finish());
        setHeaderTitle(headerView, sn);
    }

    /**
     * Compares the typed text with the server password. A match unlocks the activity and continues
     * with setData, while a mismatch only shows a prompt and the user must tap the row again.
     */
    private void matchUserPwd(String pwd, int position) {
        MyUtils.showSetPwd(this, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if (text.equals(pwd)) {
                    needPwd = false;
                    setData(position);
                } else {
                    MyControl.circlerDialog(TLXSetActivity.this, getString(R.string.password_prompt), -1, false);
                }
                return true;
            }
        });
    }

    /**
     * Fetches the device's current values before any editor opens, so setInv always runs inside
     * this callback with defaultJson already refreshed.
     */
    private void setData(int position) {
        MyUtils.getDevcieSetValueTlx(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int num, String json) {
                defaultJson = json;
                setInv(position);
            }
        });
    }

    /**
     * Chooses the editor by parameter index, not by list row. Most cases build an explicit intent,
     * which gets deviceType 20 and defaultJson added below. Index 3 sets only a class, and the
     * bean carries the same data.
     */
    private void setInv(int position) {
        Intent intent = null;
        NewSetJumpBean bean = new NewSetJumpBean();
        bean.setDeviceSn(sn);
        bean.setTitle(datas[position]);
        bean.setId(paramName[position]);
        bean.setPosition(position);
        bean.setDefaultJson(defaultJson);
        bean.setDeviceType(20);
        Class<?> c = null;
        switch (position) {
            case 0:
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 103);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[0]);
                break;
            case 2:
                intent = new Intent(mContext, NewPVRateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 1:
                intent = new Intent(mContext, PVRateMemoryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 3:
                // Time settings are delivered through the sticky bean posted below rather than
                // intent extras.
                c = NewSetTimeActivity.class;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
                // These seven parameters share one single-value editor, told apart only by paramId
                // and title.
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 8:
                intent = new Intent(mContext, BackFlowActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 10:
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[4]);
                break;
            case 13:
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[6]);
                break;
            case 14:
                intent = new Intent(mContext, DeviceOneTextActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 100);
                intent.putExtra("paramId", paramName[position]);
                break;
            case 15:
                intent = new Intent(mContext, TLXCustomPFActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("paramId", paramName[position]);
                break;
        }
        if (intent != null) {
            intent.putExtra("deviceType", 20);
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        }
        if (c != null) {
            // Posted sticky before the jump so the new screen can read it once it registers.
            EventBus.getDefault().postSticky(bean);
            jumpTo(c, false);
        }
    }

    private void SetListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In this mode every setting is blocked with a toast, before any password or network
            // step.
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.all_experience);
                return;
            }

            // Adapter position differs from the parameter index once rows are filtered. With only
            // rows 0 and 8 enabled, tapping the second row yields pos 8, not 1.
            int pos = mAdapter.getItem(position).getPos();
            if (needPwd) {
                matchUserPwd(setPwd, pos);
            } else {
                setData(pos);
            }
        });
    }
}
