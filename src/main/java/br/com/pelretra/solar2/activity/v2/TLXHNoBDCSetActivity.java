/*
 * Lists the settings a TL-X device allows and opens the matching editor for each one. After the
 * titles and adapter are created, getPWD fetches a password and per-setting enable flags, and only
 * settings flagged "1" become rows. Tapping a row may first ask for that password. The device's
 * current settings are then fetched as JSON, and setInv starts the editor chosen by the row's
 * original index, passing the serial, title, parameter id and that JSON. paramName, datas and the
 * switch in setInv all follow the same index order, 0 to 16.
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
import br.com.pelretra.solar2.activity.newset.NewSetTimeActivity;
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

/*
 *   三相工商业 TL-X HUB NO BDC 设置界面
 * */
@ContentView(R.layout.activity_tlxset)
public class TLXHNoBDCSetActivity extends DemoBase {
    /**
     * Comes from the intent key sn; it becomes the header title and goes with every settings fetch
     * and editor launch.
     */
    private String sn;                   //模块序列号
    private View headerView;

    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;

    private NewSetTypeV1Adapter mAdapter;

    /**
     * Option lists for the single-choice editors; setInv uses only rows 0, 4, 6 and 7.
     */
    private String[][] mItems;           //二级菜单项
    private String[] datas;             //标题

    /**
     * The server's enable map is looked up by these names. Index i must name the setting whose
     * title is datas[i] and whose route is case i in setInv, so all three must change together.
     */
    private String[] paramName = {    //给后面设置用的
            "tlx_on_off",                       //开关机
            "pv_active_p_rate",                 //有功调节
            "pv_reactive_p_rate",               //无功调节
            "pf_sys_year",                      //时间
            "pv_grid_voltage_high",             //高电网电压
            "pv_grid_voltage_low",              //低电网电压
            "pv_grid_frequency_high",           //高电网频率
            "pv_grid_frequency_low",            //低电网频率
            "backflow_setting",                 //防逆流
            "tlx_backflow_default_power",       //防逆流失效后默认功率百分比
            "tlx_dry_contact_enable",           //干接点功能
            "tlx_dry_contact_power",            //干接点开通功率
            "tlx_dry_contact_off_power",        //干接点关闭功率
            "tlx_limit_device",                 //功率计
            "tlx_lcd_Language",                 //LCD语言
            "tlx_reset_to_factory",             //恢复出厂设置
            "tlx_custom_pf_curve"

    };

    /**
     * Starts from the global setting. Once a correct password is typed it is cleared for the rest
     * of this screen's life, so later rows open without asking.
     */
    private boolean needPwd = Constant.isNeedPwd;
    /**
     * Current settings JSON from the latest fetch; it is overwritten before each editor launch.
     */
    private String defaultJson = "";
    /**
     * Filled from the msg field of the password response; it stays empty until getPWD's response
     * is handled.
     */
    private String setPwd = "";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //显示菜单
        initIntent();
        // initIntent must run before initHeaderView, which titles the header with sn;
        // initRecyclerView must run before SetListeners and getPWD, which use mAdapter and datas.
        initHeaderView();
        initRecyclerView();
        SetListeners();
        getPWD();
    }

    public void getPWD(){
        MyControl.getPasswordByDeviceV2(this, 5, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String dealResult) {
                try {
                    Gson gson=new Gson();
                    // A parse failure, a missing obj or a missing enable map lands in the catch,
                    // which shows a toast and leaves the list empty.
                    NewPwdBean bean = gson.fromJson(dealResult, NewPwdBean.class);
                    setPwd = bean.getMsg();


                    HashMap<String,String> map = bean.getObj().getEnable();
                    List<NewSetTypeBeanV1> list = new ArrayList<>();
                    // Keeps only settings whose flag is the string "1"; a missing key gives null
                    // and hides the row. For example, flags of 1 for tlx_on_off and
                    // tlx_limit_device produce two rows carrying pos 0 and 13.
                    for(int i = 0;i<datas.length;i++){
                        boolean isOpen = "1".equals(map.get(paramName[i]));
                        if(isOpen){
                            NewSetTypeBeanV1  setBean = new NewSetTypeBeanV1();
                            setBean.setPos(i);
                            setBean.setTitle(datas[i]);
                            setBean.setFlag(true);
                            setBean.setType(paramName[i]);
                            list.add(setBean);
                        }
                    }
                    // Replaces whatever the adapter held with the filtered rows.
                    mAdapter.replaceData(list);
                }catch (Exception e){
                    e.printStackTrace();
                    toast(R.string.inverterset_set_other);
                }


            }
        });
    }


    private void initIntent(){
        Bundle extras = getIntent().getExtras();
        // A missing bundle would throw here; sn is the only value read from it. The option lists
        // are built here because getString needs the activity to be created.
        sn = extras.getString("sn");
        //除了case外的几个二级菜单项给这里了
        mItems = new String[][]{
                {getString(R.string.all_close),getString(R.string.all_open)},      //开关机
                {getString(R.string.m89禁止),getString(R.string.m88使能)},
                {"50Hz", "60Hz"},                                                      //频率
                {"230V", "208V", "240V"},
                {getString(R.string.重复5), getString(R.string.重复4)},
                {getString(R.string.m89禁止), getString(R.string.m88使能)},
                getResources().getStringArray(R.array.mLCD语言),
                {getString(R.string.m657不连接功率采集计), getString(R.string.m电表), "CT"}    //功率计

        };
    }

    /*****************************************************************
     * RecycleView的每一项设置title
     ***************************************************************/
    private void initRecyclerView(){
        // Titles in the same order as paramName; each index must match the parameter name at that
        // index.
        datas = new String[]{
                getString(R.string.inverterset_switch),//开关机
                getString(R.string.inverterset_activepower),//有功调节
                getString(R.string.inverterset_wattlesspower),//无功调节
                getString(R.string.inverterset_time),//时间
                getString(R.string.m并网高电网电压),
                getString(R.string.m并网低电网电压),
                getString(R.string.m并网高电网频率),
                getString(R.string.m并网低电网频率),
                getString(R.string.m防逆流设置),
                getString(R.string.m防逆流失效后默认功率百分比),
                getString(R.string.m干接点功能),
                getString(R.string.m干接点开通的功率百分比),
                getString(R.string.m干接点关闭功率百分比),
                getString(R.string.m功率计),
                getString(R.string.mLCD语言),
                getString(R.string.m恢复出厂设置),
                getString(R.string.m自定义PF曲线),//PF curv
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; rows arrive only through getPWD.
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeaderView(){
        headerView = findViewById(R.id.headerView);
        // Unlike the main screen, the back arrow here only finishes and sends no broadcast.
        setHeaderImage(headerView, -1, Position.LEFT, view -> finish());
        setHeaderTitle(headerView,sn);
    }

    /**
     * A match against the server-supplied password clears needPwd and goes on to setData with the
     * row's original index. A mismatch shows a prompt and leaves needPwd set, so the next tap asks
     * again.
     */
    private void matchUserPwd(final String setPwd, final int position){
        OnInputClickListener inputClickListener=new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                if(text.equals(setPwd)) {
                    needPwd = false;
                    setData(position);
                }else{
                    MyControl.circlerDialog(TLXHNoBDCSetActivity.this, getString(R.string.password_prompt), -1, false);
                }

                return true;
            }
        };

        MyUtils.showSetPwd(TLXHNoBDCSetActivity.this, inputClickListener);
    }

    private void setData(final int position){
        // dealResult is not checked; the JSON is stored before setInv runs, so every editor
        // receives the values from this fetch.
        MyUtils.getDevcieSetValueTlx(TLXHNoBDCSetActivity.this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int dealResult, String json) {
                defaultJson = json;
                setInv(position);
            }
        });
    }

    private void setInv(int position){
        // Only the time route uses jumpBean, which it reads through a sticky EventBus post instead
        // of intent extras.
        NewSetJumpBean jumpBean = new NewSetJumpBean();
        jumpBean.setDeviceSn(sn);
        jumpBean.setTitle(datas[position]);
        jumpBean.setId(paramName[position]);
        jumpBean.setPosition(position);
        jumpBean.setDefaultJson(defaultJson);
        jumpBean.setDeviceType(19);

        Intent intent = null;
        Class<NewSetTimeActivity> timeIntent = null;

        // Routes by original index. 0, 10, 13 and 14 open the single-choice editor with different
        // lists and type codes. 4 to 7, 9, 11 and 12 share the single-value editor with type 7. 1,
        // 2, 8 and 16 have their own screens, and 3 takes the EventBus path. Index 15 matches no
        // case, so it launches nothing.
        switch (position){
            case 0://开关机
                //选择样式   选择型
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 103);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[0]);
                break;
            case 1://有功调节
                intent = new Intent(mContext, PVRateMemoryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 2://无功调节
                intent = new Intent(mContext, NewPVRateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 3://时间
                timeIntent = NewSetTimeActivity.class;
                break;
            case 8://防逆流设置
                intent=new Intent(mContext,BackFlowActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;
            case 16://PF curv
                intent = new Intent(mContext, TLXCustomPFActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("paramId", paramName[position]);
                break;

            case 14://LCD语言
                intent = new Intent(mContext,DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[6]);
                break;
            case 13://功率计
                intent = new Intent(mContext,DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                // For example, index 13 opens the single-choice editor with type 105 and
                // mItems[7], the three power-meter choices.
                intent.putExtra("type", 105);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("items", mItems[7]);
                break;
            case 10: //干接点功能
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", datas[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", paramName[position]);
                // Dry-contact enable reuses the mItems[4] pair and the same type code, 104, as the
                // LCD language list.
                intent.putExtra("items", mItems[4]);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 9: //逆流设置失效默认功率百分比
            case 11://干接点开通功率百分比
            case 12://干接点关闭功率百分比
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("paramId", paramName[position]);
                intent.putExtra("sn", sn);
                intent.putExtra("title", datas[position]);
                break;



        }
        // Every intent route gets deviceType 20 and the settings JSON here, so the cases need not
        // set them.
        if(intent!=null){
            intent.putExtra("deviceType", 20);
            intent.putExtra("defaultJson",defaultJson);
            startActivity(intent);
        }
        if(timeIntent!=null){
            // A sticky post keeps the bean available for the time screen to pick up after it
            // starts.
            EventBus.getDefault().postSticky(jumpBean);
            jumpTo(timeIntent, false);
        }
    }

    private void SetListeners() {
        /**
         * @Description : 列表监听
         */
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When Cons.isflag is set and Constant.isOss2Server is not, a tap only shows a toast.
            if (Cons.isflag&&!Constant.isOss2Server) {
                toast(R.string.all_experience);
                return;
            }
            // Filtering makes row numbers differ from indexes, so the row's stored pos is used:
            // with only settings 0 and 8 shown, tapping the second row gives 8.
            int pos = mAdapter.getItem(position).getPos();
            if(needPwd){
                matchUserPwd(setPwd,pos);
            }else{
                setData(pos);
            }
        });

    }


}
