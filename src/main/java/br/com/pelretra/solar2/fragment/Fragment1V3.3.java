package br.com.pelretra.solar2.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.AddPlantActivity;
import br.com.pelretra.solar2.activity.DataloggersActivity;
import br.com.pelretra.solar2.activity.InverterDetailActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.MixDetailActivity;
import br.com.pelretra.solar2.activity.RegisterAddlloggerV2Activity;
import br.com.pelretra.solar2.activity.ServerPlantManagerActivity;
import br.com.pelretra.solar2.activity.Spa3000DetailActivity;
import br.com.pelretra.solar2.activity.StorageDetailActivity;
import br.com.pelretra.solar2.activity.TLXDNBDCetailActivity;
import br.com.pelretra.solar2.activity.TLXDetailActivity;
import br.com.pelretra.solar2.activity.TLXHDetailActivity;
import br.com.pelretra.solar2.activity.tigo.TigoAddActivity;
import br.com.pelretra.solar2.activity.tigo.TigoMaterialLayoutActivity;
import br.com.pelretra.solar2.activity.v2.ErrDialogActivity;
import br.com.pelretra.solar2.adapter.Fragment1V3Adapter;
import br.com.pelretra.solar2.adapter.FragspinnerAdapter;
import br.com.pelretra.solar2.adapter.overview.OVEnviromentAdapter;
import br.com.pelretra.solar2.bean.fragment1v3.Fragment1v3OverviewBean;
import br.com.pelretra.solar2.bean.overview.OVEnviromentBean;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.bean.v2.TipViewBean;
import br.com.pelretra.solar2.bean.v2.TipViewList;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.MyUtilsV2;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.LogoutUtil;

import butterknife.BindView;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Home overview screen for one plant. Shows the plant header, environmental figures and device
 * list, and routes clicks on them to other screens.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlMarquee)
    RelativeLayout mRlMarquee;
    @BindView(R.id.llBackOss)
    LinearLayout mLlBackOss;
    @BindView(R.id.tvGravity)
    TextView mTvGravity;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    private PopupWindow popup;// listView弹框
    public String mPlantId;// 电站id
    private LinearLayoutManager mManager;// 布局管理器
    private Fragment1V3Adapter mAdapter;// Recyclerview的adapter
    private HeaderViewHolder mHolder;// header的holder
    private View emptyView;// RecyclerView的空布局(没有设备)
    private ImageView mIvCo2All;
    private FragspinnerAdapter spadapter;// 用于加载电站名称
    private int positions = 0;// listview选择的position
    private OVEnviromentAdapter mEnviromentAdapter;// 环境数据RecyclerView的adapter
    private int[] envIconResIds;// Recyclerview的Icon集合
    private String[] envNotes;// Recyclerview的标题
    private String[] envUnits;// Recyclerview的单位
    private Fragment1v3OverviewBean mOverviewBean;// 概览Overview数据
    private boolean isShowAmmeter = true;// 是否显示电表数据
    private boolean isShowInverter = false;// 是否显示逆变器数据
    private SimpleDateFormat sourceFormat;// 源格式
    private SimpleDateFormat targetFormat;// 目标格式
    private TipViewList mTipViewList;// 告警提示

    private List<ShineDeviceBean> mDeviceList;// 设备集合
    private Context mContext;
    private int mOptimizerType;

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        List<Integer> barColors;
        List<Integer> barColorsHigh;
        private List<ArrayList<BarEntry>> barDataList;
        private float barEnd;
        List<String> barLables;
        List<String> barLablesStorage;
        List<IBarDataSet> barSetDatas;
        private Calendar calendar;
        List<ArrayList<Entry>> dataList;
        private List<List<BarEntry>> dataListBar;
        private List<ArrayList<Entry>> dataListLine;
    }

    /**
     * Only views whose ids are listed in this annotation reach this method. A case below for an id
     * not listed there never runs.
     */
    @OnClick({2131297163, 2131299155, 2131297639, 2131298690, 2131298964, 2131297055, 2131297059, 2131297926,
            2131296880})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGravity:
            case R.id.title:
            case R.id.imageView1:
                getplantname(mTvGravity);// popwindow加载电站名称
                break;
            case R.id.imageView2:// 右上角三个点按钮
                showPopupWindow(mImageView2);
                break;
            case R.id.ivAddDatalog:// 添加含有数采设备
                addDatalog();
                break;
            case R.id.btnDatalogList:
                jumpDatalogList();// 跳转到数据采集设备页面
                break;
            case R.id.llBackOss:
            case R.id.tvOss:
            case R.id.ivBack:
                // Under the oss-to-server flag the control is disabled and the flag cleared before
                // logout starts, so a second tap takes the plant-list branch or does nothing.
                if (Constant.isOss2Server) {
                    mLlBackOss.setEnabled(false);
                    Constant.isOss2Server = false;
                    LogoutUtil.oss2ServerLogout(getActivity());
                } else {
                    ((MainActivity) getActivity()).showPlantList(); // 返回
                }
                break;
            // Turning the marquee off is persisted: the flag goes false and plant_marquee is set
            // to 1, so the choice outlives this screen.
            case R.id.flCancleLooper: {// 取消告警提示轮播
                MyUtils.hideAllView(View.GONE, mRlMarquee);
                SharedPreferencesUnit.getInstance(getContext()).putBoolean("marquee_flag", false);
                SharedPreferencesUnit.getInstance(getContext()).putInt("plant_marquee", 1);
                // This local shadows the field. The empty list is posted as a sticky event so
                // subscribers registering later also receive it, while the field keeps its
                // previous value.
                TipViewList mTipViewList = new TipViewList();
                EventBus.getDefault().postSticky(mTipViewList);
                break;
            }
            case R.id.looperMarquee:// 告警轮播点击监听
                // The error dialog opens only when the current tip list has at least one entry. A
                // null or empty list ends the click here.
                if (mTipViewList != null && mTipViewList.getNewList() != null && mTipViewList.getNewList().size() != 0) {
                    jumpTo(ErrDialogActivity.class, false);
                } else {
                    return;
                }
                break;
            case R.id.vDeviceListTitleAll:// 设备列表展开或折叠按钮
            case R.id.vCo2All:
                // Flip the mode first, then replace the data so the adapter re-renders the same
                // device list in the new mode.
                mAdapter.setShowAll(!mAdapter.isShowAll());
                mAdapter.replaceData(mDeviceList);
                // Both toggle icons follow the adapter state, so either button shows the same open
                // or closed image.
                if (mAdapter.isShowAll()) {
                    mIvCo2All.setImageResource(R.drawable.plant_close);
                    mHolder.mIvDeviceListTitleAll.setImageResource(R.drawable.plant_close);
                } else {
                    mIvCo2All.setImageResource(R.drawable.plant_more);
                    mHolder.mIvDeviceListTitleAll.setImageResource(R.drawable.plant_more);
                }
                mHolder.resetAnimin();
                break;
            default:
                break;
        }
    }

    /**
     * 添加带数采的设备具体点击事件
     */
    public void addDatalog() {
        // The toast does not stop the jump. The registration page opens in either case.
        if (Cons.isflag && !Constant.isOss2Server) {
            T.make(getString(R.string.m7), getContext());
        }
        Intent intent = new Intent(getActivity(), RegisterAddlloggerV2Activity.class);// 添加带数采的设备 注册页面
        intent.putExtra("plantId", mPlantId);
        intent.putExtra("isLogin", false);// 是否是登录
        // Cons.userBean must be set before this runs, or getId() throws.
        intent.putExtra("userId", Cons.userBean.getId());// 用户id
        jumpTo(intent, false);
    }

    /**
     * 滚动到指定 position的 item
     */
    public void moveToPosition(int newCount) {
        // Scroll first, then stack from end.
        mManager.scrollToPositionWithOffset(newCount, 0);
        mManager.setStackFromEnd(true);
    }

    /**
     * 电站名称(从PopupWindow中加载到pop中)
     */
    public void getplantname(View view) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_frg1v2_recyclerview, null);
        ListView listView1 = (ListView) inflate.findViewById(R.id.listView1);
        inflate.findViewById(R.id.frameLayout).setOnClickListener((View v) -> {
            if (popup != null) {
                popup.dismiss();// 关闭弹窗
            }
        });
        // Tapping the plant already at positions only closes the popup. A different plant shows
        // the progress dialog, resets the panel flags and reloads.
        listView1.setOnItemClickListener((parent, itemView, position, id) -> {
            if (positions != position) {// 选择不同的电站
                Mydialog.Show(getActivity());
                // A newly chosen plant always starts with the ammeter panel on and the inverter
                // panel off.
                isShowAmmeter = true;
                isShowInverter = false;
                // Position -1 falls back to the global Cons.plant id instead of indexing the list.
                if (position == -1) {
                    mPlantId = Cons.plant;
                } else {
                    // Each entry of Cons.plants must hold a "plantId" value. A missing key throws
                    // on toString().
                    mPlantId = Cons.plants.get(position).get("plantId").toString();
                }
                refresh();// 刷新页面
            }
            // popup is assigned below before showAsDropDown, so it is set by the time an item can
            // be tapped.
            popup.dismiss();// 关闭弹窗
        });
        listView1.setAdapter(spadapter = new FragspinnerAdapter(getActivity(), Cons.plants, false, 0));// 加载电站名称
        // Restore the previous selection only when that index still exists in the freshly built
        // adapter.
        if (positions < spadapter.getCount()) {
            listView1.setSelection(positions);
        }

        // Focusable is true, so the popup takes key events and outside touches can close it.
        popup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);// 设置触摸事件
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the popup's normal dispatch.
                return false; // 不拦截touch事件
            }
        });
        // A background is set here for the same outside-tap and Back dismissal as the menu popup
        // below.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setAnimationStyle(R.style.Popup_Anim);
        popup.showAsDropDown(view);
    }

    /**
     * 功能:PopupWindow 右上角选择
     */
    private void showPopupWindow(View anchor) {
        View contentView = LayoutInflater.from(getActivity()).inflate(

                R.layout.pop_window, null);
        TextView bt1 = (TextView) contentView.findViewById(R.id.bt1);
        TextView bt2 = (TextView) contentView.findViewById(R.id.bt2);
        TextView bt3 = (TextView) contentView.findViewById(R.id.bt3);
        TextView bt4 = (TextView) contentView.findViewById(R.id.bt4);
        TextView bt5 = (TextView) contentView.findViewById(R.id.bt5);
        TextView bt6 = (TextView) contentView.findViewById(R.id.btShare);

        //创建PopupWindow,参数分别是View与宽和高
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,

                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // mOptimizerType 0 means the plant has no optimizer yet, so the add flow opens. Any other
        // value opens the layout editor.
        bt5.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            TigoJumpBean bean = new TigoJumpBean();
            bean.setPlantId(mPlantId);
            bean.setPlantName(title.getText().toString());
            bean.setOptimizerType(mOptimizerType);
            if (mOptimizerType == 0) { // 新增优化设备
                // The Cons.isflag block applies only to adding. Editing an existing layout is
                // still allowed.
                if (Cons.isflag) {
                    T.toast(R.string.all_experience);
                    return;
                }
                // The bean is posted sticky before the jump so the started activity can still read
                // it after it subscribes.
                EventBus.getDefault().postSticky(bean);
                jumpTo(TigoAddActivity.class, false);
            } else {// 编辑优化设备
                EventBus.getDefault().postSticky(bean);
                jumpTo(TigoMaterialLayoutActivity.class, false);
            }
        });
        //给按钮添加监听事件
        bt1.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            addDatalog();
        });
        bt2.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            jumpDatalogList();// 跳转到数据采集设备页面
        });
        bt3.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            startActivity(new Intent(getActivity(), AddPlantActivity.class));// 跳转到AddPlantActivity

        });
        bt4.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            // Unlike addDatalog, here Cons.isflag stops the jump after the toast.
            if (Cons.isflag) {
                T.make(R.string.all_experience, getActivity());
                return;
            }
            Intent intent = new Intent(getActivity(), ServerPlantManagerActivity.class);
            // CLEAR_TOP removes activities above an existing instance. Request code 1 sends the
            // result back to this fragment.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 1);// 跳转到ServerPlantManagerActivity  有个跳转结果
        });
        bt6.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });

        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                return false;
            }
        });
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法back消失弹出框
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.Popup_Anim);
        // 显示PopupWindow
        mPopupWindow.showAsDropDown(anchor, 0, 5);
    }


    /**
     * 跳转到数据采集设备页面
     */
    private void jumpDatalogList() {
        // The list opens for the global Cons.plant, not mPlantId. With no plant id only a toast is
        // shown.
        if (!TextUtils.isEmpty(Cons.plant)) {
            Intent in1 = new Intent(getActivity(), DataloggersActivity.class);
            Bundle b1 = new Bundle();
            b1.putString("id", Cons.plant);
            in1.putExtras(b1);
            startActivity(in1);
        } else {
            T.make(R.string.fragment1_nothing, getActivity());
        }
    }


    /**
     * 刷新概览
     */
    public void refreshOverview(final String plantId) {
        // Loads the overview for plantId and fills both header panels. A blank reply changes
        // nothing.
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("language", String.valueOf(MyUtils.getLanguageNew1()));

            }

            @Override
            public void success(String backString) {
                // Any exception here, such as a null plant bean or weather map, stops the
                // remaining updates and leaves those views with their old content.
                try {
                    if (!TextUtils.isEmpty(backString)) {
                        mOverviewBean = new Gson().fromJson(backString, Fragment1v3OverviewBean.class);
                        if (mOverviewBean != null) {
                            // Order must match envIconResIds, envUnits and envNotes: CO2, then
                            // coal, then trees.
                            List<String> enviromentList = new ArrayList<>();
                            enviromentList.add(mOverviewBean.getFormulaCo2Str());
                            enviromentList.add(mOverviewBean.getFormulaCoalStr());
                            enviromentList.add(mOverviewBean.getTreeStr());
                            setEnviromentList(enviromentList);// 面板二数据
                            // One alarm count is shown on all four device-type panels.
                            String wranMsg = String.valueOf(mOverviewBean.getAlarmValue());
                            mHolder.mTvSysMixWarn.setText(wranMsg);
                            mHolder.mTvSysStorageWarn.setText(wranMsg);
                            mHolder.mTvSysAmterWarn.setText(wranMsg);
                            mHolder.mTvSysInvWarn.setText(wranMsg);
                            // 面板一
                            // 电站经纬度
                            String latitude = mOverviewBean.getPlantBean().getPlant_lat();
                            String longitude = mOverviewBean.getPlantBean().getPlant_lng();
                            // 电站地址
                            String plantAddress = mOverviewBean.getPlantBean().getPlantAddress();
                            String city = mOverviewBean.getPlantBean().getCity();
                            // Address text prefers plantAddress and falls back to city. Only when
                            // both are empty is the no-address layout shown. INVISIBLE keeps the
                            // layout space.
                            if (TextUtils.isEmpty(plantAddress) && TextUtils.isEmpty(city)) {
                                // 地址和城市 都没有数据时展示"无地址界面"
                                MyUtils.hideAllView(View.INVISIBLE, mHolder.mLlH1Address);
                                MyUtils.showAllView(mHolder.mLlH1NoAddress);
                            } else {
                                MyUtils.hideAllView(View.INVISIBLE, mHolder.mLlH1NoAddress);
                                MyUtils.showAllView(mHolder.mLlH1Address);
                                if (!TextUtils.isEmpty(plantAddress)) {
                                    mHolder.mTvH1Address.setText(plantAddress);
                                } else {
                                    mHolder.mTvH1Address.setText(city);

                                }
                            }
                            // Navigation needs both coordinates. If either is empty, both nav
                            // buttons are removed with GONE.
                            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                                // 没有经纬度时隐藏"导航的按钮"
                                MyUtils.hideAllView(View.GONE, mHolder.mIvH1AddressNav, mHolder.mIvH1NoAddressNav);
                            } else {
                                MyUtils.showAllView(mHolder.mIvH1AddressNav, mHolder.mIvH1NoAddressNav);
                            }
                            // 天气相关数据
                            if (mOverviewBean.getWeatherMap().isSuccess()) {
                                String weaCode = mOverviewBean.getWeatherMap().getCond_code();
                                int resId = MyUtilsV2.getWeatherIconByCondCode(weaCode);
                                mHolder.mIvH1Weather.setImageResource(resId);
                                String temp = String.format("%s,%s℃", mOverviewBean.getWeatherMap().getCond_txt(), mOverviewBean.getWeatherMap().getTmp());
                                mHolder.mTvH1Temp.setText(temp);
                                MyUtils.showAllView(mHolder.mIvH1Weather, mHolder.mTvH1Temp);
                            } else {
                                MyUtils.hideAllView(View.INVISIBLE, mHolder.mIvH1Weather, mHolder.mTvH1Temp);

                            }
                            // 电站功率
                            mHolder.mTvH1TotalPower.setText(mOverviewBean.getNominalPowerStr());
                            // 电站创建时间
                            String createDate = MyUtils.getParseDate(sourceFormat, mOverviewBean.getPlantBean().getCreateDateText(), targetFormat);
                            if (!TextUtils.isEmpty(createDate)) {
                                mHolder.mTvH1CreateTime.setText(createDate);

                            }
                            // 电站今天的发电量
                            mHolder.mTvH1TodayEnergy.setText(mOverviewBean.getTodayValue());
                            // 电站本月的发电量
                            String monthEnergy = getResources().getString(R.string.月发电量) + "(kWh)";
                            mHolder.mTvH1MonthEnergyNote.setText(monthEnergy);
                            mHolder.mTvH1MonthEnergy.setText(mOverviewBean.getMonthValue());
                            // 电站总的发电量
                            String totalEnergy = getResources().getString(R.string.总发电量) + "(kWh)";
                            mHolder.mTvH1TotalEnergyNote.setText(totalEnergy);
                            mHolder.mTvH1TotalEnergy.setText(mOverviewBean.getTotalValue());
                            // 当前功率
                            String power = mOverviewBean.getPowerValue() + "W";
                            mHolder.mTvInv1NowPower.setText(power);
                            // 电站图片
                            String plantImgName = mOverviewBean.getPlantBean().getPlantImgName();
                            if (!TextUtils.isEmpty(plantImgName)) {
                                // Image URL is the base plus account name and file name, e.g. base
                                // + "user1/p.jpg". With no name the placeholder resource is
                                // loaded.
                                String curUrl = Urlsutil.getPlantImageInfo + Cons.userBean.getAccountName() + "/" + plantImgName;
                                GlideUtils.getInstance().showImageContext(mContext, R.drawable.image, R.drawable.image, curUrl, mHolder.mVH1Container);
                            } else {
                                GlideUtils.getInstance().showImageContext(mContext, R.drawable.image, R.drawable.image, R.drawable.image, mHolder.mVH1Container);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String backString) {

            }
        });
    }


    /**
     * 面板二数据
     * 根据String[]集合, 来设置Enviroment数据
     */
    private void setEnviromentList(List<String> enviromentList) {
        // Row count follows envIconResIds. envUnits and envNotes must be at least as long.
        List<OVEnviromentBean> list = new ArrayList<>();
        int length = envIconResIds.length;
        for (int i = 0; i < length; i++) {
            OVEnviromentBean bean = new OVEnviromentBean();
            bean.setResIconId(envIconResIds[i]);
            // Contents are filled only when the list has at least as many entries as there are
            // icons. Example: 3 icons and a 2-entry list give 3 rows with icon, unit and note but
            // no content.
            if (enviromentList != null && enviromentList.size() >= length) {
                bean.setContent(enviromentList.get(i));
            }
            bean.setUnit(envUnits[i]);
            bean.setNote(envNotes[i]);
            list.add(bean);
        }
        mEnviromentAdapter.replaceData(list);
    }

    /**
     * 构造EmptyView
     */
    private void setEmptyViewPic() {
        ImageView ivPic = emptyView.findViewById(R.id.ivAddDatalog);
        ivPic.setImageResource(R.drawable.select_fragment1v2_footer);// 空布局icon
        Button btnDataLoggerList = emptyView.findViewById(R.id.btnDatalogList);
        btnDataLoggerList.setBackgroundResource(R.drawable.select_fragment1v2_help);// 空布局底部button1
        btnDataLoggerList.setText(R.string.dataloggers_title);
        TextView tvAddDevice = emptyView.findViewById(R.id.tvAddDevice);
        tvAddDevice.setText(R.string.Register_add_collector);// 空布局button2
    }


    /**
     * RecyclreView 的点击事件监听
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen that matches the tapped device. An unknown deviceType opens
        // nothing, and any exception is only logged.
        try {
            if (adapter == mAdapter) {
                ShineDeviceBean shineDeviceBean = mAdapter.getItem(position);
                String deviceType = shineDeviceBean.getDeviceType();
                boolean isLost = shineDeviceBean.isLost();
                int deviceStatus = shineDeviceBean.getDeviceStatus();
                Intent intent = null;
                if ("inverter".equals(deviceType)) {
                    intent = new Intent(mContext, InverterDetailActivity.class);
                    String invType = shineDeviceBean.getInvType();
                    // invType "1" maps to 1 and "2" maps to 2. Anything else, including null, maps
                    // to 0.
                    if ("1".equals(invType)) {
                        intent.putExtra("invType", 1);
                    } else if ("2".equals(invType)) {
                        intent.putExtra("invType", 2);
                    } else {
                        intent.putExtra("invType", 0);
                    }
                } else if ("storage".equals(deviceType)) {
                    intent = new Intent(mContext, StorageDetailActivity.class);
                    // storageType 3 and 2 pass through unchanged. Every other value is sent as 1.
                    if (shineDeviceBean.getStorageType() == 3) {
                        intent.putExtra("storageType", 3);
                    } else if (shineDeviceBean.getStorageType() == 2) {
                        intent.putExtra("storageType", 2);
                    } else {
                        intent.putExtra("storageType", 1);
                    }
                } else if ("mix".equals(deviceType)) {
                    intent = new Intent(mContext, MixDetailActivity.class);
                } else if ("spa3000".equals(deviceType.toLowerCase())) {
                    intent = new Intent(mContext, Spa3000DetailActivity.class);
                } else if ("tlx".equals(deviceType.toLowerCase())) {
                    // tlx with type 1 opens TLXH. Otherwise type2 0 opens TLX with invType 4, and
                    // any other type2 opens TLXDNBDC.
                    if (shineDeviceBean.getType() != 1) {
                        if (shineDeviceBean.getType2() == 0) {
                            intent = new Intent(mContext, TLXDetailActivity.class);
                            intent.putExtra("invType", 4);
                        } else {
                            intent = new Intent(mContext, TLXDNBDCetailActivity.class);
                        }
                    } else {
                        intent = new Intent(mContext, TLXHDetailActivity.class);
                    }
                }

                if (intent != null) {
                    // Every detail screen receives the same extras. The serial number travels
                    // under the key "id".
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceAilas", shineDeviceBean.getDeviceAilas());
                    bundle.putString("id", shineDeviceBean.getDeviceSn());
                    bundle.putString("datalogSn", shineDeviceBean.getDatalogSn());
                    bundle.putString("model", shineDeviceBean.getModel());
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("plantId", mPlantId);
                    intent.putExtra("lost", isLost);
                    intent.putExtra("deviceStatus", deviceStatus);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postTip(List<TipViewBean> newList) {}
}
