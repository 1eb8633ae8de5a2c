package br.com.pelretra.solar2.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.AddPlantActivity;
import br.com.pelretra.solar2.activity.AddPlantV2Activity;
import br.com.pelretra.solar2.activity.DataloggersActivity;
import br.com.pelretra.solar2.activity.EditDeviceActivity;
import br.com.pelretra.solar2.activity.EnergyDataV3Activity;
import br.com.pelretra.solar2.activity.GoogleMap2Activity;
import br.com.pelretra.solar2.activity.InverterDetailActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.MixDetailActivity;
import br.com.pelretra.solar2.activity.PlantDeviceListV3Activity;
import br.com.pelretra.solar2.activity.PowerstationActivity;
import br.com.pelretra.solar2.activity.RegisterAddlloggerV2Activity;
import br.com.pelretra.solar2.activity.ServerPlantManagerActivity;
import br.com.pelretra.solar2.activity.Spa3000DetailActivity;
import br.com.pelretra.solar2.activity.StorageDetailActivity;
import br.com.pelretra.solar2.activity.TLXDNBDCetailActivity;
import br.com.pelretra.solar2.activity.TLXDetailActivity;
import br.com.pelretra.solar2.activity.TLXHDetailActivity;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.activity.tigo.TigoAddActivity;
import br.com.pelretra.solar2.activity.tigo.TigoMaterialLayoutActivity;
import br.com.pelretra.solar2.activity.v2.ErrDialogActivity;
import br.com.pelretra.solar2.adapter.Fragment1V3Adapter;
import br.com.pelretra.solar2.adapter.FragspinnerAdapter;
import br.com.pelretra.solar2.adapter.overview.OVEnviromentAdapter;
import br.com.pelretra.solar2.adapter.v2.Fragment1v3OverviewAdapter;
import br.com.pelretra.solar2.adapter.v2.StorageChangeAdapter;
import br.com.pelretra.solar2.bean.DeviceTotalBean;
import br.com.pelretra.solar2.bean.EnergyOverviewBean;
import br.com.pelretra.solar2.bean.Powerdata;
import br.com.pelretra.solar2.bean.SPFBarChartBean;
import br.com.pelretra.solar2.bean.StorageStatusBean;
import br.com.pelretra.solar2.bean.ammeter.AmeterEnergyOverViewbean;
import br.com.pelretra.solar2.bean.ammeter.AmmeterEnergyProBean;
import br.com.pelretra.solar2.bean.ammeter.AmmeterStatusBean;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.bean.fragment1v3.Fragment1v3OverviewBean;
import br.com.pelretra.solar2.bean.fragment1v3.PlantInfoBean;
import br.com.pelretra.solar2.bean.fragment1v3.StorageOverviewBean;
import br.com.pelretra.solar2.bean.mix.HtmlBean;
import br.com.pelretra.solar2.bean.mix.MixEnergyOverviewBean;
import br.com.pelretra.solar2.bean.mix.MixEnergyProBean;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;
import br.com.pelretra.solar2.bean.overview.OVEnviromentBean;
import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.bean.v2.StorageChangeBean;
import br.com.pelretra.solar2.bean.v2.TipViewBean;
import br.com.pelretra.solar2.bean.v2.TipViewList;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.dao.DataRepository;
import br.com.pelretra.solar2.listener.OnAnimationEndLinster;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.tool.RoundProgressBar;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.MyUtilsV2;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.max.Arith;
import br.com.pelretra.solar2.util.mix.MixUtil;
import br.com.pelretra.solar2.util.v2.Fragment1Field;
import br.com.pelretra.solar2.util.v2.LogoutUtil;
import br.com.pelretra.solar2.util.v2.MyFragmentV1Top;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.AutoFitTextViewTwo;
import br.com.pelretra.solar2.view.v2.BatteryView;
import br.com.pelretra.solar2.view.v2.LooperMarqueeView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Home overview screen for one plant. Shows the plant header, environmental figures and device
 * list, and routes clicks on them to other screens.
 *
 * HeaderViewHolder below is a non-static inner class. Each holder therefore keeps a reference to
 * its Fragment1V3 and can only be created from a fragment instance.
 *
 * As a BaseQuickAdapter.OnItemClickListener, this fragment can be set as the row click handler of
 * a BaseQuickAdapter. HeaderViewHolder is an inner, non-static class, so each holder keeps a
 * reference to the fragment that created it. Holding a holder beyond the fragment's life keeps the
 * fragment in memory too.
 *
 * Fragment showing plant energy charts; it also acts as the click listener for a quick adapter
 * list.
 *
 * Home fragment; item clicks from quick adapters are routed here, and the swipe-to-refresh view is
 * shared by both energy panels below.
 *
 * Overview fragment. The nested holder fetches the energy summaries and fills the header views and
 * charts.
 *
 * Overview fragment. The header holder below fetches live status for the selected plant or device
 * and shows it as power-flow text and animations.
 *
 * Fragment showing the system status of the selected storage device. The header holds two layouts:
 * a 3KSPH flow diagram and an SPF mix diagram.
 *
 * Fragment that also handles item clicks from a BaseQuickAdapter list; the header state below is
 * kept in mHolder.
 *
 * 电站监控概览-列表
 *
 * Plant overview fragment. Its header holder requests the energy overviews,
 * handles the date-range switches of each chart and resets the flow animations.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    Unbinder mainBinder, headerBinder;
    private Context mContext;
    // mDeviceList: 设备集合
    private List<ShineDeviceBean> mList, mDeviceList;
    private Fragment1V3Adapter mAdapter;// Recyclerview的adapter
    private LinearLayoutManager mManager;// 布局管理器
    private HeaderViewHolder mHolder;// header的holder
    // emptyView: RecyclerView的空布局(没有设备)
    private View headerView, footerView, emptyView;
    private FragspinnerAdapter spadapter;// 用于加载电站名称
    private int positions = 0;// listview选择的position
    @BindView(R.id.tvGravity)
    TextView mTvGravity;

    private View[] invViews, invAmerViews, ameterViews, noDeviceViews, storageViews, storage2kViews, mixViews, tlxhViews, storage5KViews,allDeviceViews;
    /**
     * Starts non-null. Each successful ammeter response replaces it.
     */
    private AmmeterStatusBean ammterBean = new AmmeterStatusBean();
    // 站点是否有 电表  （当然有可能没有监测数据上来）
    private boolean hasAmmeter = false;             // 是否有电表
    // 是否显示电表数据
    // 是否显示电表数据曲线（默认：显示）
    private boolean isShowAmmeter = true;			//仪表盘切换 是否显示电表
    private boolean hasInverter = false;//真正有的时候 才添加进 pop显示
    private boolean isShowInverter = false;// 是否显示逆变器数据
    private boolean hastorege=false;//true为存在储能
    /**
     * Device type 3 covers two variants. This flag, set just before the 3 refresh methods run,
     * tells them apart.
     */
    private boolean isSacolar=false;
    private boolean allLost = true;
    /**
     * -1 means no device is selected. The status fetchers then leave the title serial text as it
     * is.
     */
    //当前选中设备位置，-1 表示未选中
    private int minPos = -1;            //设备列表中最小顺序设备的下标
    private boolean mIsLost = false;                                // 关系列表中第一台设备丢失的情况
    /**
     * Index 0 is the normal text colour, 1 marks system fault, and 2 marks offline or a
     * switched-off feature.
     */
    /**
     * The status colour is taken from these by index (see initSpa3000AnimAndUi). Index 3 is used
     * only for the load text there, so keep the order when editing.
     */
    private String[] mMixColors = {
            "#666666", "#ae8a13", "#aaaaaa", "#00a99b"
        };
    private int[] envIconResIds;// Recyclerview的Icon集合
    // envNotes: Recyclerview的标题
    // envUnits: Recyclerview的单位
    private String[] envUnits, envNotes;
    private TextView mtvFooterAll;
    private View mVCo2All;
    private ImageView mIvCo2All;
    private OVEnviromentAdapter mEnviromentAdapter;// 环境数据RecyclerView的adapter
    //电站编号
    public String mPlantId;// 电站id
    //总概览数据
    private Fragment1v3OverviewBean mOverviewBean;// 概览Overview数据
    private PopupWindow popup;// listView弹框
    /*
     *逆变器是否有功率
     */
    private boolean mIsPower;
    private boolean isNeedResetAnim = false;
    // sourceFormat: 源格式
    // targetFormat: 目标格式
    private SimpleDateFormat sourceFormat, targetFormat;
    private String storage5kJson;
    // 列表首项，方便其他函数取消或取得）
    private ShineDeviceBean mTopItem;                //需要被置顶的设备

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.llBackOss)
    LinearLayout mLlBackOss;
    @BindView(R.id.tvOss)
    AutoFitTextViewTwo mTvOss;
    @BindView(R.id.rl_headerView)
    RelativeLayout mRlHeaderView;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.flCancleLooper)
    FrameLayout mFlCancleLooper;
    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.looperMarquee)
    LooperMarqueeView mLooperMarquee;
    @BindView(R.id.rlMarquee)
    RelativeLayout mRlMarquee;
    /**
     * Both request callbacks stop this indicator, so a pull to refresh ends when either response
     * or error arrives.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private TipViewList mTipViewList;// 告警提示
    @BindView(R.id.title)
    TextView title;

    private int mOptimizerType;
    private boolean isFirstRegister = false;

    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {


            // The text size is converted from pixels to dip and truncated to an int for
            // setTextSize.
            float size = MyUtils.px2dip(getActivity(), getResources().getDimension(R.dimen.x12));


            // Only positions 0 to 20 get menu items. Rows beyond that have an empty menu and no
            // swipe actions.
            if (position <= 20 && position >= 0) {
                // 1. MATCH_PARENT 自适应高度, 保持和Item一样高;
                // 2. 指定具体的高, 比如80;
                // 3. WRAP_CONTENT, 自身高度, 不推荐;
                int width = getResources().getDimensionPixelSize(R.dimen.x60);

                SwipeMenuItem item1;
                    item1 = new SwipeMenuItem(mContext).
                        setBackgroundColor(ContextCompat.getColor(mContext, R.color.inverter_wait)).
                        setText(getString(R.string.fragment1_top))
                            .setTextSize((int) size)
                            .setTextColor(Color.WHITE).setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);




                SwipeMenuItem item2 = new SwipeMenuItem(mContext).
                        setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_theme_color)).
                        setText(getString(R.string.fragment1_edit))
                        .setTextSize((int) size).setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                   rightMenu.addMenuItem(item1);
                rightMenu.addMenuItem(item2);
            }
        }
    };
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            // The adapter position counts the header view added in initRecyclerView, so the header
            // count is subtracted to index the device list. With one header, the first device row
            // at adapter position 1 maps to item 0.
            int devicePosition = menuBridge.getAdapterPosition() - mAdapter.getHeaderLayoutCount();
            int menuPosition = menuBridge.getPosition();
            ShineDeviceBean device = mAdapter.getItem(devicePosition);
            // Menu position 0 is the "top" item and 1 is the "edit" item, matching the order they
            // are added in onCreateMenu. Reordering the addMenuItem calls swaps these actions.
            if (menuPosition == 0) {
                // The current time in milliseconds, as text, is stamped on the item together with
                // the user and plant before it is stored. Then mDeviceList is re-sorted with
                // MyFragmentV1Top and the view scrolls to the first row.
                String timeId = System.currentTimeMillis() + "";
                device.setTimeId(timeId);
                device.setUserId(Cons.userId);
                device.setPlantId(Cons.plant);
                SqliteUtil.ids(device);
                Collections.sort(mDeviceList, new MyFragmentV1Top());
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                refresh();
            } else if (menuPosition == 1) {
              // While Cons.isflag is set, editing is refused with a toast instead of opening the
              // editor.
              if (Cons.isflag) {
                    T.toast(R.string.all_experience);
                } else {
                    Intent intent = new Intent(getActivity(), EditDeviceActivity.class);
                    intent.putExtra("deviceId", device.getDeviceSn());
                    intent.putExtra("deviceType", device.getDeviceType());
                    intent.putExtra("deviceAilas", device.getDeviceAilas());
                    intent.putExtra("invType", device.getInvType());
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment1_v3, container, false);
        mainBinder = ButterKnife.bind(this, view);
        mContext = getActivity();
         initPlantId();
        //head
        headerView = inflater.inflate(R.layout.header_fragment1v3_device, container, false);
        // The header has its own holder and Unbinder, released with the main binder in
        // onDestroyView.
        headerBinder = ButterKnife.bind(mHolder = new HeaderViewHolder(), headerView);
        mHolder.init();
        //footer
        View footer = inflater.inflate(R.layout.item_fragment1v3_co2, container, false);
        footerView = footer;
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_fragment1v2, null);
        mtvFooterAll = (TextView) footer.findViewById(R.id.tvCo2All);
        mVCo2All = footer.findViewById(R.id.vCo2All);
        mIvCo2All = (ImageView) footer.findViewById(R.id.ivCo2All);
        mVCo2All.setOnClickListener(this::onViewClicked);

        sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        initView();
        initRecyclerView();
        initCO2Recycler();
        initEmptyView();
        initSwipeRefresh();

        initDeviceTypeView();
        refresh();

        // Registration comes last so that a sticky event delivered immediately finds the marquee
        // views already bound. It is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {

        // The marquee stays hidden until a non-empty tip list arrives. isFlagMarquee advances the
        // counter on every view creation.
        MyUtils.hideAllView(View.GONE, mRlMarquee);
        isFlagMarquee();

        mLlBackOss.setEnabled(true);
        if (Constant.isOss2Server) {
            MyUtils.showAllView(mLlBackOss);
            mTvOss.setText("Oss");
            // This looks up R.id.r2 in the activity's layout, not in this fragment's view.
            View view = getActivity().findViewById(R.id.r2);
            MyUtils.hideAllView(View.GONE, view);

        } else {
            MyUtils.showAllView(mLlBackOss);
            mTvOss.setText(R.string.电站列表);
                // In this branch the container is shown but the text inside it is hidden.
                MyUtils.hideAllView(View.GONE, mTvOss);
        }
    }




    private void isFlagMarquee() {
        /**onEventTip()方法里面使用，判断默认引导是否显示*/
        int count = SharedPreferencesUnit.getInstance(getActivity()).getInt
            ("plant_marquee");
        String location_lnglat = SharedPreferencesUnit.getInstance
            (getActivity()).get("location_lnglat");
        // marquee_flag is switched on only when the stored count is 0 and location_lnglat is not
        // "0". Because the count cycles, this is checked once in every five calls.
        if (count == 0 && !("0").equals(location_lnglat)) {
            SharedPreferencesUnit.getInstance(getContext()).putBoolean
                ("marquee_flag", true);
        }
        // The counter wraps, for example 4 becomes 0.
        int nextCount = (count + 1) % 5;//计数在0到4之间循环
        SharedPreferencesUnit.getInstance(getActivity()).putInt("plant_marquee", nextCount);
    }

    /**更新顶部tip*/
    public void initMarqueeDialog(DeviceTotalBean fenxiBean, String plantId, int realPower, int designPower) {
        Cons.mPlantBean=new DeviceTotalBean();
        Cons.mPlantBean=fenxiBean;
        // onlyInverters stays true only when every device's type is "inverter". An empty device
        // list leaves it true.
        boolean onlyInverters = true;//判断是否已经只有逆变器
        for(ShineDeviceBean bean:fenxiBean.getDeviceList()){
            if(!bean.getDeviceType().equals("inverter")){
                onlyInverters=false;
                break;
            }
        }

        // The whole method does nothing unless Constant.isEventBusSticky_Loc is set.
        if( Constant.isEventBusSticky_Loc){
            String location_lnglat = SharedPreferencesUnit.getInstance(getActivity()).get("location_lnglat");
            int count = SharedPreferencesUnit.getInstance(getActivity()).getInt("plant_marquee");
            // The value "0" marks the first run. It is rewritten to "-1_0" and isFirstRegister is
            // set. Nothing here clears isFirstRegister, so from then on every call on this
            // instance returns at the next check.
            if(("0").equals(location_lnglat)){
                SharedPreferencesUnit.getInstance(getActivity()).put("location_lnglat", "-1_0");
                isFirstRegister = true;
            }
            if (isFirstRegister){
                return;
            }
            String savedPlantId;
            String showToturia;
            List newList = new ArrayList<>();
            // location_lnglat is kept as "<plantId>_<flag>". The part before "_" is compared with
            // the current plant, and the part after it decides whether the location note is shown.
            if (!TextUtils.isEmpty(location_lnglat) && location_lnglat.contains("_")) {
                String[] parts = location_lnglat.split("_");
                savedPlantId = parts[0];
                if (!TextUtils.isEmpty(savedPlantId)) {
                    showToturia = parts[1];

                    // A different plant resets the marquee counter to 1, turns the marquee flag
                    // off and stores "<plantId>_1". The empty tip list is then posted.
                    if(!savedPlantId.equals(plantId)){
                        SharedPreferencesUnit.getInstance(getActivity()).putInt("plant_marquee", 1);
                        SharedPreferencesUnit.getInstance(getActivity()).putBoolean("marquee_flag", false);
                        SharedPreferencesUnit.getInstance(getActivity()).put("location_lnglat", plantId + "_1");
                    }else {
                        // The power note is added only when every device is an inverter and
                        // realPower is non-zero, and the design power is either under half the
                        // real power or no closer to it than its own size. With realPower 1000 and
                        // designPower 400, 400 < 500 holds. With designPower 2000, 1000 <= |1000 -
                        // 2000| holds. realPower / 2 is integer division, so 1001 gives 500.
                        if (onlyInverters && realPower != 0 && (designPower < realPower / 2 || realPower <= Math.abs(realPower - designPower))){
                            MyUtils.setPowerErrNote(getActivity(), realPower, newList);
                        }

                        boolean flag = SharedPreferencesUnit.getInstance(getContext()).getBoolean("marquee_flag");
                        // A flag of "0" posts the location note at once with an empty Powerdata.
                        // Otherwise, when marquee_flag is set, the plant is fetched and the tip is
                        // posted from the callback. Both branches return so that postTip is not
                        // called a second time. If the request fails or the reply cannot be
                        // parsed, no tip is posted.
                        if (("0").equals(showToturia)) {
                            Powerdata bean = new Powerdata();
                            MyUtils.setLocationErrNote(getActivity(), bean, newList);
                            postTip(newList);
                            return;
                        } else if (flag){
                            GetUtil.getParams(new Urlsutil().getPlant, new PostUtil.postListener() {
                                @Override
                                public void success(String json) {
                                    try {
                                        JSONObject j = new JSONObject(json);
                                        Powerdata bean = new Gson().fromJson(j.toString(), Powerdata.class);
                                        MyUtils.setLocationErrNote(getActivity(), bean, newList);
                                        postTip(newList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void LoginError(String errString) {

                                }

                                @Override
                                public void Params(Map<String, String> params) {
                                    params.put("plantId", plantId);
                                }
                            });
                            return;
                        }
                    }
                    postTip(newList);

                } else {
                    postTip(newList);
                }
            } else {
                postTip(newList);
            }
        }
    }

    /**
     * As a sticky subscriber, this receives the last posted TipViewList on the main thread as soon
     * as it registers. It also receives every later one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList tipViewList) {
        showMarqueeView(tipViewList);
    }

    private void showMarqueeView(TipViewList tipViewList) {
        mTipViewList = tipViewList;
        //如果也是空的，那么不更新，隐藏
        if (tipViewList == null || tipViewList.getNewList() == null || tipViewList.getNewList().size() == 0) {
            MyUtils.hideAllView(View.GONE, mRlMarquee);
        } else {
            boolean marqueeFlag = SharedPreferencesUnit.getInstance(getContext()).getBoolean("marquee_flag");
            // Tips are shown only while marquee_flag is set, even when the list has entries.
            if (marqueeFlag) {
                mLooperMarquee.setTipList(tipViewList.getNewList());
                MyUtils.showAllView(mRlMarquee);
            } else {
                MyUtils.hideAllView(View.GONE, mRlMarquee);
            }
        }
    }


    public void refresh() {
        // With no plant set on the fragment, the global Cons.plant is used and kept for later
        // refreshes.
        if (TextUtils.isEmpty(mPlantId)) {
            mPlantId = Cons.plant;
        }
        refresh(2, mPlantId);
        refreshOverview(mPlantId);
    }

    private void initCO2Recycler() {
        envIconResIds = new int[] { R.drawable.ov_eco_co2, R.drawable.ov_eco_biaozhunmei, R.drawable.ov_eco_tree };
        // Units, icons and notes are matched by index, so all three arrays must keep the same
        // order and length.
        envUnits = new String[] { "", "", "" };
        envNotes = new String[] {
                getString(R.string.m252减少二氧化碳排放),
                getString(R.string.m253节约标准煤),
                getString(R.string.m254减少森林砍伐)
            };

        RecyclerView co2Recycler = (RecyclerView) footerView.findViewById(R.id.rvCO2);
        // Three columns put the three environment items on one row.
        co2Recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<OVEnviromentBean> list = new ArrayList<>();
        mEnviromentAdapter = new OVEnviromentAdapter(R.layout.item_overview_enviroment, list);
        co2Recycler.setAdapter(mEnviromentAdapter);
        setEnviromentList(null);

    }

    private void initEmptyView() {
        ImageView mIvAddDatalog = (ImageView) emptyView.findViewById(R.id.ivAddDatalog);
        Button mBtnDatalogList = (Button) emptyView.findViewById(R.id.btnDatalogList);
        mIvAddDatalog.setOnClickListener(this::onViewClicked);
        mBtnDatalogList.setOnClickListener(this::onViewClicked);
    }

    private void initDeviceTypeView() {
        // Each array lists the views shown for one device type. noDeviceViews holds only the empty
        // view.
        invViews = new View[] {mHolder.deviceListTitle, footerView,  mHolder.sysInv, mHolder.invChart };
        invAmerViews = new View[] {mHolder.deviceListTitle, footerView, mHolder.sysTitle, mHolder.sysInv, mHolder.invChart, mHolder.groupSys };
        ameterViews = new View[] {mHolder.deviceListTitle, mHolder.mTvSysTitle1Status, footerView, mHolder.sysTitle, mHolder.sysAmeter, mHolder.energyAmeter,mHolder.storageOverview, mHolder.groupSys };
        noDeviceViews = new View[] {emptyView};
        storageViews = new View[] {mHolder.deviceListTitle, footerView,mHolder.sysTitle, mHolder.sysStorage, mHolder.energyStorage, mHolder.mClEnStorageChart2, mHolder.storageOverview, mHolder.groupSys };
        storage2kViews = new View[] {mHolder.deviceListTitle, footerView, mHolder.sysTitle, mHolder.sysStorage, mHolder.energyStorage,  mHolder.storageOverview, mHolder.groupSys };
        mixViews = new View[] {mHolder.deviceListTitle, mHolder.mTvSysTitle1Status, footerView,mHolder.sysTitle, mHolder.sysMix, mHolder.energyMix, mHolder.storageOverview, mHolder.groupSys };
        tlxhViews = new View[] {mHolder.deviceListTitle, mHolder.mTvSysTitle1Status, footerView,mHolder.sysTitle, mHolder.sysMix, mHolder.energyMix, mHolder.mBvSysMixBat2, mHolder.mVContainerEnMixFlux, mHolder.storageOverview, mHolder.groupSys };
        storage5KViews = new View[] {mHolder.deviceListTitle, mHolder.mTvSysTitle1Status, footerView,mHolder.sysTitle, mHolder.sysMix, mHolder.energyStorage5k, mHolder.storageOverview, mHolder.groupSys };

        allDeviceViews = new View[] {mHolder.deviceListTitle, footerView,  emptyView, mHolder.sysTitle, mHolder.mTvSysTitle1Status,  mHolder.storageOverview, mHolder.groupSys,
            mHolder.sysInv, mHolder.invChart,
            mHolder.sysAmeter, mHolder.energyAmeter,
            mHolder.sysStorage, mHolder.energyStorage,
            mHolder.sysMix,mHolder.energyMix,  mHolder.energyStorage5k,
            mHolder.mBvSysMixBat2,  mHolder.mVContainerEnMixFlux,
            mHolder.mTvDryStatusEnTlxOvervew

        };

        // The CO2 footer stays hidden until a device type decides which view group to show.
        MyUtils.hideAllView(View.GONE, footerView);
    }


    private void initRecyclerView() {
        mManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mManager);
        mList = new ArrayList<>();
        mAdapter = new Fragment1V3Adapter(mList);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        // Adding emptyView before footerView keeps the empty-state view above the CO2 footer.
        mAdapter.addFooterView(emptyView);
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);
        mAdapter.setOnItemClickListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A first visible position above 0 means the header has scrolled out of view, so
                // its animation must be replayed on return.
                if (mManager.findFirstVisibleItemPosition() > 0) {
                    isNeedResetAnim = true;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int positon = mManager.findFirstVisibleItemPosition();
                // The header animation restarts only after scrolling stops with the header back at
                // the top. It also requires more than three items and no swipe refresh in
                // progress.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mManager.getItemCount() > 3 && positon == 0 && isNeedResetAnim && !swipeRefresh.isRefreshing()) {
                    mHolder.resetAnimin();
                }
            }
        });

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both binders are released and the EventBus subscription is dropped, so no sticky tip
        // reaches views that no longer exist.
        headerBinder.unbind();
        mainBinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * isAllPlants 1 means object is an Integer index into Cons.plants, where -1 means reuse
     * Cons.plant. 2 means object is the plantId string. Any other value leaves the id empty, which
     * just stops the spinner and returns.
     */
    public void refresh(int isAllPlants, final Object object) {
        Mydialog.Show(getActivity());
        String plantId = "";
        if (isAllPlants == 1) {
            // 在plant列表选择具体plant登入 在plants 列表带入的正是对应plants 列表位置
            int plantPostion = (int) object;
            if (plantPostion == -1) {
                plantId = Cons.plant;
            } else {
                plantId = Cons.plants.get(plantPostion).get("plantId").toString();
            }
        } else if (isAllPlants == 2) {
            plantId = (String) object;
        }
        if (mContext == null) {
            mContext = getActivity();
        }

        mPlantId = plantId;
        ((MainActivity) getActivity()).mPlantId = mPlantId;
        if (TextUtils.isEmpty(plantId)) {//TextUtils.isEmpty判断为空
            Mydialog.Dismiss();
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            return;
        }
        final String finalPlantId = plantId;
        // 获取电站下所有设备
        GetUtil.getParams(Urlsutil.getAllDeviceListNew(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", finalPlantId);
                params.put("content", "");
            }

            @Override
            public void success(String json) {
                try {
                    Mydialog.Dismiss();
                    // The selected plant is saved as the default before the response is parsed, so
                    // it is kept even if parsing fails.
                    SharedPreferencesUnit.getInstance(getActivity()).put(
                            "save_default_plant", mPlantId);
                    // The shared Fragment1Field serials are cleared before the device scan below
                    // sets them again for this plant.
                    Fragment1Field.sn = null;
                    Fragment1Field.mixSn = null;
                    Fragment1Field.spa3kSn = "";
                    Fragment1Field.isMix = false;
                    if (!(TextUtils.isEmpty(mPlantId))) {
                        // If several entries share the id, the last one wins. If none matches,
                        // positions keeps its previous value, so the title may come from an older
                        // index.
                        for (int i = 0; i < Cons.plants.size(); i++) {
                            String plant = Cons.plants.get(i)
                                    .get("plantId").toString();
                            if (mPlantId.equals(plant)) {
                                positions = i;
                            }
                        }
                        Cons.plant = mPlantId;
                        title.setText(Cons.plants.get(positions)
                                .get("plantName").toString());
                    }
                    Mydialog.Dismiss();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
					DeviceTotalBean refreshBean = new Gson().fromJson(json, DeviceTotalBean.class);
                    mOptimizerType = refreshBean.getOptimizerType();
                    // Flags are cleared before each response, so a previous plant's devices cannot
                    // leave an ammeter, storage or inverter view selected.
                    hasAmmeter = false;
                    hastorege = false;
                    hasInverter = false;
                    // parseInt throws on a non-numeric type. The catch below then only dismisses
                    // the dialog, and the device list is never loaded.
                    int ammmetorType = Integer.parseInt(refreshBean.getAmmeterType());// 仪表类型
                    if (ammmetorType > 0) {
                        hasAmmeter = true;
                    }
                    //设备容量
                    int designPower = refreshBean.getNominal_Power();
                    initMarqueeDialog(refreshBean, mPlantId, refreshBean.getNominalPower(), designPower);
                    final List<ShineDeviceBean> deviceList = refreshBean.getDeviceList();
                    // The "all" entry and the list title only appear when there are more devices
                    // than the adapter shows at once.
                    if (deviceList != null && deviceList.size() > mAdapter.getShowNum()) {
                        MyUtils.showAllView(mVCo2All, mHolder.mVDeviceListTitleAll);
                    } else {
						MyUtils.hideAllView(View.GONE, mVCo2All, mHolder.mVDeviceListTitleAll);
                    }
					// Local rows are matched by serial, and the list is rebuilt only in this
					// callback, not directly on the network response.
					SqliteUtil.inquiryidsByPlant(Cons.plant, new DataRepository.SearchCallBack<ShineDeviceBean>() {
                        @Override
                        public void searchResult(List<ShineDeviceBean> topList) {
                            if (deviceList != null && deviceList.size() > 0) {
                                mHolder.mTvEpvNoteEnMix.setText(R.string.m591_s);
                                mHolder.mTvEpv2NoteEnMix.setText(R.string.m217馈回电网);
                                mHolder.mTvEpv1NoteEnMix.setText(R.string.m216自发自用);
                                String deviceSn;
                                int deviceSize = deviceList.size();
                                int index = -1;
                                ShineDeviceBean device;
                                // 在这里满足用户手动设置TOP的筛选
                                allLost = true;
                                for (int i = 0; i < deviceSize; i++) {
                                    device = deviceList.get(i);
                                    // Only true when every device reports lost; an empty list
                                    // leaves it true.
                                    allLost = allLost && device.isLost();
                                    deviceSn = device.getDeviceSn();
                                    //----------- 遍历数据库 关联数据 -------------
                                    if (topList != null && topList.size() > 0) {
                                        // A serial matched by several stored rows takes the values
                                        // of the last one.
                                        for (ShineDeviceBean topItem : topList) {
                                            if (deviceSn.equals(topItem.getDeviceSn())) {
                                                device.setTimeId(topItem.getTimeId());
                                                device.setPlantId(topItem.getPlantId());
                                                device.setUserId(topItem.getUserId());
                                            }
                                        }
                                    }
                                    //----------- 遍历数据库 关联数据 结束-------------
                                    if (mTopItem != null && deviceSn.equals(mTopItem.getDeviceSn())) {
                                        index = i;
                                    }
                                }
								// 我们需要对关系列表 deviceList 进行排序
								if (index != -1) {
									ShineDeviceBean topDevice = deviceList.remove(index);
									Collections.sort(deviceList, new MyFragmentV1Top());
									deviceList.add(0, topDevice);
								} else {
									Collections.sort(deviceList, new MyFragmentV1Top());
								}
                                boolean hasMix = false;
                                boolean hasSpa3k = false;
                                boolean hasStorage = false;
                                boolean hasStorage5k = false;
                                boolean hasSacolar = false;
                                int mixPos = -1;
                                int storage2kPos = -1;
                                int storage5kPos = -1;
                                int spa3kPos = -1;
                                int sacolarPos = -1;
                                int nowPos = deviceList.size() - 1;
                                // Walking backwards means each later assignment comes from a
                                // smaller index, so mixSn, spa3kSn and sn end up holding the
                                // earliest device of their kind in the sorted list, and each *Pos
                                // ends at that kind's lowest index.
                                for (int i = nowPos; i >= 0; i--) {
                                    // 反向遍历，记录各类储能设备在列表中的最小下标
                                    ShineDeviceBean shineDestorageBean = deviceList.get(i);
									String type = ((ShineDeviceBean) shineDestorageBean).getDeviceType().toLowerCase();
                                    // A "tlx" with getType() == 1 is counted with the mix group as
                                    // a storage device; any other tlx falls through to the
                                    // inverter check below.
                                    if ("mix".equals(type) || ("tlx".equals(type) && ((ShineDeviceBean) shineDestorageBean).getType() == 1)) {
                                        hastorege = true;
										Fragment1Field.mixSn = ((ShineDeviceBean) shineDestorageBean).getDeviceSn();
                                        Fragment1Field.isMix = true;
                                        mixPos = i;
                                        hasMix = true;
                                    } else if ("spa3000".equals(type.toLowerCase())) {
                                        hastorege = true;
										Fragment1Field.spa3kSn = ((ShineDeviceBean) shineDestorageBean).getDeviceSn();
                                        Fragment1Field.isSpa3000 = true;
                                        spa3kPos = i;
                                        hasSpa3k = true;
                                    } else if ("storage".equals(type)) {
                                        hastorege = true;
										Fragment1Field.sn = ((ShineDeviceBean) shineDestorageBean).getDeviceSn();
                                        if (((ShineDeviceBean) shineDestorageBean).getStorageType() == 2) {
                                            storage5kPos = i;
                                            hasStorage5k = true;
                                        } else if (((ShineDeviceBean) shineDestorageBean).getStorageType() == 3) {
                                            sacolarPos = i;
                                            hasSacolar = true;
                                        } else {
                                            storage2kPos = i;
                                        }
                                        hasStorage = true;
                                    } else if ("inverter".equals(type) || "tlx".equals(type.toLowerCase())) {
                                        hasInverter = true;
                                    }
                                }
                                // 取各类储能设备中排在最前的一个
                                minPos = -1;
                                getMinPos(storage2kPos);
                                getMinPos(storage5kPos);
                                getMinPos(mixPos);
                                getMinPos(spa3kPos);
                                getMinPos(sacolarPos);
                                mDeviceList = deviceList;
                                mAdapter.replaceData(deviceList);
                                // Defaults to lost; only the mix, spa3000 and storage branches
                                // overwrite it with the first such device's state, so the ammeter
                                // and inverter views keep true.
                                mIsLost = true;
                                // Dashboard priority: ammeter first, then inverter if that toggle
                                // is on, then whichever of mix/tlx, spa3000 or storage sits first
                                // in the list, and finally a plain inverter view.
                                if (hasAmmeter) {
                                    if (isShowAmmeter) {
                                        showAmeterView();
                                        mHolder.refreshAmeterData();
                                    } else {
                                        showInvAmerView();
                                        mHolder.refreshInv1Data();
                                    }
                                } else if (hasInverter && isShowInverter) {
                                    showInvView();
                                    mHolder.refreshInv1Data();
                                } else if (hasMix && minPos == mixPos) {
									mIsLost = mDeviceList.get(minPos).isLost(); // 取第一tlx或mix的 Lost 状态
									ShineDeviceBean deviceBean = deviceList.get(minPos);
									String type = deviceBean.getDeviceType();
									if ("tlx".equals(type)) {
                                        showTlxhView();
                                        mHolder.refreshStorageTlxhData();
                                    } else {
                                        showMixView();
										mHolder.refreshMixData();
                                    }
                                } else if (hasSpa3k && minPos == spa3kPos) {
                                    ShineDeviceBean shineDestorageBean = deviceList.get(minPos);
									mIsLost = shineDestorageBean.isLost(); // 取第一spa3k的 lost 状态
                                    showMixView();
                                    mHolder.refreshStorageSpa3kData();
                                } else if (hasStorage) {
									mHolder.mStorageType = mDeviceList.get(minPos).getStorageType();
									mIsLost = mDeviceList.get(minPos).isLost();  // 取第一台储能的 lost 状态
                                    if (hasStorage5k && minPos == storage5kPos) {
                                        showStorage5kView();
                                        mHolder.refreshStorage5kData();
                                        if (storage5kPos != -1) {
											Fragment1Field.sn = deviceList.get(storage5kPos).getDeviceSn();
                                        }
                                    } else if (hasSacolar && minPos == sacolarPos) {
                                        showStorage5kView();
                                        mHolder.refreshStorageSacolarData();
                                        if (sacolarPos != -1) {
											Fragment1Field.sn = deviceList.get(sacolarPos).getDeviceSn();
                                        }
                                    } else {
                                        if (mHolder.mStorageType == 0) {
                                            showStorage2kView();
                                            mHolder.refreshStorage2kData();
                                        } else {
                                            showStorageView();
                                            mHolder.refreshStorage3kData();
                                        }
                                    }
                                } else {
									showInvView();
									mHolder.refreshInv1Data();
                                }
                            } else {
                                mDeviceList = deviceList;
                                showNoDeviceView();
								setEmptyViewPic();
                                T.make(R.string.fragment1_nothing, getActivity());
                                mAdapter.replaceData(deviceList);
                            }
                        }
					});


                } catch (Exception e) {
                    Mydialog.Dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String status) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.headerView);
        // The method reference binds to a no-argument refresh(), since OnRefreshListener.onRefresh
        // takes no parameters.
        swipeRefresh.setOnRefreshListener(this::refresh);
    }

    private void showInvView() {
        // Each show* method hides every group in allDeviceViews first and then shows one group, so
        // exactly one dashboard layout is visible. A new group must also be listed in
        // allDeviceViews.
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, invViews);
    }

    private void showInvAmerView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, invAmerViews);
    }

    private void showAmeterView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, ameterViews);
    }

    private void showNoDeviceView() { //无设备 视图显示
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, noDeviceViews);
    }

    private void showStorageView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, storageViews);
    }

    private void showStorage2kView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, storage2kViews);
        // The 2k layout additionally hides the second storage chart, which may belong to its
        // group.
        MyUtils.hideAllView(View.GONE, mHolder.mClEnStorageChart2);
    }

    private void showMixView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, mixViews);
    }

    private void showTlxhView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, tlxhViews);
    }

    private void showStorage5kView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, storage5KViews);
    }


    /**
     * d1 goes through Double.toString so the BigDecimal holds its short decimal form, not its full
     * binary expansion. It rounds half up: divide(10, 3, 2) gives 3.33 and divide(2.5, 1, 0) gives
     * 3.0. A d2 of 0 throws ArithmeticException.
     */
    public double divide(double d1, int d2, int len) {
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(d2 + "");
		return b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).doubleValue();// 四舍五入
    }

    private void initPlantId() {
        // Arguments are only read while the fragment is attached.
        if (isAdded()) {
            Bundle bundle = getArguments();
            mPlantId = bundle.getString("plantId");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean eventBean) {
        // Only type 3 plant messages reload the page; this runs on the main thread, so views can
        // be touched directly.
        if (eventBean.getType() == 3) {
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 105:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    final String result = extras.getString("result");
                    System.out.println("result=" + result);
                    Mydialog.Show(getActivity(), "");
                    // The scanned serial is sent together with a code derived from it by
                    // AppUtils.validateWebbox.
                    PostUtil.post(new Urlsutil().addDatalog,
                            new PostUtil.postListener() {

                                @Override
                                public void success(String data) {
                                    Log.i("tag", data);
                                    try {
                                        Mydialog.Dismiss();
                                        JSONObject jsonObject = new JSONObject(data);
                                        String msg = jsonObject.get("msg").toString();
                                        // The server replies with a status in "msg". Each known
                                        // code maps to one toast; any other code shows nothing.
                                        if (msg.equals("200")) {
                                            T.make(
                                                    R.string.all_success_reminder,
                                                    getActivity());
                                            String url = new Urlsutil().getDatalogInfo;
                                        } else if (msg.equals("501")) {
                                            T.make(
                                                    R.string.serviceerror,
                                                    getActivity());
                                        } else if (msg.equals("502")) {
                                            T
                                                    .make(R.string.dataloggers_add_no_jurisdiction,
                                                            getActivity());
                                        } else if (msg.equals("503")) {
                                            T
                                                    .make(R.string.dataloggers_add_no_number,
                                                            getActivity());
                                        } else if (msg.equals("504")) {
                                            T.make(
                                                    R.string.dataloggers_add_no_v,
                                                    getActivity());
                                        } else if (msg.equals("505")) {
                                            T.make(
                                                    R.string.dataloggers_add_no_full,
                                                    getActivity());
                                        } else if (msg.equals("506")) {
                                            T
                                                    .make(R.string.dataloggers_add_no_exist,
                                                            getActivity());
                                        } else if (msg.equals("507")) {
                                            T
                                                    .make(R.string.dataloggers_add_no_matching,
                                                            getActivity());
                                        } else if ("701".equals(msg)) {
                                            T.make(R.string.m7,
                                                    getActivity());
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void Params(Map<String, String> params) {
                                    params.put("plantId", Cons.plant);
                                    params.put("datalogSN", result);
                                    String validCode = AppUtils.validateWebbox(result);
                                    params.put("validCode", validCode);
                                }

                                @Override
                                public void LoginError(String status) {
                                }
                            });
                }

                break;
            case 1:
                if (data != null) {
                    // 还是需要通过 plantId 的不同视图刷新
                    mPlantId = String.valueOf(data.getIntExtra("plantId", 0));
                    refresh();
                } else {
                    refresh();
                }
                break;
            default:
                break;
        }
        // The superclass is called for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Keeps the smallest non-negative index seen since minPos was reset to -1; -1 arguments mean
     * "not present" and are ignored. For example, calls with -1, 5, 2 leave minPos at 2.
     */
    private void getMinPos(int nowPos) {
        if (nowPos > -1) {
            if (minPos > -1) {
                if (nowPos < minPos) {
                    // 找出最小的值,这里的值是根据deviceList的 排序之后的角标
                    minPos = nowPos;
                }
            } else {
                minPos = nowPos;
            }
        }
    }

    /**
     * Only views whose ids are listed in this annotation reach this method. A case below for an id
     * not listed there never runs.
     */
    @OnClick({R.id.ivBack, R.id.tvOss, R.id.llBackOss, R.id.title, R.id.tvGravity, R.id.imageView1, R.id.imageView2,
            R.id.looperMarquee, R.id.flCancleLooper})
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
    public void moveToPosition(int position) {
        // Scroll first, then stack from end.
        mManager.scrollToPositionWithOffset(position, 0);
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
            Intent intent = new Intent(getActivity(), DataloggersActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", Cons.plant);
            intent.putExtras(bundle);
            startActivity(intent);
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

    private void postTip(List<TipViewBean> newList) {
        TipViewList tipViewList = new TipViewList();
        tipViewList.setNewList(newList);
        EventBus.getDefault().postSticky(tipViewList);
    }

    /**
     * Inner, not static: it reads mContext, getActivity() and the fragment's strings. One listener
     * instance handles every radio group and tab header below, so callbacks must check which view
     * fired.
     *
     * Holds the views of the header section, bound by ButterKnife.
     *
     * Holds the overview header's views, bound by id.
     *
     * Binds the header views: the inverter chart, the mix energy charts, and the production and
     * self-use summary labels and bars.
     *
     * Holds the header views for the ammeter and mix energy panels and loads their production and
     * consumption data for a chosen date range.
     *
     * 开始头部
     *
     * 自定义内部类，实现单一使用
     *
     * Views are bound by ButterKnife. Each fetch parses its response and redraws the matching
     * block of text, batteries and flow animations.
     *
     * The annotated views must be bound before any method here runs. Some lines go through the
     * outer mHolder rather than this instance, and they only reach these views if mHolder refers
     * to this holder.
     *
     * Header view holder: animation state switches for the system icons,
     * line chart data updates and text colour resets for the energy labels.
     *
     * Holds the header panels of the overview list: inverter, mix, storage, 5k storage and ameter.
     * Each panel has one date type, one date string and four series visibility flags, and all
     * header clicks go through a single handler.
     *
     * 生成页头
     *
     * Header view holder: reacts to tab selection and shows or hides the chart and
     * unit views for the mix, storage and 5k storage device pages.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        List<Integer> barColors;
        List<Integer> barColorsHigh;
        /**
         * Shared by both panels; whichever bar response arrives last replaces the list.
         */
        private List<ArrayList<BarEntry>> barDataList;
        private float barEnd;
        List<String> barLables;
        List<String> barLablesStorage;
        List<IBarDataSet> barSetDatas;
        private Calendar calendar;
        /**
         * Line series shared by the ammeter and mix panels; each day-view response rebuilds them.
         */
        /**
         * One entry list per chart data set, at the same index as that data set in the chart's
         * LineData.
         */
        /**
         * These lists are not kept per panel. Their content must belong to the panel being clicked
         * when a full-screen or restore click hands them on.
         */
        List<ArrayList<Entry>> dataList;
        private List<List<BarEntry>> dataListBar;
        private List<ArrayList<Entry>> dataListLine;

        @BindView(R.id.groupSys)
        View groupSys;

        /**
         * A ConstraintLayout Group applies its own visibility to every view it references. Setting
         * a member view's visibility directly is overwritten by the group on the next layout pass,
         * so show or hide these parts through the group.
         */
        @BindView(R.id.groupPoint1)
        Group mGroupPoint1;
        @BindView(R.id.ivId1)
        ImageView mIvId1;
        @BindView(R.id.line1)
        View mLine1;
        @BindView(R.id.groupRight2)
        Group mGroupRight2;
        @BindView(R.id.ivId2)
        ImageView mIvId2;
        @BindView(R.id.line3)
        View mLine3;
        @BindView(R.id.groupDown3)
        Group mGroupDown3;
        @BindView(R.id.ivId3)
        ImageView mIvId3;
        @BindView(R.id.line5)
        View mLine5;
        @BindView(R.id.ivId4)
        ImageView mIvId4;
        @BindView(R.id.line4)
        View mLine4;
        /**
         * A Guideline is never drawn. Moving it by percent or offset shifts every view constrained
         * to it.
         */
        @BindView(R.id.guide2EnTlx)
        Guideline mGuide2EnTlx;
        @BindView(R.id.guideCenterV)
        Guideline mGuideCenterV;
        /**
         * This field is not bound. As a plain int it reads 0 until first assigned, so 0 also
         * stands for no type set yet.
         */
        //当前设备类型
        /**
         * Chooses the mix panel's detail builder and SOC chart kind. The values checked below are
         * 3, 4, 7 and 19.
         */
        /**
         * Passed to refreshDeviceOverview for the mix page. The value 19 also shows the flux and
         * dry status views on tab 0.
         */
        private int mNowDeviceType;//当前SN的类型
        /**
         * 电站信息
         */
        @BindView(R.id.ivSunBgPanelChart)
        ImageView mIvSunBgPanelChart;
        /**
         * 横向轮播列表
         */
        @BindView(R.id.looperMarquee)
        LooperMarqueeView mLooperMarquee;
        @BindView(R.id.ivH1CreateTimeNote)
        ImageView mIvH1CreateTimeNote;
        @BindView(R.id.ivH1AddressNav)
        ImageView mIvH1AddressNav;
        @BindView(R.id.llH1Address)
        LinearLayout mLlH1Address;
        @BindView(R.id.ivH1NoAddressNav)
        ImageView mIvH1NoAddressNav;
        @BindView(R.id.llH1NoAddress)
        LinearLayout mLlH1NoAddress;



        @BindView(R.id.deviceListTitle)
        View deviceListTitle;
        @BindView(R.id.ivDeviceListTitleAll)
        ImageView mIvDeviceListTitleAll;

        /*
         * 电表系统示意图
         */
        @BindView(R.id.lottSysAmter)
        LottieAnimationView mLottSysAmter;
        @BindView(R.id.ivSysAmterGrid)
        ImageView mIvSysAmterGrid;
        @BindView(R.id.ivSysAmterHome)
        ImageView mIvSysAmterHome;
        @BindView(R.id.ivSysAmterIcon)
        ImageView mIvSysAmterIcon;
        @BindView(R.id.ivSysAmterIconCircle)
        ImageView mIvSysAmterIconCircle;
        @BindView(R.id.ivSysAmterPV)
        ImageView mIvSysAmterPV;
        @BindView(R.id.ivSysAmterWarn)
        ImageView mIvSysAmterWarn;

        @BindView(R.id.enTlxOverview)
        View enTlxOverview;
        @BindView(R.id.ivToGridEnTlxOvervew)
        ImageView mIvToGridEnTlxOvervew;
        @BindView(R.id.ivToday1EnTlxOvervew)
        ImageView mIvToday1EnTlxOvervew;
        @BindView(R.id.ivToday2EnTlxOvervew)
        ImageView mIvToday2EnTlxOvervew;
        @BindView(R.id.ivToday3EnTlxOvervew)
        ImageView mIvToday3EnTlxOvervew;

        @BindView(R.id.ivH1TodayEnergy)
        ImageView mIvH1TodayEnergy;

        @BindView(R.id.iv1)
        ImageView mIv1;
        @BindView(R.id.pBarSelfEnAmeter)
        ProgressBar mPBarSelfEnAmeter;
        @BindView(R.id.pBarEpvEnAmeter)
        ProgressBar mPBarEpvEnAmeter;

        @BindView(R.id.iv2)
        ImageView mIv2;

        @BindView(R.id.iv3)
        ImageView mIv3;

        @BindView(R.id.iv4)
        ImageView mIv4;

        @BindView(R.id.iv5)
        ImageView mIv5;

        @BindView(R.id.iv6)
        ImageView mIv6;
        @BindView(R.id.group1EnSotrage5k)
        Group mGroup1EnSotrage5k;


        @BindView(R.id.energyAmeter)
        View energyAmeter;
        @BindView(R.id.flTitleEnAmeter)
        FrameLayout mFlTitleEnAmeter;
        @BindView(R.id.ivEnAmeterPre)
        ImageView mIvEnAmeterPre;
        @BindView(R.id.ivEnAmeterFull)
        ImageView mIvEnAmeterFull;
        @BindView(R.id.ivEnAmeterNext)
        ImageView mIvEnAmeterNext;
        /**
         * These buttons behave as one exclusive choice only while they sit in the same RadioGroup.
         * The holder's onCheckedChanged runs only after it is set as that group's listener.
         * Checking a button from code fires it too, so setting the initial selection also triggers
         * the callback.
         */
        @BindView(R.id.rbEnAmeterDay)
        RadioButton mRbEnAmeterDay;
        @BindView(R.id.rbEnAmeterMonth)
        RadioButton mRbEnAmeterMonth;
        @BindView(R.id.rbEnAmeterYear)
        RadioButton mRbEnAmeterYear;
        @BindView(R.id.rbEnAmeterTotal)
        RadioButton mRbEnAmeterTotal;
        @BindView(R.id.groupAmterLeft4)
        Group mGroupAmterLeft4;
        @BindView(R.id.ivAmeterPoint11)
        ImageView mIvAmeterPoint11;
        @BindView(R.id.ivAmeterPoint12)
        ImageView mIvAmeterPoint12;
        @BindView(R.id.ivAmeterPoint13)
        ImageView mIvAmeterPoint13;
        @BindView(R.id.groupAmterPoint1)
        Group mGroupAmterPoint1;
        @BindView(R.id.ivAmeterLeft41)
        ImageView mIvAmeterLeft41;
        @BindView(R.id.ivAmeterLeft42)
        ImageView mIvAmeterLeft42;
        @BindView(R.id.ivAmeterLeft43)
        ImageView mIvAmeterLeft43;
        @BindView(R.id.groupAmterDown1)
        Group mGroupAmterDown1;
        @BindView(R.id.ivAmeterDown11)
        ImageView mIvAmeterDown11;
        @BindView(R.id.ivAmeterDown12)
        ImageView mIvAmeterDown12;
        @BindView(R.id.ivAmeterDown13)
        ImageView mIvAmeterDown13;
        @BindView(R.id.ivAmeterRight21)
        ImageView mIvAmeterRight21;
        @BindView(R.id.ivAmeterRight22)
        ImageView mIvAmeterRight22;
        @BindView(R.id.ivAmeterRight23)
        ImageView mIvAmeterRight23;
        @BindView(R.id.groupAmterRight2)
        Group mGroupAmterRight2;
        @BindView(R.id.ivAmeterPoint21)
        ImageView mIvAmeterPoint21;
        @BindView(R.id.ivAmeterPoint22)
        ImageView mIvAmeterPoint22;
        @BindView(R.id.ivAmeterPoint23)
        ImageView mIvAmeterPoint23;
        @BindView(R.id.groupAmterPoint2)
        Group mGroupAmterPoint2;
        @BindView(R.id.ivAmeterRight41)
        ImageView mIvAmeterRight41;
        @BindView(R.id.ivAmeterRight42)
        ImageView mIvAmeterRight42;
        @BindView(R.id.ivAmeterRight43)
        ImageView mIvAmeterRight43;
        @BindView(R.id.groupAmterRight4)
        Group mGroupAmterRight4;
        @BindView(R.id.ivAmeterPoint41)
        ImageView mIvAmeterPoint41;
        @BindView(R.id.ivAmeterPoint42)
        ImageView mIvAmeterPoint42;
        @BindView(R.id.ivAmeterPoint43)
        ImageView mIvAmeterPoint43;
        @BindView(R.id.groupAmterPoint4)
        Group mGroupAmterPoint4;
        /**
         * This set has day, month and total but no year button, so code shared with the ameter
         * buttons above cannot assume four positions here.
         */
        @BindView(R.id.rbEnMixDay)
        RadioButton mRbEnMixDay;
        @BindView(R.id.rbEnMixMonth)
        RadioButton mRbEnMixMonth;
        @BindView(R.id.rbEnMixTotal)
        RadioButton mRbEnMixTotal;
        @BindView(R.id.guide1EnTlx)
        Guideline mGuide1EnTlx;
        /**
         * These charts come from MPAndroidChart. When data already set on a chart is changed, the
         * chart redraws only after notifyDataSetChanged and invalidate are called on it.
         */
        @BindView(R.id.barCEnAmeter)
        BarChart mBarCEnAmeter;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;
        @BindView(R.id.clEnAmeterChart1)
        ConstraintLayout mClEnAmeterChart1;
        @BindView(R.id.clEnAmeterChart2)
        ConstraintLayout mClEnAmeterChart2;
        @BindView(R.id.llLineCNoteEnAmeter)
        LinearLayout mLlLineCNoteEnAmeter;
        @BindView(R.id.pBarSelfEnMix)
        ProgressBar mPBarSelfEnMix;
        @BindView(R.id.pBarEpvEnMix)
        ProgressBar mPBarEpvEnMix;
        @BindView(R.id.energyMix)
        View energyMix;
        @BindView(R.id.flTitleEnMix)
        FrameLayout mFlTitleEnMix;
        @BindView(R.id.barCEnMix)
        BarChart mBarCEnMix;
        @BindView(R.id.lineCEnMix)
        LineChart mLineCEnMix;
        @BindView(R.id.pBarSelfEnStorage)
        ProgressBar mPBarSelfEnStorage;
        @BindView(R.id.pBarEpvEnStorage)
        ProgressBar mPBarEpvEnStorage;
        @BindView(R.id.barCEnStorage)
        BarChart mBarCEnStorage;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.energyStorage)
        View energyStorage;
        @BindView(R.id.pBarSelfEnSotrage5k)
        ProgressBar mPBarSelfEnSotrage5k;
        @BindView(R.id.pBarEpvEnSotrage5k)
        ProgressBar mPBarEpvEnSotrage5k;
        @BindView(R.id.lineCEnSotrage5k)
        LineChart mLineCEnSotrage5k;
        @BindView(R.id.energyStorage5k)
        View energyStorage5k;
        @BindView(R.id.ll_storage_unit)
        LinearLayout llStorageUnit;
        @BindView(R.id.ll_storage5k_unit)
        LinearLayout llSorage5kUnit;
        @BindView(R.id.ll_invchart_unit)
        LinearLayout llInvChartUnit;
        @BindView(R.id.ll_mix_unit)
        LinearLayout llMixUnit;
        @BindView(R.id.ll_storage_unit_2)
        LinearLayout llStorageUnit2;
        @BindView(R.id.ll_storage5k_unit_2)
        LinearLayout llSorage5kUnit2;
        @BindView(R.id.ll_mix_unit_2)
        LinearLayout llMixUnit2;
        @BindView(R.id.frameNote)
        FrameLayout mFrameNote;
        @BindView(R.id.clEnStorageChart1)
        ConstraintLayout mClEnStorageChart1;
        @BindView(R.id.clEnStorageChart2)
        ConstraintLayout mClEnStorageChart2;
        @BindView(R.id.clEnSotrage5kChart1)
        ConstraintLayout mClEnSotrage5kChart1;
        @BindView(R.id.clEnSotrage5kChart2)
        ConstraintLayout mClEnSotrage5kChart2;
        @BindView(R.id.clEnMixChart1)
        ConstraintLayout mClEnMixChart1;
        @BindView(R.id.clEnMixChart2)
        ConstraintLayout mClEnMixChart2;
        @BindView(R.id.llLineCNoteEnStorage)
        LinearLayout mLlLineCNoteEnStorage;
        @BindView(R.id.lineCSocEnStorage)
        LineChart mLineCSocEnStorage;
        @BindView(R.id.barCBatEnStorage)
        BarChart mBarCBatEnStorage;
        @BindView(R.id.pBarSelfEnStorageTop)
        ProgressBar mPBarSelfEnStorageTop;
        @BindView(R.id.pBarEpvEnStorageTop)
        ProgressBar mPBarEpvEnStorageTop;
        @BindView(R.id.ivEnStoragePre)
        ImageView mIvEnStoragePre;
        @BindView(R.id.ivEnStorageFull)
        ImageView mIvEnStorageFull;
        @BindView(R.id.ivEnStorageNext)
        ImageView mIvEnStorageNext;
        @BindView(R.id.ivEnMixPre)
        ImageView mIvEnMixPre;
        @BindView(R.id.ivEnMixFull)
        ImageView mIvEnMixFull;
        @BindView(R.id.ivEnMixNext)
        ImageView mIvEnMixNext;
        @BindView(R.id.ivEnSotrage5kPre)
        ImageView mIvEnSotrage5kPre;
        @BindView(R.id.ivEnSotrage5kFull)
        ImageView mIvEnSotrage5kFull;
        @BindView(R.id.ivEnSotrage5kNext)
        ImageView mIvEnSotrage5kNext;
        @BindView(R.id.llLineCNoteEnMix)
        LinearLayout mLlLineCNoteEnMix;
        @BindView(R.id.lineCSocEnMix)
        LineChart mLineCSocEnMix;
        @BindView(R.id.lineCSocChargeEnMix)
        LineChart mLineCSocChargeEnMix;
        @BindView(R.id.barCBatEnMix)
        BarChart mBarCBatEnMix;
        @BindView(R.id.llLineCNoteEnSotrage5k)
        LinearLayout mLlLineCNoteEnSotrage5k;
        @BindView(R.id.lineCSocEnSotrage5k)
        LineChart mLineCSocEnSotrage5k;
        @BindView(R.id.barCBatEnSotrage5k)
        BarChart mBarCBatEnSotrage5k;


        @BindView(R.id.invChart)
        View invChart;

        /*
         * 单相逆变器示意图
         */
        @BindView(R.id.lottInv1)
        LottieAnimationView mLottInv1;

        @BindView(R.id.ivInv1Icon)
        ImageView mIvInv1Icon;
        @BindView(R.id.ivInv1IconSolar)
        ImageView mIvInv1IconSolar;
        @BindView(R.id.ivInv1IconCircle)
        ImageView mIvInv1IconCircle;
        @BindView(R.id.ivInv1IconGrid)
        ImageView mIvInv1IconGrid;

        @BindView(R.id.ivInv1Point21)
        ImageView mIvInv1Point21;
        @BindView(R.id.ivInv1Point22)
        ImageView mIvInv1Point22;
        @BindView(R.id.ivInv1Point23)
        ImageView mIvInv1Point23;
        @BindView(R.id.groupInvPoint2)
        Group mGroupInvPoint2;
        @BindView(R.id.ivInv1Right21)
        ImageView mIvInv1Right21;
        @BindView(R.id.ivInv1Right22)
        ImageView mIvInv1Right22;
        @BindView(R.id.ivInv1Right23)
        ImageView mIvInv1Right23;
        @BindView(R.id.groupInvRight2)
        Group mGroupInvRight2;
        @BindView(R.id.ivInv1Point41)
        ImageView mIvInv1Point41;
        @BindView(R.id.ivInv1Point42)
        ImageView mIvInv1Point42;
        @BindView(R.id.ivInv1Point43)
        ImageView mIvInv1Point43;
        @BindView(R.id.groupInvPoint4)
        Group mGroupInvPoint4;
        @BindView(R.id.ivInv1Right41)
        ImageView mIvInv1Right41;
        @BindView(R.id.ivInv1Right42)
        ImageView mIvInv1Right42;
        @BindView(R.id.ivInv1Right43)
        ImageView mIvInv1Right43;
        @BindView(R.id.groupInvRight4)
        Group mGroupInvRight4;
        @BindView(R.id.ivInv1ChartPre)
        ImageView mIvInv1ChartPre;
        @BindView(R.id.ivInv1ChartFull)
        ImageView mIvInv1ChartFull;
        @BindView(R.id.ivInv1ChartNext)
        ImageView mIvInv1ChartNext;
        @BindView(R.id.barCInv1Chart)
        BarChart mBarCInv1Chart;
        @BindView(R.id.lineCInv1Chart)
        LineChart mLineCInv1Chart;


        @BindView(R.id.autoFitTextView5)
        AutoFitTextView mAutoFitTextView5;

        @BindView(R.id.ivSysTitle1Sn)
        ImageView mIvSysTitle1Sn;

        /**
         * 中间链接架
         */
        @BindView(R.id.line2)
        View mLine2;
        @BindView(R.id.line10)
        View mLine10;
        @BindView(R.id.line9)
        View mLine9;
        @BindView(R.id.line6)
        View mLine6;
        @BindView(R.id.line7)
        View mLine7;
        @BindView(R.id.line8)
        View mLine8;
        //连接线视图
        @BindView(R.id.line0)
        View mLine0;

        /**
         * 蓄电池电量显示
         */
        @BindView(R.id.bvSysMixBat)
        BatteryView mBvSysMixBat;
        @BindView(R.id.bvSysMixBat2)
        BatteryView mBvSysMixBat2;

        /**
         * 电网
         */
        @BindView(R.id.ivSysMixGrid)
        ImageView mIvSysMixGrid;

        /**
         * 动画
         */
        @BindView(R.id.lottSysMix)
        LottieAnimationView mLottSysMix;

        @BindView(R.id.ivSysMixHome)
        ImageView mIvSysMixHome;
        @BindView(R.id.ivSysMixIcon)
        ImageView mIvSysMixIcon;
        @BindView(R.id.ivSysMixIconCircle)
        ImageView mIvSysMixIconCircle;

        /**
         * 光伏
         */
        @BindView(R.id.ivSysMixPV)
        ImageView mIvSysMixPV;
        @BindView(R.id.ivSysMixDetail)
        ImageView mIvSysMixDetail;

        /**
         * 告警
         */
        @BindView(R.id.ivSysMixWarn)
        ImageView mIvSysMixWarn;

        @BindView(R.id.groupPoint2)
        Group mGroupPoint2;
        @BindView(R.id.groupPoint3)
        Group mGroupPoint3;
        @BindView(R.id.groupPoint4)
        Group mGroupPoint4;
        @BindView(R.id.groupLeft4)
        Group mGroupLeft4;
        @BindView(R.id.groupRight4)
        Group mGroupRight4;
        @BindView(R.id.groupUp3)
        Group mGroupUp3;
        @BindView(R.id.groupDown1)
        Group mGroupDown1;
        @BindView(R.id.ivMixDown11)
        ImageView mIvMixDown11;
        @BindView(R.id.ivMixDown12)
        ImageView mIvMixDown12;
        @BindView(R.id.ivMixDown13)
        ImageView mIvMixDown13;
        @BindView(R.id.ivMixDown31)
        ImageView mIvMixDown31;
        @BindView(R.id.ivMixDown32)
        ImageView mIvMixDown32;
        @BindView(R.id.ivMixDown33)
        ImageView mIvMixDown33;
        @BindView(R.id.ivMixUp31)
        ImageView mIvMixUp31;
        @BindView(R.id.ivMixUp32)
        ImageView mIvMixUp32;
        @BindView(R.id.ivMixUp33)
        ImageView mIvMixUp33;
        @BindView(R.id.ivMixLeft41)
        ImageView mIvMixLeft41;
        @BindView(R.id.ivMixLeft42)
        ImageView mIvMixLeft42;
        @BindView(R.id.ivMixLeft43)
        ImageView mIvMixLeft43;
        @BindView(R.id.ivMixRight21)
        ImageView mIvMixRight21;
        @BindView(R.id.ivMixRight22)
        ImageView mIvMixRight22;
        @BindView(R.id.ivMixRight23)
        ImageView mIvMixRight23;
        @BindView(R.id.ivMixPoint11)
        ImageView mIvMixPoint11;
        @BindView(R.id.ivMixPoint12)
        ImageView mIvMixPoint12;
        @BindView(R.id.ivMixPoint13)
        ImageView mIvMixPoint13;
        @BindView(R.id.ivMixPoint21)
        ImageView mIvMixPoint21;
        @BindView(R.id.ivMixPoint22)
        ImageView mIvMixPoint22;
        @BindView(R.id.ivMixPoint23)
        ImageView mIvMixPoint23;
        @BindView(R.id.ivMixPoint31)
        ImageView mIvMixPoint31;
        @BindView(R.id.ivMixPoint32)
        ImageView mIvMixPoint32;
        @BindView(R.id.ivMixPoint33)
        ImageView mIvMixPoint33;
        @BindView(R.id.ivMixPoint41)
        ImageView mIvMixPoint41;
        @BindView(R.id.ivMixPoint42)
        ImageView mIvMixPoint42;
        @BindView(R.id.ivMixPoint43)
        ImageView mIvMixPoint43;
        @BindView(R.id.ivMixRight41)
        ImageView mIvMixRight41;
        @BindView(R.id.ivMixRight42)
        ImageView mIvMixRight42;
        @BindView(R.id.ivMixRight43)
        ImageView mIvMixRight43;

        /**
         * 告警
         */
        @BindView(R.id.llSysStorageWarn)
        LinearLayout mLlSysStorageWarn;
        @BindView(R.id.ivSysStorageWarn)
        ImageView mIvSysStorageWarn;

        @BindView(R.id.flCancleLooper)
        FrameLayout mFlCancleLooper;
        /**
         * This field is not bound, and a new holder reads 0f here until the first assignment.
         */
        /**
         * This is the X position of the last ACTION_DOWN. Moves are measured against it.
         */
        private float mDownLast;


        @BindView(R.id.activity_storagy)
        RelativeLayout mActivityStoragy;
        /**
         * ButterKnife does not touch these fields, so they stay null until the holder creates
         * them. Calling start or cancel on one before that throws NullPointerException.
         */
        private Animation mAnimAlpah1;
        private Animation mAnimAlpah2;
        private Animation mAnimAlpah3;
        /**
         * 气象信息
         */
        @BindView(R.id.ivH1Weather)
        ImageView mIvH1Weather;
        @BindView(R.id.ivH1PlantDetail)
        ImageView mIvH1PlantDetail;
        @BindView(R.id.ivH1MonthEnergyNote)
        ImageView mIvH1MonthEnergyNote;
        @BindView(R.id.ivH1TotalEnergyNote)
        ImageView mIvH1TotalEnergyNote;
        @BindView(R.id.ivH1TotalPowerNote)
        ImageView mIvH1TotalPowerNote;
        /**
         * Neither title array is bound, so both are null until assigned. Reading an index before
         * then throws NullPointerException.
         */
        private String[] energyTitles;
        private String[] energyTitlesStorage5k;
        /**
         * The list starts as null. Any loop or size check over it before assignment throws
         * NullPointerException.
         */
        private List<StorageOverviewBean> mOverviewBeans;
        private PopupWindow popupStorage;
        private StorageChangeAdapter popStoAdapter;
        /**
         * Each inner ArrayList is its own run of MPAndroidChart Entry points, so one outer list
         * can carry several lines for a single chart. This field has no access modifier, so it can
         * be reached from anywhere in the package.
         */
        List<ArrayList<Entry>> newDataList;
        private List<ArrayList<Entry>> socList;
        //储能3000
        private StorageStatusBean storage3kBean;
        //储能5000-spf
        private StorageStatusBean storage5kBean;
        private Fragment1v3OverviewAdapter mV3OverviewAdapter;
        @BindView(R.id.sysStorage)
        View sysStorage;
        @BindView(R.id.storageOverview)
        View storageOverview;
        //公用视图
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.tvSysTitle1Status)
        TextView mTvSysTitle1Status;
        @BindView(R.id.tvSysStorageWarn)
        TextView mTvSysStorageWarn;
        @BindView(R.id.tvSysInvWarn)
        TextView mTvSysInvWarn;
        @BindView(R.id.vSysTitle1Sn)
        View mVSysTitle1Sn;
        @BindView(R.id.sysMix)
        View sysMix;
        @BindView(R.id.tvSysMixWarn)
        TextView mTvSysMixWarn;
        @BindView(R.id.vSysMixWarn)
        View mVSysMixWarn;
        /**
         * The field type must be AutoFitTextViewTwo, matching the class used for this id in the
         * layout. The same applies to the other AutoFitTextViewTwo fields in the mix and meter
         * rows.
         */
        @BindView(R.id.tvSysMixPV)
        AutoFitTextViewTwo mTvSysMixPV;
        @BindView(R.id.tvSysMixHome)
        AutoFitTextViewTwo mTvSysMixHome;
        @BindView(R.id.tvSysMixBatPower)
        AutoFitTextViewTwo mTvSysMixBatPower;
        //SPF视图
        @BindView(R.id.tvSysMixBat)//bdc
        AutoFitTextViewTwo mTvSysMixBat;
        @BindView(R.id.tvSysMixGrid)
        AutoFitTextViewTwo mTvSysMixGrid;
        @BindView(R.id.panelChart)
        View panelChart;
        @BindView(R.id.tvPanelNumPanelChart)
        TextView mTvPanelNumPanelChart;
        @BindView(R.id.tvPanelNumNotePanelChart)
        TextView mTvPanelNumNotePanelChart;
        @BindView(R.id.tvPanelPowerPanelChart)
        TextView mTvPanelPowerPanelChart;
        @BindView(R.id.tvPanelPowerNotePanelChart)
        TextView mTvPanelPowerNotePanelChart;
        @BindView(R.id.vContainerPanelChart)
        View mVContainerPanelChart;
        @BindView(R.id.sysAmeter)
        View sysAmeter;
        @BindView(R.id.tv_invchart_title)
        TextView mTvinchartTitle;
        @BindView(R.id.tv_invchart_unit)
        TextView mTvinchartUnit;

        @BindView(R.id.tvSysAmterWarn)
        TextView mTvSysAmterWarn;
        @BindView(R.id.vSysAmterWarn)
        View mVSysAmterWarn;
        //------------------------------------------
        @BindView(R.id.tvSysAmterPV)
        AutoFitTextViewTwo mTvSysAmterPV;
        @BindView(R.id.tvSysAmterHome)
        AutoFitTextViewTwo mTvSysAmterHome;
        @BindView(R.id.tvSysAmterFlux)
        AutoFitTextViewTwo mTvSysAmterFlux;
        @BindView(R.id.tvSysAmterGrid)
        AutoFitTextViewTwo mTvSysAmterGrid;
        /**
         * The declared type is what ButterKnife casts the found view to. The view with this id
         * must be an ImageView or a subclass, whatever the field name says, or bind throws
         * IllegalStateException for a wrong-typed view.
         */
        @BindView(R.id.vH1Container)
        ImageView mVH1Container;
        @BindView(R.id.tvH1Address)
        TextView mTvH1Address;
        @BindView(R.id.tvH1CreateTime)
        TextView mTvH1CreateTime;
        @BindView(R.id.tvH1CreateTimeNote)
        TextView mTvH1CreateTimeNote;
        @BindView(R.id.tvH1MonthEnergy)
        TextView mTvH1MonthEnergy;
        @BindView(R.id.tvH1MonthEnergyNote)
        TextView mTvH1MonthEnergyNote;
        @BindView(R.id.tvH1Temp)
        TextView mTvH1Temp;
        @BindView(R.id.tvH1TodayEnergy)
        TextView mTvH1TodayEnergy;
        @BindView(R.id.tvH1TodayEnergyNote1)
        TextView mTvH1TodayEnergyNote1;
        @BindView(R.id.tvH1TodayEnergyNote2)
        TextView mTvH1TodayEnergyNote2;
        @BindView(R.id.tvH1TotalEnergy)
        TextView mTvH1TotalEnergy;
        @BindView(R.id.tvH1TotalEnergyNote)
        TextView mTvH1TotalEnergyNote;
        @BindView(R.id.tvH1TotalPower)
        TextView mTvH1TotalPower;
        @BindView(R.id.tvH1TotalPowerNote)
        TextView mTvH1TotalPowerNote;

        @BindView(R.id.tvToday1EnTlxOvervew)
        TextView mTvToday1EnTlxOvervew;
        @BindView(R.id.tvToday1ValueEnTlxOvervew)
        TextView mTvToday1ValueEnTlxOvervew;

        @BindView(R.id.tvDryStatusEnTlxOvervew)
        TextView mTvDryStatusEnTlxOvervew;
        /**
         * These are AutoFitTextView, while the mix and meter rows use AutoFitTextViewTwo. Each
         * field's type has to match the class of its view in the layout, so the two cannot be
         * swapped in a declaration without changing the layout as well.
         */
        //3KSPH视图
        @BindView(R.id.tvPv1)
        AutoFitTextView mTvPv1;
        @BindView(R.id.tvPv2)
        AutoFitTextView mTvPv2;

        @BindView(R.id.tvCapacity)
        AutoFitTextView mTvCapacity;
        @BindView(R.id.tvUnit)
        AutoFitTextView mTvUnit;
        /**
         * The layout must use RoundProgressBar, or a subclass of it, for this id, since
         * ButterKnife casts the found view to the declared type.
         */
        @BindView(R.id.rpBarSysMixCircle)
        RoundProgressBar mRpBarSysMixCircle;
        @BindView(R.id.tvBarCBatNoteEnMix)
        TextView mTvBarCBatNoteEnMix;

        @BindView(R.id.tvUserLoad)
        AutoFitTextView mTvUserLoad;
        @BindView(R.id.tvPacCharge)
        AutoFitTextView mTvPacCharge;
        @BindView(R.id.tvPCharge)
        AutoFitTextView mTvPCharge;
        @BindView(R.id.tvPacToGrid)
        AutoFitTextView mTvPacToGrid;

        @BindView(R.id.tvSelf1EnStorage)
        TextView mTvSelf1EnStorage;
        @BindView(R.id.tvSelf1PerEnStorage)
        TextView mTvSelf1PerEnStorage;
        @BindView(R.id.tvSelf1NoteEnStorage)
        TextView mTvSelf1NoteEnStorage;
        @BindView(R.id.tvSelf2EnStorage)
        TextView mTvSelf2EnStorage;
        @BindView(R.id.tvSelf2PerEnStorage)
        TextView mTvSelf2PerEnStorage;
        @BindView(R.id.tvSelf2NoteEnStorage)
        TextView mTvSelf2NoteEnStorage;
        @BindView(R.id.tvSelf3EnStorage)
        TextView mTvSelf3EnStorage;
        @BindView(R.id.tvSelf3NoteEnStorage)
        TextView mTvSelf3NoteEnStorage;
        @BindView(R.id.tvSelfEnStorage)
        TextView mTvSelfEnStorage;
        @BindView(R.id.tvSelfNoteEnStorage)
        TextView mTvSelfNoteEnStorage;
        @BindView(R.id.tvEpv1EnStorage)
        TextView mTvEpv1EnStorage;
        @BindView(R.id.tvEpv1PerEnStorage)
        TextView mTvEpv1PerEnStorage;
        @BindView(R.id.tvEpv1NoteEnStorage)
        TextView mTvEpv1NoteEnStorage;
        @BindView(R.id.tvEpv2EnStorage)
        TextView mTvEpv2EnStorage;
        @BindView(R.id.tvEpv2PerEnStorage)
        TextView mTvEpv2PerEnStorage;
        @BindView(R.id.tvEpv2NoteEnStorage)
        TextView mTvEpv2NoteEnStorage;
        @BindView(R.id.tvEpv3EnStorage)
        TextView mTvEpv3EnStorage;
        @BindView(R.id.tvEpv3NoteEnStorage)
        TextView mTvEpv3NoteEnStorage;
        @BindView(R.id.tvEpvEnStorage)
        TextView mTvEpvEnStorage;
        @BindView(R.id.tvEpvNoteEnStorage)
        TextView mTvEpvNoteEnStorage;
        /**
         * Field names can be renamed freely, but each R.id reference has to match the id exactly
         * as it is spelled in the layout. A reference to an id that no layout defines does not
         * compile. An id that exists only in another layout fails when bind runs.
         */
        @BindView(R.id.tvSelf1EnSotrage5k)
        TextView mTvSelf1EnSotrage5k;
        @BindView(R.id.tvSelf1PerEnSotrage5k)
        TextView mTvSelf1PerEnSotrage5k;
        @BindView(R.id.tvSelf1NoteEnSotrage5k)
        TextView mTvSelf1NoteEnSotrage5k;
        @BindView(R.id.tvSelf2EnSotrage5k)
        TextView mTvSelf2EnSotrage5k;
        @BindView(R.id.tvSelf2PerEnSotrage5k)
        TextView mTvSelf2PerEnSotrage5k;
        @BindView(R.id.tvSelf2NoteEnSotrage5k)
        TextView mTvSelf2NoteEnSotrage5k;
        @BindView(R.id.tvSelfEnSotrage5k)
        TextView mTvSelfEnSotrage5k;
        @BindView(R.id.tvSelfNoteEnSotrage5k)
        TextView mTvSelfNoteEnSotrage5k;
        @BindView(R.id.tvEpv1EnSotrage5k)
        TextView mTvEpv1EnSotrage5k;
        @BindView(R.id.tvEpv1PerEnSotrage5k)
        TextView mTvEpv1PerEnSotrage5k;
        @BindView(R.id.tvEpv1NoteEnSotrage5k)
        TextView mTvEpv1NoteEnSotrage5k;
        @BindView(R.id.tvEpv2EnSotrage5k)
        TextView mTvEpv2EnSotrage5k;
        @BindView(R.id.tvEpv2PerEnSotrage5k)
        TextView mTvEpv2PerEnSotrage5k;
        @BindView(R.id.tvEpv2NoteEnSotrage5k)
        TextView mTvEpv2NoteEnSotrage5k;
        @BindView(R.id.tvEpvEnSotrage5k)
        TextView mTvEpvEnSotrage5k;
        @BindView(R.id.tvEpvNoteEnSotrage5k)
        TextView mTvEpvNoteEnSotrage5k;
        @BindView(R.id.tvRealTimePowerEnMix)
        TextView mTvRealTimePowerEnMix;
        @BindView(R.id.tvFluxPowerEnMix)
        TextView mTvFluxPowerEnMix;
        @BindView(R.id.tvSelf1EnMix)
        TextView mTvSelf1EnMix;
        @BindView(R.id.tvSelf1PerEnMix)
        TextView mTvSelf1PerEnMix;
        @BindView(R.id.tvSelf1NoteEnMix)
        TextView mTvSelf1NoteEnMix;
        @BindView(R.id.tvSelf2EnMix)
        TextView mTvSelf2EnMix;
        @BindView(R.id.tvSelf2PerEnMix)
        TextView mTvSelf2PerEnMix;
        @BindView(R.id.tvSelf2NoteEnMix)
        TextView mTvSelf2NoteEnMix;
        @BindView(R.id.tvSelf3EnMix)
        TextView mTvSelf3EnMix;
        @BindView(R.id.tvSelfEnMix)
        TextView mTvSelfEnMix;
        @BindView(R.id.tvSelfNoteEnMix)
        TextView mTvSelfNoteEnMix;
        @BindView(R.id.tvEpv1EnMix)
        TextView mTvEpv1EnMix;
        @BindView(R.id.tvEpv1PerEnMix)
        TextView mTvEpv1PerEnMix;
        @BindView(R.id.tvEpv1NoteEnMix)
        TextView mTvEpv1NoteEnMix;
        @BindView(R.id.tvEpv2EnMix)
        TextView mTvEpv2EnMix;
        @BindView(R.id.tvEpv2PerEnMix)
        TextView mTvEpv2PerEnMix;
        @BindView(R.id.tvEpv2NoteEnMix)
        TextView mTvEpv2NoteEnMix;
        @BindView(R.id.tvEpvEnMix)
        TextView mTvEpvEnMix;
        @BindView(R.id.tvEpvNoteEnMix)
        TextView mTvEpvNoteEnMix;
        @BindView(R.id.tvRealTimePowerEnAmeter)
        TextView mTvRealTimePowerEnAmeter;
        @BindView(R.id.tvFluxPowerEnAmeter)
        TextView mTvFluxPowerEnAmeter;
        @BindView(R.id.tvAmeterChartTitle)
        TextView mTvAmeterChartTitle;
        @BindView(R.id.tvSelf1EnAmeter)
        TextView mTvSelf1EnAmeter;
        @BindView(R.id.tvSelf1PerEnAmeter)
        TextView mTvSelf1PerEnAmeter;
        @BindView(R.id.tvSelf1NoteEnAmeter)
        TextView mTvSelf1NoteEnAmeter;
        @BindView(R.id.tvSelf2EnAmeter)
        TextView mTvSelf2EnAmeter;
        @BindView(R.id.tvSelf2PerEnAmeter)
        TextView mTvSelf2PerEnAmeter;
        @BindView(R.id.tvSelf2NoteEnAmeter)
        TextView mTvSelf2NoteEnAmeter;
        @BindView(R.id.tvEpv1EnAmeter)
        TextView mTvEpv1EnAmeter;
        @BindView(R.id.tvEpv1PerEnAmeter)
        TextView mTvEpv1PerEnAmeter;
        @BindView(R.id.tvEpv1NoteEnAmeter)
        TextView mTvEpv1NoteEnAmeter;
        @BindView(R.id.tvEpv2EnAmeter)
        TextView mTvEpv2EnAmeter;
        @BindView(R.id.tvEpv2PerEnAmeter)
        TextView mTvEpv2PerEnAmeter;
        @BindView(R.id.tvEpv2NoteEnAmeter)
        TextView mTvEpv2NoteEnAmeter;
        @BindView(R.id.tvEpvEnAmeter)
        TextView mTvEpvEnAmeter;
        @BindView(R.id.tvEpvNoteEnAmeter)
        TextView mTvEpvNoteEnAmeter;
        @BindView(R.id.tvSelfEnAmeter)
        TextView mTvSelfEnAmeter;
        @BindView(R.id.tvSelfNoteEnAmeter)
        TextView mTvSelfNoteEnAmeter;
        @BindView(R.id.tvDeviceListTitle)
        TextView mTvDeviceListTitle;
        @BindView(R.id.tvDeviceListTitleAll)
        TextView mTvDeviceListTitleAll;
        @BindView(R.id.vDeviceListTitleAll)
        View mVDeviceListTitleAll;

        /**
         * Binding only supplies the RecyclerView. It shows no rows until both a LayoutManager and
         * an adapter are set on it.
         */
        @BindView(R.id.rvStorageOverview)
        RecyclerView mRvStorageOverview;
        @BindView(R.id.tvEnMixTime)
        TextView mTvEnMixTime;
        @BindView(R.id.vEnMixTime)
        View mVEnMixTime;
        /**
         * This holder has a single onCheckedChanged, so every RadioGroup given it as a listener
         * reports to the same method. That method must tell the mix, storage, meter, 5k and
         * inverter-chart groups apart by the group it receives. Calling check() from code fires
         * the listener too, not only a user tap.
         */
        @BindView(R.id.rgEnMixTime)
        RadioGroup mRgEnMixTime;
        @BindView(R.id.tvEnStorageTime)
        TextView mTvEnStorageTime;
        @BindView(R.id.vEnStorageTime)
        View mVEnStorageTime;
        @BindView(R.id.rgEnStorageTime)
        RadioGroup mRgEnStorageTime;
        @BindView(R.id.tvEnAmeterTime)
        TextView mTvEnAmeterTime;
        @BindView(R.id.vEnAmeterTime)
        View mVEnAmeterTime;
        @BindView(R.id.rgEnAmeterTime)
        RadioGroup mRgEnAmeterTime;
        @BindView(R.id.rbEnMixYear)
        RadioButton mRbEnMixYear;
        @BindView(R.id.rbEnStorageYear)
        RadioButton mRbEnStorageYear;
        /**
         * As a TabLayout.OnTabSelectedListener, this holder gets onTabReselected, not
         * onTabSelected, when the tab that is already selected is tapped again. If the same holder
         * is added to more than one TabLayout, the callbacks must tell the layouts apart by the
         * tab's parent.
         */
        /**
         * mix ------>start
         */
        @BindView(R.id.tabHeaderEnMix)
        TabLayout mTabHeaderEnMix;
        @BindView(R.id.tvBarCBatNoteEnStorage)
        TextView mTvBarCBatNoteEnStorage;
        /**
         * mix ------>end
         */
        /**
         * storage --------start
         */
        @BindView(R.id.tabHeaderEnStorage)
        TabLayout mTabHeaderEnStorage;
        @BindView(R.id.tvEnStorageStorageOut)
        AutoFitTextView mTvEnStorageStorageOut;
        @BindView(R.id.tvEnAmeterPvOut)
        AutoFitTextView mTvEnAmeterPvOut;
        @BindView(R.id.tvEnAmeterHomeOut)
        AutoFitTextView mTvEnAmeterHomeOut;
        @BindView(R.id.tvEnAmeterStorageOut)
        AutoFitTextView mTvEnAmeterStorageOut;
        @BindView(R.id.tvEnAmeterGridOut)
        AutoFitTextView mTvEnAmeterGridOut;
        @BindView(R.id.tvEnStoragePvOut)
        AutoFitTextView mTvEnStoragePvOut;
        @BindView(R.id.tvEnStorageHomeOut)
        AutoFitTextView mTvEnStorageHomeOut;
        @BindView(R.id.tvEnStorageGridOut)
        AutoFitTextView mTvEnStorageGridOut;
        @BindView(R.id.vContainerEnMixFlux)
        View mVContainerEnMixFlux;
        @BindView(R.id.vContainerEnAmeterFlux)
        View mVContainerEnAmeterFlux;

        /**
         * storage --------end
         */
        /**
         * storage5k --------start
         */
        @BindView(R.id.tabHeaderEnSotrage5k)
        TabLayout mTabHeaderEnSotrage5k;
        @BindView(R.id.tvBarCBatNoteEnSotrage5k)
        TextView mTvBarCBatNoteEnSotrage5k;
        @BindView(R.id.rbEnSotrage5kYear)
        RadioButton mRbEnSotrage5kYear;
        @BindView(R.id.vEnSotrage5kTime)
        View mVEnSotrage5kTime;
        @BindView(R.id.rgEnSotrage5kTime)
        RadioGroup mRgEnSotrage5kTime;
        @BindView(R.id.tvEnSotrage5kPvOut)
        AutoFitTextView mTvEnSotrage5kPvOut;
        @BindView(R.id.tvEnSotrage5kHomeOut)
        AutoFitTextView mTvEnSotrage5kHomeOut;
        @BindView(R.id.tvEnSotrage5kTime)
        TextView mTvEnSotrage5kTime;
        @BindView(R.id.rbEnSotrage5kMonth)
        RadioButton mRbEnSotrage5kMonth;
        @BindView(R.id.rbEnSotrage5kDay)
        RadioButton mRbEnSotrage5kDay;
        @BindView(R.id.rbEnSotrage5kTotal)
        RadioButton mRbEnSotrage5kTotal;
        @BindView(R.id.rbEnStorageDay)
        RadioButton mRbEnStorageDay;
        @BindView(R.id.rbEnStorageMonth)
        RadioButton mRbEnStorageMonth;
        @BindView(R.id.rbEnStorageTotal)
        RadioButton mRbEnStorageTotal;

        @BindView(R.id.sysInv)
        View sysInv;
        @BindView(R.id.tvInv1ChartTime)
        TextView mTvInv1ChartTime;
        @BindView(R.id.vInv1ChartTime)
        View mVInv1ChartTime;
        @BindView(R.id.tvToday2EnTlxOvervew)
        TextView mTvToday2EnTlxOvervew;
        @BindView(R.id.tvToday2ValueEnTlxOvervew)
        TextView mTvToday2ValueEnTlxOvervew;
        @BindView(R.id.tvToday3EnTlxOvervew)
        TextView mTvToday3EnTlxOvervew;
        @BindView(R.id.tvToday3ValueEnTlxOvervew)
        TextView mTvToday3ValueEnTlxOvervew;
        @BindView(R.id.tvInv1ChartTitle)
        TextView mTvInv1ChartTitle;
        @BindView(R.id.vInv1ChartNote2)
        View mVInv1ChartNote2;
        @BindView(R.id.tvToGridNoteEnTlxOvervew)
        TextView mTvToGridNoteEnTlxOvervew;
        @BindView(R.id.tvToGridEnTlxOvervew)
        TextView mTvToGridEnTlxOvervew;
        @BindView(R.id.tvInv1NowPowerNote1)
        TextView mTvInv1NowPowerNote1;
        @BindView(R.id.tvInv1NowPowerNote2)
        TextView mTvInv1NowPowerNote2;
        @BindView(R.id.tvInv1NowPower)
        TextView mTvInv1NowPower;
        @BindView(R.id.tvInv1ChartNote1)
        TextView mTvInv1ChartNote1;
        @BindView(R.id.tvBat)
        AutoFitTextView mTvBat;

        @BindView(R.id.tvEnMixPvOut)
        AutoFitTextView mTvEnMixPvOut;
        @BindView(R.id.tvEnMixHomeOut)
        AutoFitTextView mTvEnMixHomeOut;
        @BindView(R.id.tvEnMixStorageOut)
        AutoFitTextView mTvEnMixStorageOut;
        @BindView(R.id.tvEnMixGridOut)
        AutoFitTextView mTvEnMixGridOut;

        @BindView(R.id.tvEnSotrage5kGridOut)
        AutoFitTextView mTvEnSotrage5kGridOut;
        @BindView(R.id.tvEnSotrage5kStorageOut)
        AutoFitTextView mTvEnSotrage5kStorageOut;

        @BindView(R.id.rgInv1ChartTime)
        RadioGroup mRgInv1ChartTime;
        @BindView(R.id.rbInv1ChartTotal)
        RadioButton mRbInv1ChartTotal;

        /**
         * Same id as the fragment's mRlMarquee. Inside this class the name refers to this field,
         * and this is the one the marquee click hides.
         */
        @BindView(R.id.rlMarquee)
        RelativeLayout mRlMarquee;

        @BindView(R.id.rbInv1ChartYear)
        RadioButton mRbInv1ChartYear;
        @BindView(R.id.rbInv1ChartMonth)
        RadioButton mRbInv1ChartMonth;
        @BindView(R.id.rbInv1ChartDay)
        RadioButton mRbInv1ChartDay;
        //能量管理
        @BindView(R.id.tv_mix_unit)
        TextView tvMixUnit;
        @BindView(R.id.tv_storage_unit)
        TextView tvStorageUnit;
        @BindView(R.id.tv_storage5k_unit)
        TextView tvStorage5kUnit;
        @BindView(R.id.tv_mix_unit_2)
        TextView tvMixUnit2;
        @BindView(R.id.tv_storage_unit_2)
        TextView tvStorageUnit2;
        @BindView(R.id.tv_storage5k_unit_2)
        TextView tvStorage5kUnit2;

        @BindView(R.id.sysTitle)
        View sysTitle;
        @BindView(R.id.totalHeader)
        View totalHeader;
        @BindView(R.id.tv_ameter_unit)
        TextView tvAmeterUnit;

        /**
         * One visibility flag per series, four per chart, all starting visible.
         */
        /**
         * True means the label shows textNormalColor. False means it shows textClickColor and
         * showAllText will reset it.
         */
        //折线的开关
        private boolean isAmeterShow1 = true;
        private boolean isAmeterShow2 = true;
        private boolean isAmeterShow3 = true;
        private boolean isAmeterShow4 = true;
        /**
         * In each of these flag groups, ShowN stands for series index N-1 of its chart, in button
         * order: PV, storage, home, grid. true, the start value, means the series is drawn, as on
         * a freshly loaded chart.
         */
        private boolean isMixShow1 = true;
        private boolean isMixShow2 = true;
        private boolean isMixShow3 = true;
        private boolean isMixShow4 = true;
        private boolean isStorageShow1 = true;
        private boolean isStorageShow2 = true;
        private boolean isStorageShow3 = true;
        private boolean isStorageShow4 = true;
        private boolean isStorage5kShow1 = true;
        private boolean isStorage5kShow2 = true;
        private boolean isStorage5kShow3 = true;
        private boolean isStorage5kShow4 = true;
        private int textClickColor;
        private int textNormalColor;
        //mix
        private MixStatusBean mixBean = new MixStatusBean();
        /**
         * One pattern per date type, 0 to 3. Types 2 and 3 both format as year only. Keep the same
         * indices in mSdfs_recover_order, which holds the day-first forms. SimpleDateFormat is not
         * thread-safe, so keep these on the thread that uses them.
         */
        // Formats used to parse the request date, indexed by date type
        /**
         * Indexed by dateType (0 to 3), used to parse the request date; a dateType outside that
         * range throws before any request is sent.
         */
        /**
         * Indexed by dateType (0 day, 1 month, 2 year, 3 total), so callers must pass 0..3. The
         * index is read outside any try, so any other value throws before a request is sent. Entry
         * 3 reuses the year pattern.
         */
        //0-日
        //1-月
        //2-年
        //3-总
        /**
         * Request-date patterns, indexed by dateType (0 to 3). Index 2 and 3 share "yyyy". A
         * dateType outside 0 to 3 throws before any request is sent.
         */
        /**
         * Indexed by date type: 0 day, 1 month, 2 year, and 3 reuses the year pattern. Each
         * dateToday string must match the pattern at its own type's index. Otherwise the parse
         * before a date picker throws and the picker does not open.
         */
        // Date formats indexed by date type: 0 day, 1 month, 2 year, 3 total
        /**
         * 0-day,1-month,2-year,3-total
         */
        private SimpleDateFormat[] mSdfs = {new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), new SimpleDateFormat("yyyy-MM", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()), new SimpleDateFormat("yyyy", Locale.getDefault())};
        // Formats used to display the date, indexed by date type
        /**
         * Same indexes as mSdfs, giving the display order for the header label, e.g. text in
         * "yyyy-MM-dd" form is shown as "dd-MM-yyyy"; types 2 and 3 both show the year only.
         */
        /**
         * Same indexes as mSdfs, in display order. For example, type 0 with "2018-01-20" parses
         * and is shown as "20-01-2018"; type 1 with "2018-01" is shown as "01-2018".
         */
        //0-日
        //1-月
        //2-年
        //3-总
        /**
         * Display patterns at the same index as mSdfs, so a "yyyy-MM-dd" request date is shown as
         * "dd-MM-yyyy" and "yyyy-MM" as "MM-yyyy".
         */
        private SimpleDateFormat[] mSdfs_recover_order = {new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()), new SimpleDateFormat("MM-yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()), new SimpleDateFormat("yyyy", Locale.getDefault())};
        /**
         * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private final int dayTamp = 86400000;
        // Mix---------------------------------
        float groupSpace = 0.06f;
        float barSpace = 0.02f;
        float barWidth = 0.45f;
        int barGroupCount = 7;
        /**
         * barStart, barEnd and barGroupCount are written by parseBarChart2Data and read by both
         * setBarChart2Data methods, so parsing must run before drawing.
         */
        float barStart = 1f;
        /**
         * The constructor overwrites this and the other dateToday fields with the current date as
         * yyyy-MM-dd.
         */
        /**
         * This date and dateTypeMix are shared by the mix (4), SPA 3k (7) and TLXH (19) views.
         */
        /**
         * Each panel keeps a date string and a type index into mSdfs, and the two must agree. The
         * previous step, the next step and the picker all parse the string with that type's
         * pattern.
         */
        /**
         * storage5k --------end
         */
        /**
         * mix
         */
        private String dateTodayMix = "2017-04-01";
        /**
         * Index into mSdfs. Selecting a tab always resets it to 0 (day). The storage and 5k fields
         * below follow the same rule.
         */
        private int dateTypeMix = 0;
        /**
         * Equals the length of colorsMix and colors_aMix.
         */
        private final int lineChartCount = 4;
        /**
         * Series order is pv, home, grid, bat. colors_aMix pairs with it index for index.
         */
        /**
         * colorsMix and colors_aMix go to setLineChartData in that order, but to setBarChart4Data
         * in reverse order.
         */
        /**
         * Series colors passed to the chart helpers; the Ameter0 pair is used only by the ammeter
         * day view, the Mix pair by both mix charts.
         */
        int[] colorsMix = new int[]{R.color.pv_line_mix, R.color.home_line_mix, R.color.grid_line_mix, R.color.bat_line_mix};
        int[] colors_aMix = new int[]{R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix, R.color.bat_line_a_mix};
        // inverter
        //逆变器时间查询控制
        private String dateTodayInv = "2017-04-01";
        /**
         * Must stay in 0..3, because it indexes both format arrays; any other value throws before
         * the request is sent.
         */
        private int dateTypeInv = 0;
        /**
         * Set to true by startStorageAnim. Only startStorageAnim0 and startStorageAnim1 check it
         * before each loop, so clearing it stops those two loops at their next restart.
         */
        private boolean isAnimation = false;
        private final int storageTime = 1000;
        // storage
        //储能时间查询控制
        /**
         * storage
         */
        private String dateTodayStorage = "2017-04-01";
        private int dateTypeStorage = 0;
        /**
         * The order here is pv, storage, home, grid, which differs from the mix order. Series must
         * be supplied in this order.
         */
        int[] colorsStorage = new int[]{R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line};
        int[] colors_aStorage = new int[]{R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a};
        /**
         * Parsed from deviceType. A non-numeric value throws, and the catch in success skips every
         * view update that follows it.
         */
        /**
         * 0 selects the storage layout without the second chart on tab 0. Any other value shows
         * it.
         */
        private int mStorageType = 0;
        // 5k
        private int dateTypeStorage5k = 0;
        /**
         * storage5k
         */
        private String dateTodayStorage5k = "2017-04-01";
        int[] colorsStorage5k = new int[]{R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line};
        int[] colors_aStorage5k = new int[]{R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a};
        //ameter
        int[] colorsAmeter = new int[]{R.color.pv_line_mix, R.color.home_line_mix, R.color.grid_line_mix};
        int[] colors_aAmeter = new int[]{R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix};

        int[] colorsAmeter0 = new int[]{R.color.pv_line_mix, R.color.bat_line_mix, R.color.home_line_mix, R.color.grid_line_mix};
        int[] colors_aAmeter0 = new int[]{R.color.pv_line_a_mix, R.color.bat_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix};
        private int dateTypeAmeter = 0;
        private String dateTodayAmeter = "2017-04-01";
        /**
         * The constructor replaces this with 3 dp in pixels, e.g. 9 px at density 3.
         */
        private float maxMoveX = 20;

        /**
         * Reads getActivity(), so create this holder only while the fragment is attached.
         */
        public HeaderViewHolder() {
            // All five charts start on the same date.
            String formatDate = MyControl.getFormatDate("yyyy-MM-dd", null);
            dateTodayMix = formatDate;
            dateTodayInv = formatDate;
            dateTodayStorage = formatDate;
            dateTodayStorage5k = formatDate;
            dateTodayAmeter = formatDate;
            maxMoveX = MyUtils.dip2px(getActivity(), 3f);
        }

        /**
         * Call only after the views are bound and mContext is set. Every chart, tab and listener
         * is configured here, so running it twice would add duplicate tabs and listeners.
         */
        public void init() {
            textClickColor = ContextCompat.getColor(mContext, R.color.grid_bg_white);
            textNormalColor = ContextCompat.getColor(mContext, R.color.note_bg_white);
            String powerEnergyTitle = Fragment1V3.this.getString(R.string.m491功率) + " | " + Fragment1V3.this.getString(R.string.m产生能量);
            mRvStorageOverview.setLayoutManager(new LinearLayoutManager(mContext));
            mOverviewBeans = new ArrayList<>();
            mV3OverviewAdapter = new Fragment1v3OverviewAdapter(mOverviewBeans);
            mRvStorageOverview.setAdapter(mV3OverviewAdapter);
            // Must follow the adapter setup above, since it calls replaceData on
            // mV3OverviewAdapter. A null argument leaves only the header row.
            setRvStorageOverviewData(null);

            mAnimAlpah1 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_1);
            mAnimAlpah2 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_2);
            mAnimAlpah3 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_3);
            calendar = Calendar.getInstance();
            // Three tabs in this order: power/energy, SOC, charge/discharge. The 5k header uses
            // the same order.
            energyTitles = new String[]{powerEnergyTitle, "SOC",
                    Fragment1V3.this.getString(R.string.m充放电)};
            tvMixUnit.setText("kWh");
            MyUtils.initLineChart(mContext, mLineCEnMix, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            initBarChart4(mBarCEnMix);
            mRgEnMixTime.setOnCheckedChangeListener(this);
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnMix.newTab();
                // Only index 0 is added as selected.
                mTabHeaderEnMix.addTab(tab, i == 0);
                tab.setText(energyTitles[i]);
                // Every tab is tagged with its own TabLayout, because one listener serves all
                // three headers and tells them apart by this tag.
                tab.setTag(mTabHeaderEnMix);
            }
            // The index order is charge, then discharge. It must match barColors and barColorsHigh
            // below, index for index.
            barLables = new ArrayList<>();
            barLables.add(Fragment1V3.this.getString(R.string.m558充电));
            barLables.add(Fragment1V3.this.getString(R.string.m559放电));
            barColors = new ArrayList<>();
            barColorsHigh = new ArrayList<>();
            barColors.add(ContextCompat.getColor(mContext, R.color.chart_green_normal));
            barColors.add(ContextCompat.getColor(mContext, R.color.bar_data2));
            barColorsHigh.add(ContextCompat.getColor(mContext, R.color.chart_green_click));
            barColorsHigh.add(ContextCompat.getColor(mContext, R.color.bar_data2_click));
            // The listener is attached only after all tabs exist, so selecting the first tab while
            // building does not fire onTabSelected.
            mTabHeaderEnMix.addOnTabSelectedListener(this);
            MyUtils.initLineChart(mContext, mLineCSocEnMix, 1, "W", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);

            MyUtils.initBarChartEnergy(mContext, mBarCBatEnMix, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white, 7, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor);
            MyUtils.initLineChart(mContext, mLineCSocChargeEnMix, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);

            mTvInv1ChartTitle.setText(powerEnergyTitle);
            mTvinchartTitle.setText(R.string.m功率);
            mTvinchartUnit.setText(" (W)");
            MyUtils.initLineChart(mContext, mLineCInv1Chart, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            mLineCInv1Chart.setScaleXEnabled(true);
            MyUtils.initBarChart(mContext, mBarCInv1Chart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            mRgInv1ChartTime.setOnCheckedChangeListener(this);
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnStorage.newTab();
                mTabHeaderEnStorage.addTab(tab, i == 0);
                tab.setText(energyTitles[i]);
                tab.setTag(mTabHeaderEnStorage);
            }
            barLablesStorage = new ArrayList<>();
            barLablesStorage.add(Fragment1V3.this.getString(R.string.m558充电));
            barLablesStorage.add(Fragment1V3.this.getString(R.string.m559放电));
            mTabHeaderEnStorage.addOnTabSelectedListener(this);
            mRgEnStorageTime.setOnCheckedChangeListener(this);
            tvStorageUnit.setText("W");
            MyUtils.initLineChart(mContext, mLineCEnStorage, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initLineChart(mContext, mLineCSocEnStorage, 1, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);

            MyUtils.initBarChartEnergy(mContext, mBarCBatEnStorage, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white, 7, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor);
            initBarChart4(mBarCEnStorage);

            // 5k 光伏 - 电池
            energyTitlesStorage5k = new String[]{Fragment1V3.this.getString(R.string.m491功率) + "|" + Fragment1V3.this.getString(R.string.m201电量),
                    "SOC",
                    Fragment1V3.this.getString(R.string.m充放电)};
            for (int i = 0; i < energyTitlesStorage5k.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnSotrage5k.newTab();
                mTabHeaderEnSotrage5k.addTab(tab, i == 0);
                tab.setText(energyTitlesStorage5k[i]);
                tab.setTag(mTabHeaderEnSotrage5k);
            }
            mTabHeaderEnSotrage5k.addOnTabSelectedListener(this);
            mRgEnSotrage5kTime.setOnCheckedChangeListener(this);
            tvStorage5kUnit.setText("W");
            MyUtils.initLineChart(mContext, mLineCEnSotrage5k, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initLineChart(mContext, mLineCSocEnSotrage5k, 1, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);

            MyUtils.initBarChartEnergy(mContext, mBarCBatEnSotrage5k, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white, 7, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor);
            mTvAmeterChartTitle.setText(powerEnergyTitle);
            tvAmeterUnit.setText("W");
            MyUtils.initLineChart(mContext, mLineCEnAmeter, 2, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            // Horizontal zoom and double-tap zoom are off but dragging stays on, so the 15 bars
            // are reached by panning.
            MixUtil.initBarChartEnergy(mContext, mBarCEnAmeter, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, 15, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, true);
            mBarCEnAmeter.setScaleXEnabled(false);
            mBarCEnAmeter.setDragEnabled(true);
            mBarCEnAmeter.setDoubleTapToZoomEnabled(false);
            setChartListener(mBarCEnAmeter);
            Description description = mBarCEnAmeter.getDescription();
            description.setEnabled(true);
            description.setText("kWh");
            // Puts the kWh label at x30 horizontally and y 0, centred on that point.
            description.setPosition(Fragment1V3.this.getResources().getDimension(R.dimen.x30), 0);
            description.setTextAlign(Paint.Align.CENTER);
            description.setTextColor(Color.GRAY);

            mRgEnAmeterTime.setOnCheckedChangeListener(this);

        }

        /**
         * Always rebuilds the whole list: one header row, then one row per title. Content rows are
         * added only when the titles and content are both non-null and the same size. Otherwise
         * only the header is shown.
         */
        private void setRvStorageOverviewData(List<String> content) {
            // Titles depend on mNowDeviceType, which is still 0 during init.
            List<String> overviewTitle = getStorageOverviewTitle(mNowDeviceType);
            List<StorageOverviewBean> data = new ArrayList<>();
            StorageOverviewBean header = new StorageOverviewBean();
            header.setColorId(R.color.note_bg_white);
            header.setTitle(Fragment1V3.this.getString(R.string.m58));
            header.setContent(String.format("%s/%s(kWh)", Fragment1V3.this.getString(R.string.m63), Fragment1V3.this.getString(R.string.m64)));
            data.add(header);
            if (overviewTitle != null && content != null && overviewTitle.size() == content.size()) {
                for (int i = 0; i < overviewTitle.size(); i++) {
                    StorageOverviewBean bean = new StorageOverviewBean();
                    bean.setColorId(R.color.content_bg_white);
                    bean.setTitle(overviewTitle.get(i));
                    bean.setContent(content.get(i));
                    data.add(bean);
                }
            }
            mV3OverviewAdapter.replaceData(data);
        }





        /**
         * This builds the overview tab titles for a device type flag. A flag not listed here, such
         * as 0, returns an empty list.
         */
        public List<String> getStorageOverviewTitle(int flag) {
            List<String> mTitles = new ArrayList<>();
            switch (flag) {
                case 1:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m60));
                    break;
                case 2:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m60));
                    mTitles.add(Fragment1V3.this.getString(R.string.m621_s));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));

                    break;
                case 3:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m60));
                    mTitles.add(Fragment1V3.this.getString(R.string.m621_s));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    mTitles.add(Fragment1V3.this.getString(R.string.mSpf5k_充电电量));

                    break;
                case 4:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m177电池放电));
                    mTitles.add(Fragment1V3.this.getString(R.string.m213馈回电网));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    break;
                case 7:
                    mTitles.add(Fragment1V3.this.getString(R.string.m177电池放电));
                    mTitles.add(Fragment1V3.this.getString(R.string.m213馈回电网));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    mTitles.add(Fragment1V3.this.getString(R.string.m光伏逆变器发电));

                    break;
                case 19:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m177电池放电));
                    mTitles.add(Fragment1V3.this.getString(R.string.m213馈回电网));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    mTitles.add(Fragment1V3.this.getString(R.string.mSpf5k_充电电量));
                    break;
                case 100:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m213馈回电网));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    mTitles.add(Fragment1V3.this.getString(R.string.m263电网取电));
                    break;
            }
            return mTitles;
        }


        /**
         * This maps a date type to its pattern. 1 gives a month ("yyyy-MM"), 2 and 3 give a year
         * ("yyyy"), and any other value gives a day ("yyyy-MM-dd").
         */
        public String getFormatByType(int type) {
            String format;
            if (type == 1) {
                format = "yyyy-MM";
            } else if (type == 2 || type == 3) {
                format = "yyyy";
            } else {
                format = "yyyy-MM-dd";
            }
            return format;
        }

        /**
         * This steps the date of the given device type forward by one calendarField unit. Types 4,
         * 7 and 19 share dateTodayMix, so paging one of them also moves the others. The read
         * switch and the write switch must list the same types, so the value that is parsed is the
         * value that is written back.
         */
        private void refreshByAddTime(String format, int calendarField, int type) {
            Calendar calendar = Calendar.getInstance();
            String nowTime = "";
            switch (type) {
                case 7:
                case 19:
                case 4:
                    nowTime = dateTodayMix;
                    break;
                case 0:
                    nowTime = dateTodayInv;
                    break;
                case 2:
                    nowTime = dateTodayStorage;
                    break;
                case 100:
                    nowTime = dateTodayAmeter;
                    break;
                case 3:
                    nowTime = dateTodayStorage5k;
                    break;
            }
            calendar.setTimeInMillis(MyUtils.dataToTimetamps(format, nowTime));
            calendar.add(calendarField, 1);
            //不能翻到未来的日期
            boolean forecast = MyUtils.isFutureTime(mContext,2, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // If the shifted date lies in the future, nothing is stored and nothing is reloaded.
            // The date stays where it was.
            if (forecast) {
                return;
            }
            long nowMillis = calendar.getTimeInMillis();
            // The new date is written back in the same format it was parsed with, so the next step
            // can parse it again.
            String time = new SimpleDateFormat(format).format(new Date(nowMillis));
            switch (type) {
                case 7:
                case 19:
                case 4:
                    dateTodayMix = time;
                    break;
                case 0:
                    dateTodayInv = time;
                    break;
                case 2:
                    dateTodayStorage = time;
                    break;
                case 100:
                    dateTodayAmeter = time;
                    break;
                case 3:
                    dateTodayStorage5k = time;
                    break;
            }
            refreshDeviceOverview(type);

        }


        /**
         * showAllText runs before every type's refresh, including for a type not listed here,
         * where it is the only thing done. Types 1 and 2 both load through the 3k storage path.
         */
        private void refreshDeviceOverview(int type) {
            showAllText();
            switch (type) {
                case 1:
                case 2:
                   refreshEnergyStorage3k();
                   break;
                case 4:
                   refreshEnergyMix();
                   break;
                case 0:
                    refreshEnergyInv();
                    break;
                case 3:
                   refreshEnergyStorage5k();
                   break;
                case 7:
                   refreshEnergySpa3k();
                   break;
                case 100:
                    refreshEnergyAmmeter();
                    break;
                case 19://TLXH
                    refreshEnergyTlxh();
                    break;
            }
        }

        /**
         * Double-tap zoom is turned off, so double taps do not change the chart's zoom. The "kWh"
         * description is placed at x = R.dimen.x30 and y = 0.
         */
        public void initBarChart4(BarChart mChart) {
            MixUtil.initBarChartEnergy(mContext,mChart,"kWh",true,R.color.note_bg_white,R.color.grid_bg_white,R.color.white,
                    15,true,R.color.grid_bg_white,true,R.color.white,R.color.highLightColor,false);
            mChart.setDragEnabled(true);
            // 是否可以双击进行缩放
            mChart.setDoubleTapToZoomEnabled(false);
            Description description = mChart.getDescription();
            description.setEnabled(true);
            description.setText("kWh");
            description.setPosition(getResources().getDimension(R.dimen.x30),0);
            description.setTextAlign(Paint.Align.CENTER);
            description.setTextColor(Color.GRAY);
            setChartListener(mChart);
        }

        /**
         * The chart keeps its own touch handling because the listener returns false. Once the
         * finger has moved horizontally more than maxMoveX from where it went down, the parent is
         * asked not to intercept, so a chart drag is not taken over by a scrolling container.
         * ACTION_UP releases that request.
         */
        public void setChartListener(Chart mChart) {
            mChart.setOnTouchListener((v, event) -> {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mDownLast = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(event.getX() - mDownLast) > maxMoveX) {
                            mChart.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mChart.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            });

        }

        /**
         * Both chart data paths assume barYList holds at least dataSets lists, and that
         * colorsAmeter, colors_aAmeter and the three-label array hold at least dataSets entries.
         * So dataSets is limited to 1..3. The widths are sized so that one group spans exactly one
         * x unit: groupWidth = dataSets * (barWidth + barSpace) + groupSpace = 0.92 + 0.08 = 1.0.
         * For example, with 3 sets barWidth = 0.3067 * 0.87 ≈ 0.267 and barSpace ≈ 0.040; with 2
         * sets they are ≈ 0.400 and ≈ 0.060.
         */
        private void setBarChart4DataAmeter(BarChart mChart, List<ArrayList<BarEntry>> barYList, int dataSets) {
            //最多支持三根柱子
            float groupSpace = 0.08f;
            //多柱子需要微调
            float barWidth = ((1f - groupSpace) / dataSets) * 0.87f;
            float barSpace = (1f - groupSpace) / dataSets - barWidth;
            LogUtil.i("barYList-->"+barYList);
            if(mChart == null || barYList == null){
                return;
            }
            List<IBarDataSet> sets = new ArrayList<>();
            BarData barData = mChart.getBarData();
            // An existing chart with enough data sets gets its values swapped in place. Colors,
            // labels, legend and bar width from the first build are kept. Only the axis range and
            // grouping are recomputed.
            if (barData != null && barData.getDataSetCount()>=dataSets&&barYList.size()>0){
                    ArrayList<BarEntry> values0 = barYList.get(0);
                    //更新数据
                    for (int i = 0; i < dataSets; i++) {
                        BarDataSet            mChartData = (BarDataSet) barData.getDataSetByIndex(i);
                        mChartData.setValues(barYList.get(i));
                    }
                // The axis runs from the first entry's x across one group width per entry. For
                // example, first x = 0 with 12 entries and a group width of 1.0 gives a range of
                // 0..12.
                mChart.getXAxis().setAxisMinimum(values0.get(0).getX());
                mChart.getXAxis().setAxisMaximum(values0.get(0).getX() +
                        mChart.getBarData().getGroupWidth(groupSpace, barSpace) * values0.size());
                //对齐柱状图
                mChart.groupBars(values0.get(0).getX(), groupSpace, barSpace);
                ((BarData)mChart.getData()).notifyDataChanged();
                // The BarData is notified first so it recalculates its min/max. Then the chart is
                // notified so it rebuilds its axes from those bounds.
                mChart.notifyDataSetChanged();
            }else {
                if (barYList.size()>0){
                    String[] strings = {getString(R.string.photovoltaic_generatingcapacity),getString(R.string.photovoltaic_generatingcapacitya),Fragment1V3.this.getString(R.string.m213馈回电网)};
                    ArrayList<BarEntry> values0 = barYList.get(0);
                    if (values0 != null && values0.size() > 0) {


                        for (int i = 0; i < dataSets; i++) {

                            BarDataSet            set1 = new BarDataSet(barYList.get(i), strings[i]);
                            set1.setColor(ContextCompat.getColor(mContext, colorsAmeter[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, colors_aAmeter[i]));

                            sets.add(set1);
                        }


                        Legend    mLegend = mChart.getLegend();
                        //字体颜色
                        mLegend.setTextColor(ContextCompat.getColor(mContext,R.color.note_bg_white));
                        getResources().getDimensionPixelSize(R.dimen.xa16);
                        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        mLegend.setFormToTextSpace(5); // 图例形状和文字之间的距离
                        mLegend.setXEntrySpace(20); // 图例之间水平方向上的距离
                        mChart.setData(new BarData(sets));
                        // The bar width must be set before getGroupWidth below, because the group
                        // width is computed from the bar width.
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(values0.get(0).getX());
                        mChart.getXAxis().setAxisMaximum(values0.get(0).getX() +
                                mChart.getBarData().getGroupWidth(groupSpace, barSpace) * values0.size());
                        //对齐柱状图
                        mChart.groupBars(values0.get(0).getX(), groupSpace, barSpace);
                    }
                }
            }
            // This runs on both paths, so every refresh, not just the first build, replays the Y
            // animation.
            mChart.animateY(1000);
            mChart.invalidate();//刷新界面

        }

        /**
         * The widths here are fixed rather than derived from dataSets. A group spans dataSets *
         * 0.23 + 0.08, which is exactly 1.0 x unit only for 4 sets (0.92 + 0.08). Fewer sets leave
         * a gap inside each unit. colors and highColors must hold at least dataSets entries.
         */
        private void setBarChart4Data(BarChart mChart, List<ArrayList<BarEntry>> barYList, int dataSets, int[] colors, int[] highColors
        ) {
            float groupSpace = 0.08f;
            float barSpace = 0.02f;
            float barWidth = 0.21f;
            LogUtil.i("barYList-->"+barYList);
            if(mChart == null || barYList == null){
                return;
            }
            List<IBarDataSet> sets = new ArrayList<>();
            BarData barData = mChart.getBarData();
            if (barData != null && barData.getDataSetCount()>=dataSets&&barYList.size()>0){
                ArrayList<BarEntry> values0 = barYList.get(0);
                //更新数据
                for (int i = 0; i < dataSets; i++) {
                    BarDataSet            mChartData = (BarDataSet) barData.getDataSetByIndex(i);
                    mChartData.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMinimum(values0.get(0).getX());
                mChart.getXAxis().setAxisMaximum(values0.get(0).getX() +
                        mChart.getBarData().getGroupWidth(groupSpace, barSpace) * values0.size());
                //对齐柱状图
                mChart.groupBars(values0.get(0).getX(), groupSpace, barSpace);
                ((BarData)mChart.getData()).notifyDataChanged();
                mChart.notifyDataSetChanged();
            }else {
                if (barYList.size()>0){
                    ArrayList<BarEntry> values0 = barYList.get(0);
                    if (values0 != null && values0.size() > 0) {

                        for (int i = 0; i < dataSets; i++) {
                            String label = "";

                            BarDataSet            set1 = new BarDataSet(barYList.get(i), label);
                            set1.setColor(ContextCompat.getColor(mContext, colors[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, highColors[i]));
                            sets.add(set1);
                        }

                        mChart.setData(new BarData(sets));
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(values0.get(0).getX());
                        mChart.getXAxis().setAxisMaximum(values0.get(0).getX() +
                                mChart.getBarData().getGroupWidth(groupSpace, barSpace) * values0.size());
                        //对齐柱状图
                        mChart.groupBars(values0.get(0).getX(), groupSpace, barSpace);
                    }
                }
            }
            mChart.animateY(1000);
            mChart.invalidate();//刷新界面

        }




        /**
         * With no overview or no events, an empty string is passed on instead of a JSON array.
         */
        public void jumpWarn() {
            String json = "";
            if (mOverviewBean!=null){
                List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList = mOverviewBean.getEventMessBeanList();
                if (eventMessBeanList != null && eventMessBeanList.size() > 0) {
                    Gson gson = new Gson();
                    json = gson.toJson(eventMessBeanList);
                }
            }
            OverViewEventActivity.jumpActivity(getActivity(),json);
        }

        /**
         * A null mOverviewBean or plant bean throws here. The exception is printed and the map
         * screen is not opened.
         */
        public void jumpLocation() {

            try {
                OVUserCenterDataBean.EventMessBeanListBean eventMessBeanListBean = new OVUserCenterDataBean.EventMessBeanListBean();
                PlantInfoBean plantBean = mOverviewBean.getPlantBean();
                eventMessBeanListBean.setPlantAddress(plantBean.getPlantAddress());
                eventMessBeanListBean.setCountry(plantBean.getCountry());
                eventMessBeanListBean.setCity(plantBean.getCity());
                eventMessBeanListBean.setPlant_lat(plantBean.getPlant_lat());
                eventMessBeanListBean.setPlant_lng(plantBean.getPlant_lng());
                eventMessBeanListBean.setPlantName(plantBean.getPlantName());
                Gson gson = new Gson();
                String json = gson.toJson(eventMessBeanListBean);
                GoogleMap2Activity.jumpActivity(getActivity(),json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * In the mode flagged by Cons.isflag, a toast is shown and the editor is not opened.
         * Otherwise Cons.userBean must be non-null, because its account name and password are
         * forwarded as extras.
         */
        private void editPlant(String plantId) {
            if (Cons.isflag) {
                T.toast(R.string.all_experience);
                return;
            }
            Intent intent = new Intent(getActivity(), AddPlantV2Activity.class);
            intent.putExtra("pId", plantId);
            intent.putExtra("addOrEdit", 2);
            intent.putExtra("accountName", Cons.userBean.accountName);
            intent.putExtra("password", Cons.userBean.getPassword());
            startActivity(intent);
        }


        /**
         * mNowDeviceType must be set before refreshDeviceOverview, which dispatches on it.
         */
        public void refreshMixData() {
            mNowDeviceType = 4;
            refreshEnergyOverviewMix();
            getMixSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorage3kData() {
            mNowDeviceType = 2;
            refreshEnergyOverviewStorage();
            getStorage3kSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorage2kData() {
            mNowDeviceType = 1;
            refreshEnergyOverviewStorage();
            getStorage3kSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorage5kData() {
            mNowDeviceType = 3;
            isSacolar = false;
            refreshEnergyOverviewStorage();
            getStorage5kSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * This uses the same device type as the 5k storage. isSacolar is set to true first so the
         * later loaders can tell the two apart.
         */
        public void refreshStorageSacolarData() {
            mNowDeviceType = 3;
            isSacolar = true;
            refreshEnergyOverviewStorageSK();
            getStorageSacolarSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * The note labels are written through the outer mHolder, so mHolder must already be
         * assigned when this runs.
         */
        public void refreshStorageSpa3kData() {
            mHolder.mTvEpvNoteEnMix.setText(R.string.m217馈回电网);
            mHolder.mTvEpv2NoteEnMix.setText(R.string.m光伏逆变器发电);
            mHolder.mTvEpv1NoteEnMix.setText(R.string.m177电池放电);
            mNowDeviceType = 7;
            refreshEnergyOverviewSpa();
            getSpa3KSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * Tab 0 leaves the flux container and dry status as they are. Any other tab hides them
         * before the energy refresh.
         */
        public void refreshStorageTlxhData() {
            mNowDeviceType = 19;
            refreshEnergyOverviewTlxh();
            getTLXHSysStatus();
            if (mTabHeaderEnMix.getSelectedTabPosition() == 0) {

            } else {
                MyUtils.hideAllView(View.GONE, mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew);
            }
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * Unlike the other device types, this calls the energy refresh directly instead of going
         * through refreshDeviceOverview, so showAllText is not run.
         */
        public void refreshInv1Data() {
            mNowDeviceType = 0;
            getInvStatus(mPlantId);
            refreshEnergyInv();
        }

        /**
         * This calls refreshEnergyAmmeter directly, skipping refreshDeviceOverview and its
         * showAllText.
         */
        public void refreshAmeterData() {
            mNowDeviceType = 100;
            refreshEnergyOverviewAmeter();
            getAmmeterMaxSysStatus();
            refreshEnergyAmmeter();
        }


        public void refreshEnergyMix() {
            refreshEnergyProMix(dateTodayMix, dateTypeMix);
            refreshStorageEnergyMix(dateTodayMix);
        }

        public void refreshEnergyAmmeter() {
            refreshEnergyProAmmeter(dateTodayAmeter, dateTypeAmeter);
        }

        public void refreshEnergyStorage5k() {
            refreshEnergyProStorage5k(dateTodayStorage5k, dateTypeStorage5k);
            refreshStorageEnergyStorage5k(dateTodayStorage5k);
        }

        /**
         * SPA 3k reads the mix date and date type rather than keeping its own.
         */
        public void refreshEnergySpa3k() {
            refreshEnergyProSpa3k(dateTodayMix, dateTypeMix);
            refreshStorageEnergySpa3k(dateTodayMix);
        }

        /**
         * Only one request is made per call. Tab 0 loads the production chart and any other tab
         * loads the storage chart.
         */
        public void refreshEnergyTlxh() {
            if (mTabHeaderEnMix.getSelectedTabPosition() == 0) {
                refreshEnergyProTlxh(dateTodayMix,dateTypeMix);
            } else {
                refreshStorageEnergyTlxh(dateTodayMix);
            }
        }

        public void refreshEnergyStorage3k() {
            refreshEnergyProStorage3k(dateTodayStorage, dateTypeStorage);
            refreshStorageEnergyStorage3k(dateTodayStorage);
        }

        /**
         * Loads the inverter chart for dateTodayInv and dateTypeInv. Day uses the line chart,
         * every other range uses the bar chart.
         */
        public void refreshEnergyInv() {
            Date date = MyUtils.getParseDate(mSdfs[dateTypeInv], dateTodayInv);
            // If the date does not parse, the time label keeps its previous text, but the request
            // is still sent.
            if (date != null) {
                String time = MyUtils.dateToString(mSdfs_recover_order[dateTypeInv], date);
                mTvInv1ChartTime.setText(time);
            }

            GetUtil.getParams(Urlsutil.photovoltaicNew(), new PostUtil.postListener() {
                        @Override
                        public void Params(Map<String, String> params) {
                            params.put("plantId", Cons.plant);
                            params.put("date", dateTodayInv);
                            // This endpoint takes the type as index plus one, so day (0) is sent
                            // as 1. refreshEnergyProMix sends its index unchanged.
                            params.put("type", String.valueOf(dateTypeInv + 1));
                        }

                        @Override
                        public void success(String response) {
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                JSONObject jsonObject = jsonResponse.getJSONObject("back").getJSONObject
                                        ("data");
                                // Day view uses the line chart, other ranges the bar chart
                                if (dateTypeInv == 0) {
                                    // Starts with one empty series, matching the series count of 1
                                    // passed to setLineChartData.
                                    dataListLine = new ArrayList<>();
                                    dataListLine.add(new ArrayList<Entry>());
                                    dataListLine = MyUtils.parseLineChart1Data
                                            (dataListLine, jsonObject, 1);
                                    MyUtils.setLineChartData(mContext, mLineCInv1Chart, dataListLine, new
                                            int[]{R.color.chart_green_click_line}, new
                                            int[]{R.color.chart_green_normal_line}, 1, R.color
                                            .note_bg_white);
                                } else {
                                    dataListBar = new ArrayList<>();
                                    dataListBar.add(new ArrayList<BarEntry>());
                                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, jsonObject, 1);
                                    MyUtils.setBarChartData(mContext, mBarCInv1Chart, dataListBar, new
                                            int[]{R.color.chart_green_normal}, new int[]{R.color
                                            .chart_green_click}, 1);

                                }
                            } catch (Exception e) {
                                // On any parse error the chart keeps its previous data.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String msg) {

                        }
                    }
            );
        }

        /**
         * Loads the mix production and consumption totals and charts. dateType must be in 0..3,
         * the same range as the format arrays.
         */
        private void refreshEnergyProMix(final String dateToday, final int dateType) {
            Date date = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            if (date != null) {
                String time = MyUtils.dateToString(mSdfs_recover_order[dateType], date);
                mTvEnMixTime.setText(time);
            }

            // With no mix serial only the time label is updated: no request is made and the
            // refresh indicator is left as it is.
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            PostUtil.post(new Urlsutil().postMixEnergyProdAndCons, new PostUtil.postListener() {
                        @Override
                        public void Params(Map<String, String> params) {
                            params.put("plantId", Cons.plant);
                            params.put("mixId", Fragment1Field.mixSn);
                            params.put("date", dateToday);
                            params.put("type", String.valueOf(dateType));
                        }

                        @Override
                        public void success(String response) {
                            try {
                                // Stops the spinner first, so it stops even when the result code
                                // is not 1 or parsing below throws.
                                swipeRefresh.setRefreshing(false);
                                JSONObject jsonResponse = new JSONObject(response);
                                int resultCode = jsonResponse.getInt("result");
                                if (resultCode != 1) {
                                    return;
                                }
                                JSONObject jsonObject = jsonResponse.getJSONObject("obj");
                                Gson g = new Gson();
                                MixEnergyProBean bean = g.fromJson(jsonObject.toString(), MixEnergyProBean.class);
                                if (bean == null) {
                                    bean = new MixEnergyProBean();
                                }

                                float eCharge = Float.parseFloat(bean.geteCharge());
                                mTvEpvEnMix.setText(eCharge + "kWh");

                                String eChargeTodayPV = bean.geteChargeToday1();
                                String eAcCharge = bean.geteAcCharge();
                                String percentEChar = MyUtils.mathPercent(eCharge, eChargeTodayPV);
                                String percentACChar = MyUtils.mathPercent(eCharge, eAcCharge);
                                mTvEpv1EnMix.setText(eChargeTodayPV + "kWh/" + percentEChar);
                                mTvEpv2EnMix.setText(eAcCharge + "kWh/" + percentACChar);
                                // A zero total skips the division below and forces both shares to
                                // 0%.
                                if (eCharge == 0) {
                                    mTvEpv1PerEnMix.setText("0%");
                                    mTvEpv2PerEnMix.setText("0%");
                                    mPBarEpvEnMix.setProgress(0);
                                    mPBarEpvEnMix.setSecondaryProgress(0);
                                } else {
                                    mTvEpv1PerEnMix.setText(percentEChar);
                                    mTvEpv2PerEnMix.setText(percentACChar);
                                    // The full bar is the total, and the secondary progress is the
                                    // PV share of it. For example, eChargeTodayPV 3 and eCharge 12
                                    // with max 100 give 25.
                                    mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                    float per = ((Float.parseFloat(eChargeTodayPV) / eCharge) * mPBarEpvEnMix.getMax());
                                    mPBarEpvEnMix.setSecondaryProgress(Math.round(per));
                                }

                                float elocalLoad = Float.parseFloat(bean.getElocalLoad());
                                mTvSelfEnMix.setText(elocalLoad + "kWh");

                                String eChargeSelfUse = bean.geteChargeToday2();
                                String etouser = bean.getEtouser();
                                String percentEChargeSelfUse = MyUtils.mathPercent(elocalLoad, eChargeSelfUse);
                                String percentEtouser = MyUtils.mathPercent(elocalLoad, etouser);
                                mTvSelf1EnMix.setText(eChargeSelfUse + "kWh/" + percentEChargeSelfUse);
                                mTvSelf2EnMix.setText(etouser + "kWh/" + percentEtouser);

                                // Same zero guard as the production block, here for the local load
                                // total.
                                if (elocalLoad == 0) {
                                    mTvSelf1PerEnMix.setText("0%");
                                    mTvSelf2PerEnMix.setText("0%");
                                    mPBarSelfEnMix.setProgress(0);
                                    mPBarSelfEnMix.setSecondaryProgress(0);
                                } else {
                                    mTvSelf1PerEnMix.setText(percentEChargeSelfUse);
                                    mTvSelf2PerEnMix.setText(percentEtouser);
                                    mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                    // For example, eChargeSelfUse 4 and elocalLoad 10 with max 100
                                    // give a secondary progress of 40.
                                    float per = ((Float.parseFloat(eChargeSelfUse) / elocalLoad) * mPBarSelfEnMix.getMax());
                                    mPBarSelfEnMix.setSecondaryProgress(Math.round(per));
                                }

                                // The self-use charge is the denominator for both parts of the
                                // "from" line below.
                                float selfUseTotal = Float.parseFloat(eChargeSelfUse);
                                String mixSelf = bean.getEcharge1();
                                // The inverter part is the self-use charge minus the mix part. For
                                // example, 5.0 - 2.0 gives "3.0"; the text takes Double's string
                                // form.
                                String invertSelf = "" + Arith.sub(Double.parseDouble(eChargeSelfUse), Double.parseDouble(mixSelf));
                                StringBuilder sb = new StringBuilder();
                                sb.append(getString(R.string.m264来自));
                                sb.append(":(");
                                sb.append(getString(R.string.m592_s));
                                sb.append(":").append(invertSelf).append("kWh/").append(MyUtils.mathPercent(selfUseTotal, invertSelf)).append("+");
                                sb.append(getString(R.string.mm42)).append(":").append(mixSelf).append("kWh/").append(MyUtils.mathPercent(selfUseTotal, mixSelf)).append(")");
                                mTvSelf3EnMix.setText(String.valueOf(sb));

                                if (dateType == 0) {
                                    // The line series list is cleared and reused between calls,
                                    // while the bar list is rebuilt each time.
                                    if (dataList == null) {
                                        dataList = new ArrayList<>();
                                    } else {
                                        dataList.clear();
                                    }
                                    // Four empty series are filled by the parser, and 4 is also
                                    // the series count passed when drawing.
                                    for (int i = 0; i < 4; i++) {
                                        dataList.add(new ArrayList<Entry>());
                                    }
                                    dataList = MyUtils.parseLineChartDataMix(mLineCEnMix, dataList, jsonObject, String.valueOf(dateType));
                                    newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                    MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList, colorsMix, colors_aMix, 4
                                            , R.color.highLightColor);
                                } else {
                                    barDataList = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        barDataList.add(new ArrayList<BarEntry>());
                                    }

                                    barDataList = MyUtils.parseBarChartDataMix(mBarCEnMix, barDataList, jsonObject, String.valueOf(dateType));
                                    // The bar chart is drawn only when the parser returns a list
                                    // whose first series is present; otherwise it keeps its old
                                    // data.
                                    if (barDataList != null && barDataList.size() > 0) {
                                        if (barDataList.get(0) != null) {
                                            setBarChart4Data(mBarCEnMix, barDataList, 4, colors_aMix
                                                    , colorsMix);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // A failure after the spinner stops leaves the labels partly
                                // updated, because the fields above are set one by one.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String msg) {
                            // Only here is swipeRefresh null-checked. In success an unbound view
                            // throws inside the try and is caught.
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }
                    }

            );
        }

        /**
         * Shows the requested period, then fetches the ammeter energy summary and draws the line
         * chart for day view or the bar chart for other types.
         */
        private void refreshEnergyProAmmeter(final String dateToday, final int dateType) {
            Date parseDate = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            // If the date cannot be parsed the label keeps its previous text, but the request is
            // still sent.
            if (parseDate != null) {
                String curDate = MyUtils.dateToString(mSdfs_recover_order[dateType], parseDate);
                mTvEnAmeterTime.setText(curDate);
            }
            PostUtil.post(Urlsutil.postGetMaxAmmeterProdAndCons(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> maps) {
                    maps.put("plantId", Cons.plant);
                    maps.put("date", dateToday);
                    maps.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String succ) {
                    try {
                        // Stopped first so that the spinner ends even if parsing below fails.
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(succ);
                        AmmeterEnergyProBean ammeterEnergyProBean = new Gson().fromJson(succ, AmmeterEnergyProBean.class);
                        // The empty bean only avoids a null bean; a missing numeric field still
                        // makes parseFloat throw, and the catch leaves the remaining views
                        // unchanged.
                        ammeterEnergyProBean = ammeterEnergyProBean != null ? ammeterEnergyProBean : new AmmeterEnergyProBean();
                        String charge = ammeterEnergyProBean.getECharge();
                        float charge_f = Float.parseFloat(charge);
                        // Float concatenation reformats the server value, e.g. "12" is shown as
                        // "12.0kWh".
                        mTvEpvEnAmeter.setText(charge_f + "kWh");//pv daily power generation
                        String epv1 = ammeterEnergyProBean.getEChargeToday1();//PV daily generation
                        String epv2 = ammeterEnergyProBean.getEAcCharge();//Off grid daily power generation

                        String per1 = MyUtils.mathPercent(charge_f, epv1);
                        String per2 = MyUtils.mathPercent(charge_f, epv2);//The ratio of off grid daily generation to PV daily generation
                        mTvEpv1EnAmeter.setText(epv1 + "kWh" + "/" + per1);
                        mTvEpv2EnAmeter.setText(epv2 + "kWh" + "/" + per2);

                        // A zero total would divide by zero below, so the percentage labels and
                        // both bars are forced to zero instead.
                        if (charge_f == 0) {
                            mTvEpv1PerEnAmeter.setText("0%");
                            mTvEpv2PerEnAmeter.setText("0%");
                            mPBarEpvEnAmeter.setProgress(0);
                            mPBarEpvEnAmeter.setSecondaryProgress(0);
                        } else {
                            mTvEpv1PerEnAmeter.setText(per1);
                            mTvEpv2PerEnAmeter.setText(per2);
                            // The primary bar always fills the whole track; the secondary bar
                            // shows epv1's share of the total, e.g. epv1 3.0 of 12.0 with max 100
                            // gives 25.
                            mPBarEpvEnAmeter.setProgress(mPBarEpvEnAmeter.getMax());
                            float secondaryPb = (Float.parseFloat(epv1) / charge_f) * mPBarEpvEnAmeter.getMax();
                            mPBarEpvEnAmeter.setSecondaryProgress(Math.round(secondaryPb));
                        }
                        String eLocalLoad = ammeterEnergyProBean.getElocalLoad();

                        float elocalLoad_f = Float.parseFloat(eLocalLoad);
                        mTvSelfEnAmeter.setText(elocalLoad_f + "kWh");
                        String eChargeToday2 = ammeterEnergyProBean.getEChargeToday2();
                        String etouser2 = ammeterEnergyProBean.getEtouser();

                        String per21 = MyUtils.mathPercent(elocalLoad_f, eChargeToday2);
                        String per22 = MyUtils.mathPercent(elocalLoad_f, etouser2);
                        mTvSelf1EnAmeter.setText(eChargeToday2 + "kWh" + "/" + per21);
                        mTvSelf2EnAmeter.setText(etouser2 + "kWh" + "/" + per22);

                        // Same zero guard as the generation bars, for the self-consumption total.
                        if (elocalLoad_f == 0) {
                            mTvSelf1PerEnAmeter.setText("0%");
                            mTvSelf2PerEnAmeter.setText("0%");
                            mPBarSelfEnAmeter.setProgress(0);
                            mPBarSelfEnAmeter.setSecondaryProgress(0);
                        } else {
                            mTvSelf1PerEnAmeter.setText(per21);
                            mTvSelf2PerEnAmeter.setText(per22);
                            mPBarSelfEnAmeter.setProgress(mPBarSelfEnAmeter.getMax());
                            float secondaryPb = (Float.parseFloat(eChargeToday2) / elocalLoad_f) * mPBarSelfEnAmeter.getMax();
                            mPBarSelfEnAmeter.setSecondaryProgress(Math.round(secondaryPb));
                        }

                        // Type 0 is the day view and is drawn as a line chart; all other types use
                        // the bar chart.
                        if (dateType == 0) {
                            // The list is reused and then refilled with four empty series for the
                            // parser to fill; its return value replaces the list.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            } else {
                                dataList.clear();
                            }
                            for (int i = 0; i < 4; i++) {
                                dataList.add(new ArrayList<Entry>());
                            }
                            dataList = MyUtils.parseLineChartDataAmmter(mLineCEnAmeter, dataList, jsonObject, String.valueOf(dateType));
                            newDataList = MyUtils.removeDataLineChart(dataList, 1);
                            MyUtils.setLineChartData(mContext, mLineCEnAmeter, newDataList, colorsAmeter0, colors_aAmeter0, 4, R.color.highLightColor);

                            String returnPower = ammeterEnergyProBean.getReverseBackflowPower();
                            String getPower = ammeterEnergyProBean.getBackflowPower();
                            double returnPower_d = Double.parseDouble(returnPower);
                            double getPower_d = Double.parseDouble(getPower);
                            // The feed-back label is written first and replaced by the grid-draw
                            // label whenever grid-draw power is positive, so drawing wins; with
                            // both at zero the feed-back label shows 0.0W.
                            mTvFluxPowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m馈回电网功率), "#00a911", returnPower_d + "W", "")));
                            if (getPower_d > 0)
                                mTvFluxPowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m电网取电功率), "#00a911", getPower_d + "W", "")));

                        } else {
                            // Three series for the ammeter bar chart, against four in the mix
                            // panel.
                            barDataList = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                barDataList.add(new ArrayList<BarEntry>());
                            }
                            barDataList = MyUtils.parseBarChartDataAmmeter(mBarCEnAmeter, barDataList, jsonObject, String.valueOf(dateType));
                            // A null or empty result leaves the chart showing its previous data.
                            if (barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null)
                                setBarChart4DataAmeter(mBarCEnAmeter, barDataList, 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {
                    // Only stops the indicator; the panel keeps the values from the last
                    // successful response.
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }


        /**
         * Same flow as refreshEnergyProAmmeter for the mix device, plus a breakdown of where the
         * self-consumed energy came from.
         */
        private void refreshEnergyProSpa3k(final String dateToday, final int dateType) {
            Date parseDate = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            if (parseDate != null) {
                String curDate = MyUtils.dateToString(mSdfs_recover_order[dateType], parseDate);
                mTvEnMixTime.setText(curDate);
            }
            // Without a device serial no request is made; the date label is still updated and the
            // refresh indicator is left as it is.
            if (TextUtils.isEmpty(Fragment1Field.spa3kSn))
                return;
            PostUtil.post(Urlsutil.postEnergyProdAndCons_SPA3k(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> maps) {
                    maps.put("plantId", Cons.plant);
                    maps.put("spaId", Fragment1Field.spa3kSn);
                    maps.put("date", dateToday);
                    maps.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String succ) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(succ);
                        // Only result 1 updates the panel; any other result just stops the refresh
                        // indicator.
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            // Unlike the ammeter response, the data sits under "obj", and the
                            // chart parsers also read from it.
                            JSONObject obj = jsonObject.getJSONObject("obj");
                            MixEnergyProBean mixEnergyBean = new Gson().fromJson(obj.toString(), MixEnergyProBean.class);
                            mixEnergyBean = mixEnergyBean != null ? mixEnergyBean : new MixEnergyProBean();
                            String charge = mixEnergyBean.geteCharge();
                            float charge_f = Float.parseFloat(charge);
                            mTvEpvEnMix.setText(charge_f + "kWh");//pv daily power generation
                            String epv1 = mixEnergyBean.geteChargeToday1();//PV daily generation
                            String epv2 = mixEnergyBean.geteAcCharge();//Off grid daily power generation
                            String per1 = MyUtils.mathPercent(charge_f, epv1);
                            String per2 = MyUtils.mathPercent(charge_f, epv2);//The ratio of off grid daily generation to PV daily generation
                            mTvEpv1EnMix.setText(epv1 + "kWh" + "/" + per1);
                            mTvEpv2EnMix.setText(epv2 + "kWh" + "/" + per2);

                            if (charge_f == 0) {
                                mTvEpv1PerEnMix.setText("0%");
                                mTvEpv2PerEnMix.setText("0%");
                                mPBarEpvEnMix.setProgress(0);
                                mPBarEpvEnMix.setSecondaryProgress(0);
                            } else {
                                mTvEpv1PerEnMix.setText(per1);
                                mTvEpv2PerEnMix.setText(per2);
                                mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                float secondaryPb = (Float.parseFloat(epv1) / charge_f) * mPBarEpvEnMix.getMax();
                                mPBarEpvEnMix.setSecondaryProgress(Math.round(secondaryPb));
                            }
                            String eLocalLoad = mixEnergyBean.getElocalLoad();
                            float elocalLoad_f = Float.parseFloat(eLocalLoad);
                            mTvSelfEnMix.setText(elocalLoad_f + "kWh");
                            String eChargeToday2 = mixEnergyBean.geteChargeToday2();
                            String etouser2 = mixEnergyBean.getEtouser();
                            String per21 = MyUtils.mathPercent(elocalLoad_f, eChargeToday2);
                            String per22 = MyUtils.mathPercent(elocalLoad_f, etouser2);
                            mTvSelf1EnMix.setText(eChargeToday2 + "kWh" + "/" + per21);
                            mTvSelf2EnMix.setText(etouser2 + "kWh" + "/" + per22);

                            if (elocalLoad_f == 0) {
                                mTvSelf1PerEnMix.setText("0%");
                                mTvSelf2PerEnMix.setText("0%");
                                mPBarSelfEnMix.setProgress(0);
                                mPBarSelfEnMix.setSecondaryProgress(0);
                            } else {
                                mTvSelf1PerEnMix.setText(per21);
                                mTvSelf2PerEnMix.setText(per22);
                                mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                float secondaryPb = (Float.parseFloat(eChargeToday2) / elocalLoad_f) * mPBarSelfEnMix.getMax();
                                mPBarSelfEnMix.setSecondaryProgress(Math.round(secondaryPb));
                            }

                            // Base for both shares below, the same value that fed the secondary
                            // self-consumption bar.
                            float PV_Energy = Float.parseFloat(eChargeToday2);
                            String echarge1 = mixEnergyBean.getEcharge1();
                            // part used directly, without going through the battery
                            String echarge2 = String.valueOf(Arith.sub(Double.parseDouble(eChargeToday2), Double.parseDouble(echarge1)));

                            String per31 = MyUtils.mathPercent(PV_Energy, echarge2);
                            String per32 = MyUtils.mathPercent(PV_Energy, echarge1);
                            // Builds "<from>:(<direct>:X kWh/p1+<battery>:Y kWh/p2)" with X the
                            // computed direct part and Y echarge1.
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(getString(R.string.m264来自)).append(":");
                            sb3.append("(");
                            sb3.append(getString(R.string.m592_s)).append(":")
                                    .append(echarge2).append("kWh/")
                                    .append(per31);
                            sb3.append("+").append(getString(R.string.mm42)).append(":")
                                    .append(echarge1).append("kWh/")
                                    .append(per32)
                                    .append(")");
                            String batConsByPV = String.valueOf(sb3);
                            mTvSelf3EnMix.setText(batConsByPV);

                            if (dateType == 0) {
                                if (dataList == null) {
                                    dataList = new ArrayList<>();
                                } else {
                                    dataList.clear();
                                }
                                for (int i = 0; i < 4; i++) {
                                    dataList.add(new ArrayList<Entry>());
                                }
                                dataList = MyUtils.parseLineChartDataMix(mLineCEnMix, dataList, obj, String.valueOf(dateType));

                                newDataList = MyUtils.removeDataLineChart(dataList, 1);

                                MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList,
                                        colorsMix, colors_aMix, 4, R.color.highLightColor);
                            } else {
                                // Four empty series for the mix bar parser, which may return a
                                // different list.
                                barDataList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    barDataList.add(new ArrayList<BarEntry>());
                                }
                                barDataList = MyUtils.parseBarChartDataMix(mBarCEnMix, barDataList, obj, String.valueOf(dateType));
                                if (barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null)
                                    setBarChart4Data(mBarCEnMix, barDataList, 4, colors_aMix, colorsMix);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }

        /**
         * Shows the mix-inverter energy overview for one period. dateToday must match
         * mSdfs[dateType]; it is sent to the server as given.
         */
        private void refreshEnergyProTlxh(final String dateToday, final int dateType) {
            //更新图表
            final Date parseDate = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            // If parsing yields null the time label keeps its old text, but the request is still
            // sent.
            if (parseDate != null) {
                String dateTime = MyUtils.dateToString(mSdfs_recover_order[dateType], parseDate);
                mTvEnMixTime.setText(dateTime);
            }
            // Without a mix serial number there is nothing to query, so the method stops after
            // updating the label.
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            PostUtil.post(Urlsutil.postEnergyProdAndCons_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                    params.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String result) {
                    try {
                        // Stopped before any parsing, so the indicator also clears when the JSON
                        // or a number fails to parse below.
                        swipeRefresh.setRefreshing(false);
                        JSONObject object = new JSONObject(result);
                        int backValue = object.getInt("result");
                        // Only result 1 updates the views. Any other value leaves the previous
                        // figures on screen.
                        if (backValue == 1) {
                            JSONObject objectObj = object.getJSONObject("obj");
                            MixEnergyProBean mixEnergyProBean = new Gson().fromJson(objectObj.toString(), MixEnergyProBean.class);
                            // Empty beans stand in for missing objects so the getters below can be
                            // called. Their fields may still be null.
                            if (mixEnergyProBean == null) {
                                mixEnergyProBean = new MixEnergyProBean();
                            }
                            MixEnergyProBean.NewBean bean = mixEnergyProBean.getNewBean();
                            if (bean == null) {
                                bean = new MixEnergyProBean.NewBean();
                            }
                            // The dry-contact label is visible only for a positive status.
                            if (bean.getDryContactStatus() > 0) {
                                MyUtils.showAllView(new View[]{mTvDryStatusEnTlxOvervew});
                            } else {
                                MyUtils.hideAllView(View.GONE, mTvDryStatusEnTlxOvervew);
                            }
                            // The export-limit row is visible only when a limit is set, but its
                            // text is refreshed either way.
                            if (bean.getExportLimit() > 0) {
                                MyUtils.showAllView(new View[]{mTvFluxPowerEnMix});
                            } else {
                                MyUtils.hideAllView(View.GONE, mTvFluxPowerEnMix);
                            }
                            mTvFluxPowerEnMix.setText(getString(R.string.m防逆流功率设置值) + ":" + bean.getExportLimitPower2());
                            mTvRealTimePowerEnMix.setText(getString(R.string.m光伏实时功率) + ":" + bean.getPac());
                            // The getters return strings. A missing value makes parseFloat throw,
                            // and the catch below then skips every view after this point, leaving
                            // the earlier ones updated.
                            float eChargeF = Float.parseFloat(mixEnergyProBean.geteCharge());
                            mTvEpvEnMix.setText(eChargeF + "kWh");
                            String eChargeToday1 = mixEnergyProBean.geteChargeToday1();
                            String eAcChargeToday = mixEnergyProBean.geteAcCharge();
                            String mathPercent12 = MyUtils.mathPercent(eChargeF, eChargeToday1);
                            String mathPercent13 = MyUtils.mathPercent(eChargeF, eAcChargeToday);

                            mTvEpv1EnMix.setText(eChargeToday1 + "kWh/" + mathPercent12);
                            mTvEpv2EnMix.setText(eAcChargeToday + "kWh/" + mathPercent13);
                            // A zero total would make the divisions below produce NaN or Infinity,
                            // so the texts and bars are zeroed directly instead.
                            if (eChargeF == 0) {
                                mTvEpv1PerEnMix.setText("0%");
                                mTvEpv2PerEnMix.setText("0%");
                                mPBarEpvEnMix.setProgress(0);
                                mPBarEpvEnMix.setSecondaryProgress(0);
                            } else {
                                mTvEpv1PerEnMix.setText(mathPercent12);
                                mTvEpv2PerEnMix.setText(mathPercent13);
                                mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                // Primary progress is always full and secondary shows the first
                                // part's share. For example, eCharge 10, eChargeToday1 4 and max
                                // 100 give 40.
                                mPBarEpvEnMix.setSecondaryProgress(Math.round(Float.parseFloat(eChargeToday1) / eChargeF * mPBarEpvEnMix.getMax()));
                            }
                            float elocalLoad = Float.parseFloat(mixEnergyProBean.getElocalLoad());
                            mTvSelfEnMix.setText(elocalLoad + "kWh");
                            String eChargeToday2 = mixEnergyProBean.geteChargeToday2();
                            String etouser = mixEnergyProBean.getEtouser();
                            String mathPercent21 = MyUtils.mathPercent(elocalLoad, eChargeToday2);
                            String mathPercent22 = MyUtils.mathPercent(elocalLoad, etouser);
                            mTvSelf1EnMix.setText(eChargeToday2 + "kWh/" + mathPercent21);
                            mTvSelf2EnMix.setText(etouser + "kWh/" + mathPercent22);
                            // Same zero guard as above, applied to the local-load total.
                            if (elocalLoad == 0) {
                                mTvSelf1PerEnMix.setText("0%");
                                mTvSelf2PerEnMix.setText("0%");
                                mPBarSelfEnMix.setProgress(0);
                                mPBarSelfEnMix.setSecondaryProgress(0);
                            } else {
                                mTvSelf1PerEnMix.setText(mathPercent21);
                                mTvSelf2PerEnMix.setText(mathPercent22);
                                mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                mPBarSelfEnMix.setSecondaryProgress(Math.round(Float.parseFloat(eChargeToday2) / elocalLoad * mPBarSelfEnMix.getMax()));
                            }
                            // The load part is parsed again as a float because it is the
                            // denominator of both percentages below.
                            float echargeToday2F = Float.parseFloat(eChargeToday2);
                            String echarge1 = mixEnergyProBean.getEcharge1();
                            // eChargeToday2 minus echarge1, shown as a double string. For example,
                            // 5 and 2 give "3.0". Both parts of the text below are taken as
                            // percentages of eChargeToday2.
                            String sub = "" + Arith.sub(Double.parseDouble(eChargeToday2), Double.parseDouble(echarge1));
                            StringBuilder info = new StringBuilder();
                            info.append(getString(R.string.m264来自))
                                    .append(":(")
                                    .append(getString(R.string.m592_s))
                                    .append(":")
                                    .append(sub).append("kWh/")
                                    .append(MyUtils.mathPercent(echargeToday2F, sub))
                                    .append("+")
                                    .append(getString(R.string.mm42))
                                    .append(":")
                                    .append(echarge1)
                                    .append("kWh/")
                                    .append(MyUtils.mathPercent(echargeToday2F, echarge1)).append(")");

                            mTvSelf3EnMix.setText(String.valueOf(info));
                            // Day view (type 0) draws the line chart; month, year and total draw
                            // the bar chart.
                            if (dateType == 0) {
                                // dataList and newDataList are shared with
                                // refreshEnergyProStorage3k. Each callback empties and rebuilds
                                // them, so neither view can rely on their contents between calls.
                                if (dataList == null) {
                                    dataList = new ArrayList<>();
                                } else {
                                    dataList.clear();
                                }
                                // Four empty series are prepared to match the four lines passed to
                                // setLineChartData.
                                for (int i = 0; i < 4; i++) {
                                    dataList.add(new ArrayList<>());
                                }
                                // The parse result replaces the prepared list, so always use the
                                // returned reference.
                                dataList = MyUtils.parseLineChartDataTLXH(mLineCEnMix, dataList, objectObj, String.valueOf(dateType));
                                newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList, colorsMix, colors_aMix, 4, R.color.highLightColor);
                            } else {
                                // A fresh list is built each time, unlike dataList, which is
                                // reused.
                                barDataList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    barDataList.add(new ArrayList<>());
                                }
                                barDataList = MyUtils.parseBarChartDataTLXH(mBarCEnMix, barDataList, objectObj, String.valueOf(dateType));
                                // The bar chart is redrawn only when the parse yields a first
                                // series. Otherwise it keeps its previous data.
                                if (barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null) {
                                    // The colour arrays are passed here in the opposite order from
                                    // the setLineChartData call.
                                    setBarChart4Data(mBarCEnMix, barDataList, 4, colors_aMix, colorsMix);
                                }
                            }
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {
                    // swipeRefresh is checked here because this error path may run after the views
                    // are unbound.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Shows the storage-system energy overview, keyed by Fragment1Field.sn. Date handling is
         * the same as in refreshEnergyProTlxh.
         */
        private void refreshEnergyProStorage3k(final String dateToday, final int dateType) {
            //更新图表
            final Date parseDate = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            if (parseDate != null) {
                String dateTime = MyUtils.dateToString(mSdfs_recover_order[dateType], parseDate);
                mTvEnStorageTime.setText(dateTime);
            }
            // Without a storage serial number no request is sent.
            if (TextUtils.isEmpty(Fragment1Field.sn)) {
                return;
            }
            PostUtil.post(new Urlsutil().postEnergyProdAndConsData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                    params.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String result) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject object = new JSONObject(result);
                        int backValue = object.getInt("result");
                        if (backValue == 1) {
                            JSONObject obj = object.getJSONObject("obj");
                            // get throws for a missing key and parseFloat for a non-number. Either
                            // aborts the rest of this update through the catch below.
                            float epvToday = Float.parseFloat(obj.get("epvToday").toString());
                            mTvEpvEnStorage.setText(epvToday + "kWh");
                            String epvStorageToday = obj.get("epvStorageToday").toString();
                            String epvUserToday = obj.get("epvUserToday").toString();
                            String epvGridToday = obj.get("epvGridToday").toString();
                            String mathPercent12 = MyUtils.mathPercent(epvToday, epvStorageToday);
                            String mathPercent13 = MyUtils.mathPercent(epvToday, epvUserToday);
                            String mathPercent14 = MyUtils.mathPercent(epvToday, epvGridToday);

                            mTvEpv1EnStorage.setText(epvStorageToday + "kWh/" + mathPercent12);
                            // The second row shows grid and the third shows user, which is the
                            // reverse of the order the percentages were computed in.
                            mTvEpv2EnStorage.setText(epvGridToday + "kWh/" + mathPercent14);
                            mTvEpv3EnStorage.setText(epvUserToday + "kWh/" + mathPercent13);
                            // With no PV energy the Top overlay bar is shown. Otherwise it is
                            // hidden with INVISIBLE, so it still keeps its layout space.
                            if (epvToday == 0) {
                                MyUtils.showAllView(new View[]{mPBarEpvEnStorageTop});
                                mTvEpv1PerEnStorage.setText("0%");
                                mTvEpv2PerEnStorage.setText("0%");
                                mPBarEpvEnStorage.setProgress(0);
                                mPBarEpvEnStorage.setSecondaryProgress(0);
                            } else {
                                MyUtils.hideAllView(View.INVISIBLE, mPBarEpvEnStorageTop);
                                mTvEpv1PerEnStorage.setText(mathPercent12);
                                mTvEpv2PerEnStorage.setText(mathPercent14);
                                // Secondary progress is the storage share of PV energy. For
                                // example, epvToday 10, storage 3 and max 100 give 30.
                                float proEpvStorageToday = Float.parseFloat(epvStorageToday) / epvToday * mPBarEpvEnStorage.getMax();
                                mPBarEpvEnStorage.setSecondaryProgress(Math.round(proEpvStorageToday));
                                float proEpvUserToday = Float.parseFloat(epvUserToday) / epvToday * mPBarEpvEnStorage.getMax();

                                if (proEpvStorageToday < 0) {
                                    proEpvStorageToday = 0;
                                }
                                // Primary progress covers storage plus user, so the gap up to max
                                // is the grid share. In the example, user 5 gives 30 + 50 = 80,
                                // leaving 20 for grid. Only this sum sees the clamped storage
                                // value; secondary progress was already set from the unclamped
                                // one.
                                mPBarEpvEnStorage.setProgress(Math.round(proEpvStorageToday + proEpvUserToday));
                            }

                            float useEnergyToday = Float.parseFloat(obj.get("useEnergyToday").toString());
                            mTvSelfEnStorage.setText(useEnergyToday + "kWh");
                            String useStorageToday = obj.get("useStorageToday").toString();
                            String useUserToday = obj.get("useUserToday").toString();
                            String useGridToday = obj.get("useGridToday").toString();
                            String proUseStorageToday = MyUtils.mathPercent(useEnergyToday, useStorageToday);
                            String proUseUserToday = MyUtils.mathPercent(useEnergyToday, useUserToday);
                            String proUseGridToday = MyUtils.mathPercent(useEnergyToday, useGridToday);

                            mTvSelf1EnStorage.setText(useStorageToday + "kWh/" + proUseStorageToday);
                            mTvSelf2EnStorage.setText(useGridToday + "kWh/" + proUseGridToday);
                            mTvSelf3EnStorage.setText(useUserToday + "kWh/" + proUseUserToday);
                            // Same zero handling and overlay rule as for epvToday.
                            if (useEnergyToday == 0) {
                                MyUtils.showAllView(new View[]{mPBarSelfEnStorageTop});
                                mTvSelf1PerEnStorage.setText("0%");
                                mTvSelf2PerEnStorage.setText("0%");
                                mPBarSelfEnStorage.setProgress(0);
                                mPBarSelfEnStorage.setSecondaryProgress(0);
                            } else {
                                MyUtils.hideAllView(View.INVISIBLE, mPBarSelfEnStorageTop);
                                mTvSelf1PerEnStorage.setText(proUseStorageToday);
                                mTvSelf2PerEnStorage.setText(proUseGridToday);
                                float proUseStorageToday1 = Float.parseFloat(useStorageToday) / useEnergyToday * mPBarSelfEnStorage.getMax();
                                mPBarSelfEnStorage.setSecondaryProgress(Math.round(proUseStorageToday1));
                                float proUseUserToday1 = Float.parseFloat(useUserToday) / useEnergyToday * mPBarSelfEnStorage.getMax();

                                if (proUseStorageToday1 < 0) {
                                    proUseStorageToday1 = 0;
                                }
                                // Same layering as the PV bar: secondary is the storage share,
                                // primary is storage plus user, and the remainder up to max is
                                // grid.
                                mPBarSelfEnStorage.setProgress(Math.round(proUseStorageToday1 + proUseUserToday1));
                            }

                            // Unlike the mix method, this always uses the line chart, whatever
                            // dateType is, and reads the series from the "chartData" sub-object.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            } else {
                                dataList.clear();
                            }
                            for (int i = 0; i < 4; i++) {
                                dataList.add(new ArrayList<>());
                            }
                            dataList = MyUtils.parseLineChartData(dataList, obj.getJSONObject("chartData"), 4);
                            newDataList = MyUtils.removeDataLineChart(dataList, 1);
                            MyUtils.setLineChartData(mContext, mLineCEnStorage, newDataList, colorsStorage, colors_aStorage, 4, R.color.highLightColor);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        //刷新储能机充放电数据
        private void refreshEnergyProStorage5k(final String dateToday, final int dateType)
        {
            Date parseDate = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            // If dateToday does not match the pattern, the time label keeps its previous text, but
            // the request still goes out.
            if (parseDate != null)
            {
                String dateText = MyUtils.dateToString(mSdfs_recover_order[dateType], parseDate);
                mTvEnSotrage5kTime.setText(dateText);
            }
            if (TextUtils.isEmpty(Fragment1Field.sn)) return;
            PostUtil.post(new Urlsutil().postEnergyProdAndConsData, new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                    params.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        // Stops the refresh indicator before parsing, so a parse failure below
                        // still clears it.
                        swipeRefresh.setRefreshing(false);
                        JSONObject resObj = new JSONObject(result);
                        if (resObj.getInt("result") == 1)
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            SPFBarChartBean bean = new Gson().fromJson(obj.toString(), SPFBarChartBean.class);
                            // A null or non-numeric total makes Float.parseFloat throw. The catch
                            // below takes it, and views not yet set keep their old values.
                            if (bean == null) bean = new SPFBarChartBean();

                            //充电
                            float chargeTotal = Float.parseFloat(bean.geteChargeTotal());
                            mTvEpvEnSotrage5k.setText(chargeTotal + "kWh");
                            String charge = bean.geteCharge();
                            String acCharge = bean.geteAcCharge();
                            String chargePer = MyUtils.mathPercent(chargeTotal, charge);
                            String acChargePer = MyUtils.mathPercent(chargeTotal, acCharge);
                            mTvEpv1EnSotrage5k.setText(charge + "kWh/" + chargePer);
                            mTvEpv2EnSotrage5k.setText(acCharge + "kWh/" + acChargePer);
                            // A zero total skips the division at the secondary-progress step,
                            // which would give NaN or Infinity for a float.
                            if (chargeTotal == 0.0F)
                            {
                                mTvEpv1PerEnSotrage5k.setText("0%");
                                mTvEpv2PerEnSotrage5k.setText("0%");
                                mPBarEpvEnSotrage5k.setProgress(0);
                                mPBarEpvEnSotrage5k.setSecondaryProgress(0);
                            }
                            else
                            {
                                mTvEpv1PerEnSotrage5k.setText(chargePer);
                                mTvEpv2PerEnSotrage5k.setText(acChargePer);
                                // The primary bar is filled to max and the secondary bar gets the
                                // direct-charge share. For example, max 100, total 10 kWh and
                                // charge 4 kWh give secondary 40.
                                mPBarEpvEnSotrage5k.setProgress(mPBarEpvEnSotrage5k.getMax());
                                float secondary = Float.parseFloat(charge) / chargeTotal * mPBarEpvEnSotrage5k.getMax();
                                mPBarEpvEnSotrage5k.setSecondaryProgress(Math.round(secondary));
                            }

                            //放电
                            float disChargeTotal = Float.parseFloat(bean.geteDisChargeTotal());
                            mTvSelfEnSotrage5k.setText(disChargeTotal + "kWh");
                            String disCharge = bean.geteDisCharge();
                            String acDisCharge = bean.geteAcDisCharge();
                            String disChargePer = MyUtils.mathPercent(disChargeTotal, disCharge);
                            String acDisChargePer = MyUtils.mathPercent(disChargeTotal, acDisCharge);
                            mTvSelf1EnSotrage5k.setText(disCharge + "kWh/" + disChargePer);
                            mTvSelf2EnSotrage5k.setText(acDisCharge + "kWh/" + acDisChargePer);
                            // Same zero-total guard as the charge block, for the discharge
                            // division.
                            if (disChargeTotal == 0.0F)
                            {
                                mTvSelf1PerEnSotrage5k.setText("0%");
                                mTvSelf2PerEnSotrage5k.setText("0%");
                                mPBarSelfEnSotrage5k.setProgress(0);
                                mPBarSelfEnSotrage5k.setSecondaryProgress(0);
                            }
                            else
                            {
                                mTvSelf1PerEnSotrage5k.setText(disChargePer);
                                mTvSelf2PerEnSotrage5k.setText(acDisChargePer);
                                mPBarSelfEnSotrage5k.setProgress(mPBarSelfEnSotrage5k.getMax());
                                float secondary = Float.parseFloat(disCharge) / disChargeTotal * mPBarSelfEnSotrage5k.getMax();
                                mPBarSelfEnSotrage5k.setSecondaryProgress(Math.round(secondary));
                            }

                            //日视图才绘制曲线
                            if (dateType == 0)
                            {
                                if (dataList == null) dataList = new ArrayList<>();
                                else dataList.clear();
                                // parseLineChartData is told to fill 4 series, so exactly four
                                // empty lists are added first. The returned list replaces
                                // dataList.
                                for (int i = 0; i < 4; i++)
                                {
                                    dataList.add(new ArrayList<Entry>());
                                }
                                dataList = MyUtils.parseLineChartData(dataList, obj.getJSONObject("chartData"), 4);
                                newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                MyUtils.setLineChartData(mContext, mLineCEnSotrage5k, newDataList, colorsStorage5k, colors_aStorage5k, 4, R.color.highLightColor);
                            }
                        }
                    } catch (Exception e)
                    {
                        // Any failure is only logged. Views updated before the failure keep their
                        // new values.
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                    // Null-checked because the callback can arrive after the views are unbound.
                    if (swipeRefresh != null)
                    {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Same endpoint and parameters as the 3k variant; only the rendering methods differ.
         */
        private void refreshStorageEnergyStorage5k(final String dateToday)
        {
            if (TextUtils.isEmpty(Fragment1Field.sn)) return;
            PostUtil.post(new Urlsutil().postStorageEnergyData, new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        // Compared as a string, so both numeric 1 and "1" in the response are
                        // accepted.
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            // getJSONObject throws if socData is missing, so cdsData is then not
                            // rendered either. A missing cdsData still leaves the SOC chart drawn.
                            JSONObject socData = obj.getJSONObject("socData");
                            setSocDataStorage5k(socData);
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataSotrage5k(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // Login errors are ignored here and the refresh indicator is left unchanged.
                @Override
                public void LoginError(String str)
                {
                }
            });
        }


        private void refreshStorageEnergyStorage3k(final String dateToday)
        {
            if (TextUtils.isEmpty(Fragment1Field.sn)) return;
            PostUtil.post(new Urlsutil().postStorageEnergyData, new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            JSONObject socData = obj.getJSONObject("socData");
                            setSocDataStorage3k(socData);
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataStorage3k(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                }
            });
        }

        /**
         * socList is shared by every SOC setter and is cleared on each call. The number of empty
         * series added must match the count passed to the parser.
         */
        private void setSocDataStorage3k(JSONObject socDataObj) throws Exception
        {
            if (socList == null) socList = new ArrayList<>();
            else socList.clear();
            socList.add(new ArrayList<Entry>());
            socList = MyUtils.parseLineChart1Data(socList, socDataObj, 1);
            MyUtils.setLineChartData(mContext, mLineCSocEnStorage, socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        private void refreshStorageEnergyTlxh(final String dateToday)
        {
            // Keyed on mixSn, the same serial that refreshStorageEnergyMix uses, and sent as "id".
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) return;
            PostUtil.post(Urlsutil.postEnergy_TLXH(), new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            JSONObject socData = obj.getJSONObject("socData");
                            setSocDataTlxh(socData);
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                }
            });
        }


        private void setSocDataTlxh(JSONObject socDataObj) throws Exception
        {
            if (socList == null) socList = new ArrayList<>();
            else socList.clear();
            socList.add(new ArrayList<Entry>());
            socList.add(new ArrayList<Entry>());
            socList = parseLineChart1DataTlxh(socList, socDataObj, 2);
            MyUtils.setLineChartData(mContext, mLineCSocEnMix, socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        //解析bdc1Soc和bdc2Soc两条曲线，键为时间，按分钟排序
        public List<ArrayList<Entry>> parseLineChart1DataTlxh(List<ArrayList<Entry>> dataList, JSONObject jsonObject, int itemCount) throws Exception
        {
            if (jsonObject != null && jsonObject.length() > 0)
            {
                List<Map<Float, Object>> valueMaps = new ArrayList<>();
                for (int i = 0; i < itemCount; i++)
                {
                    valueMaps.add(new HashMap<Float, Object>());
                }
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext())
                {
                    String time = keys.next();
                    String bdc1Soc = jsonObject.getJSONObject(time).opt("bdc1Soc").toString();
                    String bdc2Soc = jsonObject.getJSONObject(time).opt("bdc2Soc").toString();
                    //只保留HH:mm部分
                    if (time.length() > 6)
                    {
                        time = time.substring(time.length() - 5);
                    }
                    // Milliseconds are divided by 60000 into whole minutes. For example,
                    // 29,700,000 ms gives 495.
                    float minutes = MyUtils.sdf_hm.parse(time).getTime() / 60000L;
                    // Two keys that reduce to the same minute overwrite each other, and the later
                    // one in key order wins.
                    valueMaps.get(0).put(minutes, bdc1Soc);
                    valueMaps.get(1).put(minutes, bdc2Soc);
                }
                List<List<Map.Entry<Float, Object>>> sortedLists = new ArrayList<>();
                for (int i = 0; i < valueMaps.size(); i++)
                {
                    List<Map.Entry<Float, Object>> entries = new ArrayList<>(valueMaps.get(i).entrySet());
                    // JSONObject keys and HashMap entries come in no fixed order, so entries are
                    // sorted by minute to give the chart ascending x values.
                    Collections.sort(entries, new Comparator<Map.Entry<Float, Object>>()
                    {
                        @Override
                        public int compare(Map.Entry<Float, Object> o1, Map.Entry<Float, Object> o2)
                        {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });
                    sortedLists.add(entries);
                }
                for (int i = 0; i < sortedLists.size(); i++)
                {
                    List<Map.Entry<Float, Object>> entries = sortedLists.get(i);
                    List<Entry> lineEntries = dataList.get(i);
                    int size = entries.size();
                    for (int j = 0; j < size; j++)
                    {
                        Map.Entry<Float, Object> entry = entries.get(j);
                        // A value that is not numeric throws NumberFormatException here.
                        lineEntries.add(new Entry(entry.getKey().floatValue(), Float.valueOf(entry.getValue().toString()).floatValue()));
                    }
                }
                return dataList;
            }
            //无数据时填充0
            for (int i = 0; i < itemCount; i++)
            {
                List<Entry> lineEntries = dataList.get(i);
                for (int j = 0; j < 7; j++)
                {
                    lineEntries.add(new Entry(j, 0.0F));
                }
            }
            return dataList;
        }

        //刷新SPA3000组件
        private void refreshStorageEnergySpa3k(final String date)
        {
            if (TextUtils.isEmpty(Fragment1Field.spa3kSn)) return;
            PostUtil.post(Urlsutil.postEnergy_SPA3000(), new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("spaId", Fragment1Field.spa3kSn);
                    params.put("date", date);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            String chargeType = obj.optString("wBatteryType");
                            // A missing socData throws here, before cdsData is read, even when the
                            // SOC chart would not be drawn.
                            JSONObject socData = obj.getJSONObject("socData");
                            if (mTabHeaderEnMix.getSelectedTabPosition() == 1)
                            {
                                tvMixUnit.setText("%");
                                // An empty or "1" battery type shows the single SOC line. Any
                                // other value shows the two-series charge and discharge chart.
                                // Each branch removes the other chart from layout with GONE.
                                if (TextUtils.isEmpty(chargeType) || "1".equals(chargeType))
                                {
                                    MyUtils.showAllView(new View[]{mLineCSocEnMix});
                                    MyUtils.hideAllView(View.GONE, mLineCSocChargeEnMix);
                                    setSocDataMix(socData);
                                }
                                else
                                {
                                    MyUtils.showAllView(new View[]{mLineCSocChargeEnMix});
                                    MyUtils.hideAllView(View.GONE, mLineCSocEnMix);
                                    setChargeAndDis(socData);
                                }
                            }
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                }
            });
        }

        private void refreshStorageEnergyMix(final String date)
        {
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) return;
            PostUtil.post(new Urlsutil().postMixEnergy, new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("mixId", Fragment1Field.mixSn);
                    params.put("date", date);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            JSONObject socData = obj.getJSONObject("socData");
                            setSocDataMix(socData);
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                }
            });
        }

        /**
         * Draws one SOC series on mLineCSocEnMix. It shares socList with the other setters.
         */
        private void setSocDataMix(JSONObject socDataObj) throws Exception
        {
            if (socList == null) socList = new ArrayList<>();
            else socList.clear();
            socList.add(new ArrayList<Entry>());
            socList = parseLineChart1Data(socList, socDataObj, 1);
            MyUtils.setLineChartData(mContext, mLineCSocEnMix, socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        /**
         * Draws two series on mLineCSocChargeEnMix. The same color pair is passed for both color
         * arrays.
         */
        private void setChargeAndDis(JSONObject socDataObj) throws Exception
        {
            if (socList == null) socList = new ArrayList<>();
            else socList.clear();
            socList.add(new ArrayList<Entry>());
            socList.add(new ArrayList<Entry>());
            socList = parseLineChart1Data(socList, socDataObj, 2);
            MyUtils.setLineChartData(mContext, mLineCSocChargeEnMix, socList, new int[]{R.color.chart_green_normal_line, R.color.oss_status_discharge_normal}, new int[]{R.color.chart_green_normal_line, R.color.oss_status_discharge_normal}, 2, R.color.note_bg_white);
        }

        /**
         * Reuses one list across refreshes. Exactly one empty series is added before parsing
         * because a single SOC line is drawn.
         */
        private void setSocDataStorage5k(JSONObject socDataObj) throws Exception {
            if (socList == null) {
                socList = new ArrayList<ArrayList<Entry>>();
            } else {
                socList.clear();
            }
            socList.add(new ArrayList<Entry>());
            socList = MyUtils.parseLineChart1Data(socList, socDataObj, 1);

            MyUtils.setLineChartData(mContext, mLineCSocEnSotrage5k, socList, new int[]{R.color.chart_green_click_line},
                    new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        /**
         * Fragment1Field.barYList is a static list shared by all three bar-chart setters. Each
         * call clears it and adds two empty series, so the parser always gets exactly two slots.
         */
        private void setCdsDataMix(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList<>());
            }
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            setBarChart2Data(mBarCBatEnMix, Fragment1Field.barYList, 2);
        }

        private void setCdsDataSotrage5k(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList<>());
            }
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            setBarChart2DataStorage(mBarCBatEnSotrage5k, Fragment1Field.barYList, 2);
        }

        private void setCdsDataStorage3k(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList<>());
            }
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            setBarChart2DataStorage(mBarCBatEnStorage, Fragment1Field.barYList, 2);
        }

        private void getMixSysStatus() {
            // The title is only set from the device list when a device is selected.
            if (minPos > -1) {
                ShineDeviceBean bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }
            // Only a response with result == 1 redraws. Any other result, or a parse error, leaves
            // the previous header unchanged.
            PostUtil.post(new Urlsutil().postMixSystemStatus, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", Cons.plant);
                    param.put("mixId", Fragment1Field.mixSn);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("result") == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class);
                            initMixAnimAndUi(mixBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }

        private void getSpa3KSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }
            PostUtil.post(Urlsutil.postSystemStatus_SPA3k(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", Cons.plant);
                    param.put("spaId", Fragment1Field.spa3kSn);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("result") == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class);
                            initSpa3000AnimAndUi(mixBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }

        private void getTLXHSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }
            PostUtil.post(Urlsutil.postSystemStatus_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", Cons.plant);
                    // This request sends the same mixSn as the mix request, but under the key
                    // "id".
                    param.put("id", Fragment1Field.mixSn);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("result") == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class);
                            initTLXHAnimAndUi(mixBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }
        //-------------------------

        /*
         *获取逆变器功率
         */
        public void getInvStatus(String plantId) {
            PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", plantId);
                    param.put("language", String.valueOf(MyUtils.getLanguageNew1()));
                }

                @Override
                public void success(String json) {
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            Gson gson = new Gson();
                            Fragment1v3OverviewBean bean = gson.fromJson(json, Fragment1v3OverviewBean.class);
                            if (bean != null) {
                                // Any positive power value counts as producing. A null or
                                // non-numeric value throws here and is caught, leaving mIsPower as
                                // it was.
                                mIsPower = Float.parseFloat(bean.getPowerValue()) > 0 ? true : false;
                                animInvPower(mIsPower);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }
//----------------------------------------

        /**
         * 获取ammter系统状态信息
         */
        private void getAmmeterMaxSysStatus() {
            // The ammeter header always shows the fixed meter title instead of a device alias.
            mTvSysTitle1Sn.setText(R.string.m484电表);
            PostUtil.post(Urlsutil.postGetMaxAmmeterSystemStatus(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", Cons.plant);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        Gson gson = new Gson();
                        // The whole response is mapped without checking a result code, unlike the
                        // mix fetchers.
                        ammterBean = gson.fromJson(object.toString(), AmmeterStatusBean.class);
                        initAmeterAnimAndUi(ammterBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }


        /**
         * ammter系统状态
         */
        private void initAmeterAnimAndUi(AmmeterStatusBean ammeterBean) {
            // Clears every ammeter animation first, so only the states chosen below stay active.
            animAmeterNo();
            /*******标题栏数据********/
            String lost = !TextUtils.isEmpty(ammeterBean.getLost()) ? ammeterBean.getLost() : "true";
            String ammStatus = !TextUtils.isEmpty(ammeterBean.getAmmeterStatus()) ? ammeterBean.getAmmeterStatus() : "true";
            String statusTv = "", statusColor = "";
            if (lost.contains("true") && ammStatus.contains("true")) {
                statusTv = getString(R.string.不在线);
                statusColor = mMixColors[2];
            } else if (lost.contains("false") && ammStatus.contains("false")) {
                statusTv = getString(R.string.m206并网工作中);
                statusColor = mMixColors[0];
            } else {
                statusTv = getString(R.string.m207离网工作中);
                statusColor = mMixColors[0];
            }
            mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m系统状态), statusColor,
                    statusTv, "")));
            /******************/
            boolean fluxSwitch = "1".equals(ammeterBean.getFnl()) ? true : false;
            String fluxSwitchTv = "", switchColor = "";
            int status = 0;
            if (fluxSwitch) {
                switchColor = mMixColors[0];
                fluxSwitchTv = getString(R.string.m205已开启);
                status = 1;
                MyUtils.showAllView(mTvSysAmterFlux, mTvFluxPowerEnAmeter);
            } else {
                switchColor = mMixColors[2];
                fluxSwitchTv = getString(R.string.m206已关闭);
                status = 0;
                MyUtils.hideAllView(View.GONE, mTvSysAmterFlux, mTvFluxPowerEnAmeter);
            }
            mTvSysAmterFlux.setText(MixUtil.setHtml(
                    new HtmlBean(getString(R.string.m防逆流), switchColor, fluxSwitchTv, "")));
            /*************/
            String pactoUser = ammeterBean.getPactouser();
            String pactoUser1 = ammeterBean.getPacToUser();
            String pLocalLoad = ammeterBean.getPLocalLoad();
            String pvPower = ammeterBean.getPvPower();//can null
            String fnlP = ammeterBean.getFnlP();
            // Empty or null fields count as 0. A non-numeric field throws, and the caller's catch
            // stops the redraw partway through.
            double dPacToUser = !TextUtils.isEmpty(pactoUser) ? Double.parseDouble(pactoUser) : 0;
            double dPacToUser1 = !TextUtils.isEmpty(pactoUser1) ? Double.parseDouble(pactoUser1) : 0;
            double dFnlP = !TextUtils.isEmpty(fnlP) ? Double.parseDouble(fnlP) : 0;
            // With anti-backflow on and no reported anti-backflow power, feed-in is forced to 0.
            // The grid then falls through to drawing power or idle.
            dPacToUser1 = status != 0 && dFnlP == 0 ? 0 : dPacToUser1;//防返流，判断设备功率
            double dHomeLoad = !TextUtils.isEmpty(pLocalLoad) ? Double.parseDouble(pLocalLoad) : 0;
            double dPvPower = !TextUtils.isEmpty(pvPower) ? Double.parseDouble(pvPower) : 0;
            /*PV-光伏*/
            if (dPvPower > 0) {
                animAmterPpv();
            } else {
                animAmterNoPpv();
            }
            mTvSysAmterPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0],
                    dPvPower + "", "W")));
            /*光伏实时功率*/
            String realTimePv = MyUtils.roundDouble2String(dPvPower, 2);
            mTvRealTimePowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m光伏实时功率),
                    "#00a911", realTimePv + "W", "")));
            /*Home负载*/
            if (dHomeLoad > 0) {
                animAmeterUserLoad();
            } else {
                animAmeterNoLoad();
            }
            mTvSysAmterHome.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m211用电功率), mMixColors[0],
                    dHomeLoad + "", "W")));
            /*电网-grid*/
            int gridRes = R.drawable.plant_grid;
            // Feed-in takes precedence over drawing from the grid. When neither is positive, the
            // offline grid icon is shown with 0.0.
            if (dPacToUser1 > 0) {
                animAmeterPacToGrid();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0],
                        dPacToUser1 + "", "W")));
            } else if (dPacToUser > 0) {
                animAmeterGridToPac();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m261取电功率), mMixColors[0],
                        dPacToUser + "", "W")));
            } else {
                animAmeterNoGrid();
                gridRes = R.drawable.plant_grid_offline;
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0],
                        "0.0", "W")));
            }
            GlideUtils.getInstance().showImageAct(getActivity(), gridRes, gridRes, gridRes, mIvSysAmterGrid);

            // This repeats the offline test so it can override the per-flow animations started
            // above.
            if (!TextUtils.isEmpty(lost) && lost.contains("true") && ammStatus.contains("true"))
                animAmeterNo();
            else
                animaAmeterYes();

        }

        private void initTLXHAnimAndUi(MixStatusBean mixBean) {
            // Resets all mix animations before the new state is applied.
            animMixNo();
            /****标题栏*************/
            String lost = mixBean.getLost();
            String priorityChoose = mixBean.getPriorityChoose();
            // Stays empty for a priority other than 0, 1 or 2. The status then ends in "()".
            String power = "";
            if ("1".equals(priorityChoose)) {//电池
                power = getString(R.string.m209电池优先);
            } else if ("2".equals(priorityChoose)) {//电网
                power = getString(R.string.m210电网优先);
            } else if ("0".equals(priorityChoose)) {//负载
                power = getString(R.string.m208负载优先);
            }
            String sysStatusColor = "";
            String sysStatus = "";
            // An offline device gets neither the fault nor the normal animation.
            if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
                sysStatus = getString(R.string.不在线);
                sysStatusColor = mMixColors[2];
            } else {
                if (mixBean.getUwSysWorkMode() == 3) {//system fault
                    sysStatus = getString(R.string.m204SysFault模式) + "(" + power + ")";
                    sysStatusColor = mMixColors[1];
                    animMixError();
                } else {//其它工作模式
                    sysStatusColor = mMixColors[0];
                    sysStatus = MixUtil.getTLXHStatusText(mixBean.getUwSysWorkMode(), getActivity()) + "(" + power + ")";
                    animMixYes();
                }
            }
            mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(
                    sysStatusColor, sysStatus)));
            /**************/
            if (mixBean.getChargePower() > 0) {//判断充电功率
                mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                        getString(R.string.m265充电功率), mMixColors[0], mixBean.getChargePower() + "", "W")));
                animMixCharge();
            } else {
                if (mixBean.getPdisCharge1() > 0) {//这里判断bdc1放电功率
                    mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.m266放电功率), mMixColors[0], mixBean.getPdisCharge1() + "", "W")));
                    animMixDisCharge();
                } else {//充放电功率均为零
                    mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.m265充电功率), mMixColors[0], "0.0", "W")));
                    animMixNoCharge();
                }
            }
            //--Soc
            mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean("BDC1/BDC2", mMixColors[0], mixBean.getSOC() + "/" + mixBean.getSOC2(), "%")));
            // Both SOC values must parse as numbers. Null or text throws here, and the caller's
            // catch leaves the remaining views un-updated.
            float soc1 = Float.parseFloat(mixBean.getSOC());
            float soc2 = Float.parseFloat(mixBean.getSOC2());
            mBvSysMixBat.setProgress(soc1);
            mBvSysMixBat2.setProgress(soc2);
            /*************/
            mRpBarSysMixCircle.setProgress(Math.round((soc1 + soc2) / 2));
            if (mixBean.getPpv() > 0) {//ppv 光伏功率
                animMixPpv();
            } else {
                animMixNoPpv();
            }
            mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0],
                    mixBean.getPpv() + "", "W")));
            if (mixBean.getpLocalLoad() > 0) {//pLocalLoad home 电功率
                animMixUserLoad();
            } else {
                animMixNoLoad();
            }
            mTvSysMixHome.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m211用电功率), mMixColors[0],
                    mixBean.getpLocalLoad() + "", "W")));
            /**反送电功率和售电功率*/
            if (mixBean.getPactogrid() > 0) {
                mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0],
                        mixBean.getPactogrid() + "", "W")));
                animMixPacToGrid();
            } else if (mixBean.getPactouser() > 0) {
                mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m261取电功率), mMixColors[0],
                        mixBean.getPactouser() + "", "W")));
                animMixGridToPac();
            } else {
                mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0],
                        "0.0", "W")));
                animMixNoGrid();
            }

            // Turns the animations off again after the flow branches above may have started them
            // for an offline device.
            if (!TextUtils.isEmpty(lost) && lost.contains("lost"))
                animMixNo();
        }

        public void setImage(int picId, ImageView iv) {
            // The same resource is passed as placeholder, error image and content.
            GlideUtils.getInstance().showImageAct(getActivity(), picId, picId, picId, iv);
        }


        //获取储能机3KSPH系统状态
        private void getStorage3kSysStatus() {
            // Guards the list lookup, since -1 means no device is selected. When no device is
            // selected, the title keeps its previous text.
            if (minPos > -1) {//更新设备名称
                ShineDeviceBean shineDeviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(shineDeviceBean.getDeviceAilas());
            }
            //请求系统状态
            PostUtil.post(new Urlsutil().postStorageSystemStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    // The plant and serial are read from shared static fields when the request is
                    // built. The response therefore belongs to whichever device was current at
                    // that moment.
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        // Only result "1" updates the views. Any other result leaves the previous
                        // values on screen.
                        if ("1".equals(result)) {
                            String obj = jsonObject.get("obj").toString();
                            Gson gson = new Gson();
                            storage3kBean = gson.fromJson(obj, StorageStatusBean.class);
                            mStorageType = Integer.parseInt(storage3kBean.getDeviceType());
                            // mTvPv1 shows the sum of both strings while mTvPv2 shows ppv2 alone.
                            // For example, ppv1 "1200.5" and ppv2 "800" give 2000.5 on mTvPv1 and
                            // "800" on mTvPv2.
                            mTvPv1.setText(String.valueOf(Arith.add(Double.parseDouble(storage3kBean.getPpv1()), Double.parseDouble(storage3kBean.getPpv2()))));
                            mTvPv2.setText(storage3kBean.getPpv2());
                            // One view shows either the charge or the discharge value with no
                            // sign. A charge of 0 or less falls through to the discharge value. A
                            // null or non-numeric string throws and lands in the catch below.
                            if (Double.valueOf(storage3kBean.getpCharge()) > 0) {
                                mTvPCharge.setText(storage3kBean.getpCharge());
                            } else {
                                mTvPCharge.setText(storage3kBean.getpDisCharge());
                            }
                            // Same either-or rule: grid export when it is above 0, otherwise power
                            // to the user.
                            if (Double.valueOf(storage3kBean.getPacToGrid()) > 0) {
                                mTvPacToGrid.setText(storage3kBean.getPacToGrid());
                            } else {
                                mTvPacToGrid.setText(storage3kBean.getPacToUser());
                            }
                            mTvPacCharge.setText(storage3kBean.getPacCharge());
                            mTvUserLoad.setText(storage3kBean.getUserLoad());
                            mTvCapacity.setText(storage3kBean.getCapacity() + "%");

                            // Runs only after every field above has parsed. Any earlier exception
                            // leaves the animations as they were.
                            startStorageAnim(storage3kBean);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception f) {
                            f.printStackTrace();
                        }
                    }
                }

                @Override
                public void LoginError(String errmsg) {

                }
            });
        }

        /**
         * Picks the flow animations from the grid output and the user output plus status. The grid
         * part always starts exactly one of startStorageAnim0 or startStorageAnim1.
         */
        private void startStorageAnim(StorageStatusBean storageStatusBean) {
            isAnimation = true;
            //根据向电网输出功率选择动画
            if (Double.valueOf(storageStatusBean.getPacToGrid()) > 0) {
                startStorageAnim0();
            } else {
                startStorageAnim1();
            }
            //根据向用户输出功率与状态选择动画
            if (Double.valueOf(storageStatusBean.getPacToUser()) > 0 && "1".equals(storageStatusBean.getStatus())) {
                startStorageAnim2();
            } else if (Double.valueOf(storageStatusBean.getPacToUser()) > 0 && "2".equals(storageStatusBean.getStatus())) {
                startStorageAnim3();
                startStorageAnim4();
            } else if (Double.valueOf(storageStatusBean.getPacToUser()) > 0) {
                startStorageAnim3();
            } else if ("2".equals(storageStatusBean.getStatus())) {
                startStorageAnim4();
            } else if ("1".equals(storageStatusBean.getStatus())) {
                startStorageAnim5();
            }

            // Runs after the animations are started, so a lost device still goes through the start
            // calls first.
            if (mIsLost) MixUtil.clearAllAnim(mIvId1, mIvId2, mIvId3, mIvId4);
        }

        /**
         * Restarts itself from its own end callback with no isAnimation check. It keeps repeating
         * for as long as the callback fires.
         */
        private void startStorageAnim5() {
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, 1, () -> startStorageAnim5());
        }

        /**
         * Same icon and line as startStorageAnim5, with the sign of the last offset argument
         * flipped.
         */
        private void startStorageAnim4() {
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, -1,
                    () -> startStorageAnim4());
        }

        /**
         * Two-step loop with mIvId4, along mLine3 and then mLine10, restarting after mLine10 ends.
         */
        private void startStorageAnim3() {
            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine3, -1, 0, -1,
                    1000L, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine10, 0, 1,
                                    new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            startStorageAnim3();
                                        }
                                    });
                        }
                    });

        }

        /**
         * Loop along mLine3, then mLine8, then mLine9 and mLine7 in parallel, then mLine6, mLine5
         * and mLine4, then a restart. Only the mLine7 branch continues the chain. The mLine9 end
         * callback does nothing.
         */
        private void startStorageAnim2() {
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine3, -1, 0, -1,
                    1000L, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine8, 0, 1,
                                    0, 1000L, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            //与线7动画同时进行
                                            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine9, 0, 1,
                                                    0, 1000L, new OnAnimationEndLinster() {
                                                        @Override
                                                        public void endAnimation() {

                                                        }
                                                    });
                                            // 4000 ms against the 1000 ms of the parallel mLine9
                                            // run, so the next step waits for this longer run.
                                            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine7, -1, 0, 4000L, new OnAnimationEndLinster() {
                                                @Override
                                                public void endAnimation() {
                                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine6, 0, -1,
                                                            1000L, new OnAnimationEndLinster() {
                                                                @Override
                                                                public void endAnimation() {
                                                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine5, -1, 0, 1000L,
                                                                            new OnAnimationEndLinster() {
                                                                                @Override
                                                                                public void endAnimation() {
                                                                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, 1,
                                                                                            new OnAnimationEndLinster() {
                                                                                                @Override
                                                                                                public void endAnimation() {
                                                                                                    startStorageAnim2();
                                                                                                }
                                                                                            });
                                                                                }
                                                                            });
                                                                }
                                                            });
                                                }
                                            });

                                        }
                                    });
                        }
                    });
        }

        /**
         * Loop with mIvId1 along mLine0, mLine2, mLine3 and then mLine10. This is the only grid
         * animation that also moves mIvId2.
         */
        private void startStorageAnim0() {
            if (!isAnimation) return;
            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine0, 1, 0,
                    new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine2, 1, 0,
                                    new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine3, 1, 0, 1,
                                                    1000L, new OnAnimationEndLinster() {
                                                        @Override
                                                        public void endAnimation() {
                                                            // Starts in parallel with the mLine10 step below.
                                                            // Its end callback is empty, so the loop only
                                                            // continues through mLine10.
                                                            MyControl.startStorageAnimation(getActivity(), mIvId2, mLine3, 1, 0, -1,
                                                                    1000L, new OnAnimationEndLinster() {
                                                                        @Override
                                                                        public void endAnimation() {

                                                                        }
                                                                    });
                                                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine10, 0, 1,
                                                                    new OnAnimationEndLinster() {
                                                                        @Override
                                                                        public void endAnimation() {
                                                                            startStorageAnim0();
                                                                        }
                                                                    });
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
        }

        /**
         * Same chain as startStorageAnim0 without the mIvId2 run on mLine3.
         */
        private void startStorageAnim1() {
            if (!isAnimation) return;
            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine0, 1, 0,
                    new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine2, 1, 0,
                                    new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine3, 1, 0, 1,
                                                    1000L, new OnAnimationEndLinster() {
                                                        @Override
                                                        public void endAnimation() {

                                                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine10, 0, 1,
                                                                    new OnAnimationEndLinster() {
                                                                        @Override
                                                                        public void endAnimation() {
                                                                            startStorageAnim1();
                                                                        }
                                                                    });
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
        }

        //获取储能机5KSPF_M系统状态
        private void getStorage5kSysStatus() {
            if (minPos > -1) {//更新设备名称
                ShineDeviceBean shineDeviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(shineDeviceBean.getDeviceAilas());
            }
            //请求系统状态
            PostUtil.post(new Urlsutil().postStorageSystemStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    // Keeps the raw response. The Sacolar request writes the same field, so it
                    // always holds the latest response from either endpoint.
                    storage5kJson = json;
                    parseSpf5kSysStatus(json);
                }

                @Override
                public void LoginError(String errmsg) {

                }
            });
        }

        /**
         * Fills the SPF mix layout from a status response and starts the flow animations that
         * match the numeric status.
         */
        private void parseSpf5kSysStatus(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String result = jsonObject.get("result").toString();
                if ("1".equals(result)) {
                    // Called before anything else in this pass, so the status switch below starts
                    // from whatever state animMixNo leaves.
                    animMixNo();
                    String obj = jsonObject.get("obj").toString();
                    Gson gson = new Gson();
                    storage5kBean = gson.fromJson(obj, StorageStatusBean.class);
                    mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.重复22), mMixColors[0], "" + MyUtils.getIntString(storage5kBean.getCapacity()), "%")));
                    // The battery view takes the float, while the ring takes it rounded. For
                    // example, "87.6" gives 87.6 and 88.
                    float capacity = Float.parseFloat(storage5kBean.getCapacity());
                    mBvSysMixBat.setProgress(capacity);
                    mRpBarSysMixCircle.setProgress(Math.round(capacity));
                    String batPower = storage5kBean.getBatPower();
                    // A positive value means discharge, a negative value means charge and 0 means
                    // neither. The discharge text is the raw string, while the charge text is the
                    // float's absolute value as a string: "-350" shows as "350.0" and "0" shows as
                    // "0.0" under the charge label.
                    float batPowerValue = Float.parseFloat(batPower);
                    if (batPowerValue > 0) {
                        //放电功率
                        mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                                getString(R.string.m266放电功率), mMixColors[0], batPower + "", "W")));
                        animMixDisCharge();
                    } else {
                        //充电功率，并且batPowerValue<0,反之为无充放电
                        if (batPowerValue < 0) {
                            animMixCharge();
                        } else {
                            animMixNoCharge();
                        }
                        mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                                getString(R.string.m265充电功率), mMixColors[0], String.valueOf(Math.abs(batPowerValue)), "W")));
                    }
                    //光伏功率
                    mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.m260光伏功率), mMixColors[0], "" + MyUtils.getIntString(storage5kBean.getPanelPower()), "W")));
                    //取电功率
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.m261取电功率), mMixColors[0], MyUtils.getIntString(storage5kBean.getGridPower()), "W")));
                    //用电功率
                    mTvSysMixHome.setText(String.format("%s:%sW/%sVA", getString(R.string.m211用电功率),
                            MyUtils.getIntString(storage5kBean.getActivePower()),
                            MyUtils.getIntString(TextUtils.isEmpty(storage5kBean.getApparentPower()) ? "" : storage5kBean.getApparentPower())));
                    //根据状态开启动画
                    switch (Integer.parseInt(storage5kBean.getStatus())) {
                        case 5:
                            animMixPpv();
                            break;
                        case 6:
                            animMixGridToPac();
                            break;
                        case 7:
                            animMixPpv();
                            animMixGridToPac();
                            break;
                        case 8:
                        case 9:
                            animMixPpv();
                            animMixGridToPac();
                            animMixUserLoad();
                            break;
                        case 10:
                        case 11:
                            animMixGridToPac();
                            animMixUserLoad();
                            break;
                        case 12:
                            animMixPpv();
                            animMixUserLoad();
                            break;
                        case 2:
                            animMixUserLoad();
                            break;
                        default:
                            break;
                    }
                    // Checked after the switch, so a lost device gets animMixNo after any status
                    // animations were started, and its title shows the lost text instead of the
                    // status.
                    if (mIsLost) {
                        mTvSysTitle1Status.setText(R.string.all_Lost);
                        animMixNo();
                    } else {
                        animMixYes();
                        MyUtils.setStorageSpf5kStatus(storage5kBean.getStatus(), mTvSysTitle1Status);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses a different endpoint but the same parser and the same cached field as the 5KSPF
         * request, so its response must have the same result and obj layout.
         */
        private void getStorageSacolarSysStatus() {
            if (minPos > -1) {//更新设备名称
                ShineDeviceBean shineDeviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(shineDeviceBean.getDeviceAilas());
            }
            //请求系统状态
            PostUtil.post(new Urlsutil().postSacolarStorageStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    storage5kJson = json;
                    parseSpf5kSysStatus(json);
                }

                @Override
                public void LoginError(String errmsg) {

                }
            });
        }

		/**
		 * Uses INVISIBLE for the line group, unlike animMixNoPpv, so the meter layout keeps its
		 * space.
		 */
		private void animAmterNoPpv() {
			// 清除光伏动画
			MyUtils.clearAnim(mIvAmeterDown11,mIvAmeterDown12,mIvAmeterDown13);
			// 不画线
			MyUtils.hideAllView(View.INVISIBLE, mGroupAmterDown1);
			// 画点
			MyUtils.showAllView(mGroupAmterPoint1);
			setImage(R.drawable.plant_solar_offline, mHolder.mIvSysAmterPV);
		}


		/**初始化动画和UI
		 */
		private void initMixAnimAndUi(MixStatusBean mixBean) {
			// Resets all flows before the branches below start only the ones that apply.
			animMixNo();
			String lost = mixBean.getLost();
			String uwSysWorkMode;
			String priorityText = "";
			String priorityChoose = mixBean.getPriorityChoose();
			// The literal-first equals keeps a null priority from throwing.
			if ("1".equals(priorityChoose)) {//充电池优先
				priorityText = getString(R.string.m209电池优先);
			} else if ("2".equals(priorityChoose)) {//馈网优先
				priorityText = getString(R.string.m210电网优先);
			} else if("0".equals(priorityChoose)) {//负载优先
				priorityText = getString(R.string.m208负载优先);
			}
			// A non-empty lost value containing "lost" wins over any work mode, and the priority
			// suffix is not shown.
			if(!TextUtils.isEmpty(lost) && lost.contains("lost")){
				uwSysWorkMode = getString(R.string.不在线);
				mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(mMixColors[0], uwSysWorkMode)));
			}else if (mixBean.getUwSysWorkMode() == 3) {//故障模式
				uwSysWorkMode = getString(R.string.m204SysFault模式)+ "(" + priorityText + ")";
				mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(mMixColors[0], uwSysWorkMode)));
				animMixError();
			} else {
				animMixYes();
				uwSysWorkMode = MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity())+ "(" + priorityText + ")";
				mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(mMixColors[0], uwSysWorkMode)));
				animMixYes();
			}

			// Charging is checked first, so if both charge and discharge power are positive, only
			// charging is shown.
			if (mixBean.getChargePower() > 0) {
				mTvSysMixBatPower.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], mixBean.getChargePower() + "", "W")));
				animMixCharge();
			} else if (mixBean.getPdisCharge1() > 0) {
				mTvSysMixBatPower.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], mixBean.getPdisCharge1() + "", "W")));
				animMixDisCharge();
			} else {
				mTvSysMixBatPower.setText(
						MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], 0.0 + "", "W")));
				animMixNoCharge();
			}

			mTvSysMixBat.setText(
					MixUtil.setHtml(new HtmlBean(getString(R.string.重复22), mMixColors[0], mixBean.getSOC() + "", "%")));
			// SOC must be a numeric string. A parse failure is not caught here and ends this
			// method. The bar gets the exact value, and the ring gets it rounded, e.g. 57.6 gives
			// 58.
			float sysBat = Float.parseFloat(mixBean.getSOC());
			mBvSysMixBat.setProgress(sysBat);
			mRpBarSysMixCircle.setProgress(Math.round(sysBat));

			mTvSysMixPV.setText(MixUtil.setHtml(
					new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0], mixBean.getPpv() + "", "W")));
			if (mixBean.getPpv() > 0) {
				animMixPpv();
			} else {
				animMixNoPpv();
			}


			if (mixBean.getpLocalLoad() > 0) {//负载功率大于0
				animMixUserLoad();
			} else {//负载无功率
				animMixNoLoad();
			}
			mTvSysMixHome.setText(MixUtil.setHtml(
					new HtmlBean(getString(R.string.m211用电功率), mMixColors[0], mixBean.getpLocalLoad() + "", "W")));

			// Feeding to the grid takes precedence over drawing from it when both are positive.
			if (mixBean.getPactogrid() > 0) {
				mTvSysMixGrid.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0], mixBean.getPactogrid() + "", "W")));
				animMixPacToGrid();
			} else if (mixBean.getPactouser() > 0) {
				mTvSysMixGrid.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m261取电功率), mMixColors[0], mixBean.getPactouser() + "", "W")));
				animMixGridToPac();
			} else {
				animMixNoGrid();
				mTvSysMixGrid.setText(
						MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0], 0.0 + "", "W")));
			}

			// Earlier steps start PV, load, grid and battery animations without checking the lost
			// flag, so this final animMixNo() must stay last to stop them again for an offline
			// device.
			if(!TextUtils.isEmpty(lost) && lost.contains("lost")){
				animMixNo();
			}
		}

		private void initSpa3000AnimAndUi(MixStatusBean mixBean) {
			// Same reset as in initMixAnimAndUi, done before any branch runs.
			animMixNo();
			String lost = mixBean.getLost();
			String uwSysWorkMode;
			if (mixBean.getChargePower() > 0) {
				mTvSysMixBatPower.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], mixBean.getChargePower() + "", "W")));
				animMixCharge();
			} else if (mixBean.getPdisCharge1() > 0) {
				mTvSysMixBatPower.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], mixBean.getPdisCharge1() + "", "W")));
				animMixDisCharge();
			} else {
				mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], 0.0 + "", "W")));
				animMixNoCharge();
			}

			// 0 shows battery voltage, 1 shows SOC, and any other type leaves the label blank.
			switch (mixBean.getwBatteryType()) {
			case 0:
				mTvSysMixBat.setText(MixUtil.setHtml(
						new HtmlBean(getString(R.string.m电池电压), mMixColors[0], mixBean.getvBat() + "", "V")));
				break;
			case 1:
				mTvSysMixBat.setText(
						MixUtil.setHtml(new HtmlBean(getString(R.string.重复22), mMixColors[0], mixBean.getSOC() + "", "%")));
				break;
			default:
				mTvSysMixBat.setText("");
				break;
			}
			// SOC is parsed even when wBatteryType shows voltage or nothing, so it must still be
			// numeric here.
			float sysBat = Float.parseFloat(mixBean.getSOC());
			mBvSysMixBat.setProgress(sysBat);
			mRpBarSysMixCircle.setProgress(Math.round(sysBat));

			// The threshold is 100 W here, not 0 as in initMixAnimAndUi. With 80 W the power text
			// still shows 80, but the flow stays idle.
			if (mixBean.getPpv()>=100) {
				animMixPpv();
			} else {
				animMixNoPpv();
			}
			mTvSysMixPV.setText(MixUtil.setHtml(
					new HtmlBean(getString(R.string.m光伏逆变器功率), mMixColors[0], mixBean.getPpv() + "", "W")));

			if (mixBean.getpLocalLoad() > 0) {//负载功率大于0
				animMixUserLoad();
			} else {//负载无功率
				animMixNoLoad();
			}
			mTvSysMixHome.setText(MixUtil.setHtml(
					new HtmlBean(getString(R.string.m211用电功率), mMixColors[3], mixBean.getpLocalLoad() + "", "W")));
			int drawableId = R.drawable.plant_grid;
			String grid = getString(R.string.m262馈电功率);
			if (mixBean.getPactogrid() > 0) {
				animMixPacToGrid();
				mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], mixBean.getPactogrid() + "", "W")));
			} else if (mixBean.getPactouser() > 0) {
				grid = getString(R.string.m261取电功率);
				animMixGridToPac();
				mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], mixBean.getPactouser() + "", "W")));
			} else {
				animMixNoGrid();
				drawableId = R.drawable.plant_grid_offline;
				mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], 0.0 + "", "W")));
			}
			// 电网电压低于180V时按离网显示
			try {
				String vAc1 = mixBean.getvAc1();
				if (Float.parseFloat(vAc1) < 180.0f) {
					drawableId = R.drawable.plant_grid_offline;
					mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], 0.0 + "", "W")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			String priorityText = "";
			String priorityChoose = mixBean.getPriorityChoose();
			if ("1".equals(priorityChoose)) {//充电池优先
				priorityText = getString(R.string.m209电池优先);
			} else if ("2".equals(priorityChoose)) {//馈网优先
				priorityText = getString(R.string.m210电网优先);
			}else {//负载优先
				priorityText = getString(R.string.m208负载优先);
			}
			String statusColor;
			// The status colour depends on state: index 2 when offline, 1 for fault, and 0
			// otherwise.
			if(!TextUtils.isEmpty(lost) && lost.contains("lost")){
				uwSysWorkMode = getString(R.string.不在线);
				statusColor = mMixColors[2];
			}else if (mixBean.getUwSysWorkMode() == 3) {//故障模式
				uwSysWorkMode = getString(R.string.m204SysFault模式)+ "(" + priorityText + ")";
				statusColor = mMixColors[1];
				animMixError();
			} else {
				animMixYes();
				statusColor = mMixColors[0];
				// Modes 7 and 8 override the grid and PV branches above: both are forced to the
				// idle state, the grid text to 0.0 W, and the status drops the priority suffix.
				if (mixBean.getUwSysWorkMode() == 7 || mixBean.getUwSysWorkMode() == 8) {
					animMixNoGrid();
					drawableId = R.drawable.plant_grid_offline;
					mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(grid, mMixColors[0], 0.0 + "", "W")));
					animMixNoPpv();
					uwSysWorkMode = MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity());
				} else {
					uwSysWorkMode = MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity()) + "(" + priorityText + ")";
				}
			}
			// The icon is applied once, after every override has had its chance to change
			// drawableId. Setting drawableId without reaching this line has no effect.
			GlideUtils.getInstance().showImageAct(getActivity(), drawableId, drawableId, drawableId, mIvSysMixGrid);

			mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(statusColor, uwSysWorkMode)));
			// Must stay last for the same reason as in initMixAnimAndUi: the grid, PV and load
			// branches above animate even when the device is lost.
			if(!TextUtils.isEmpty(lost) && lost.contains("lost")){
				animMixNo();
			}
		}

		/** 逆变器动画
		 */
		private void animInvPower(boolean isFlag) {
			if (isFlag) {
				MyUtils.showAllView(mHolder.mLottInv1);
				mHolder.mLottInv1.resumeAnimation();

				MyUtils.showAllView(mGroupInvRight2, mGroupInvRight4);
				// INVISIBLE keeps the hidden group's layout space, so the constraints around it do
				// not shift.
				MyUtils.hideAllView(View.INVISIBLE, mGroupInvPoint2, mGroupInvPoint4);
				// Clearing first makes each call restart the arrows in step. The same three
				// Animation objects are shared by both rows, so rows 2 and 4 pulse together.
				MyUtils.clearAnim(mIvInv1Right21, mIvInv1Right22, mIvInv1Right23, mIvInv1Right41, mIvInv1Right42,
						mIvInv1Right43);
				mIvInv1Right21.startAnimation(mAnimAlpah1);
				mIvInv1Right22.startAnimation(mAnimAlpah2);
				mIvInv1Right23.startAnimation(mAnimAlpah3);

				mIvInv1Right41.startAnimation(mAnimAlpah1);
				mIvInv1Right42.startAnimation(mAnimAlpah2);
				mIvInv1Right43.startAnimation(mAnimAlpah3);
				setImage(R.drawable.plant_solar, mHolder.mIvInv1IconSolar);
				setImage(R.drawable.plant_grid, mHolder.mIvInv1IconGrid);
				setImage(R.drawable.plant_road, mHolder.mIvInv1IconCircle);
				setImage(R.drawable.plant_inveter, mHolder.mIvInv1Icon);
			} else {
				// Pausing rather than cancelling lets resumeAnimation continue from the same frame
				// when power returns.
				mHolder.mLottInv1.pauseAnimation();
				MyUtils.hideAllView(View.INVISIBLE,mHolder.mLottInv1);
				MyUtils.clearAnim(mIvInv1Right21, mIvInv1Right22, mIvInv1Right23, mIvInv1Right41,
						mIvInv1Right42, mIvInv1Right43);
				MyUtils.showAllView(mGroupInvPoint2, mGroupInvPoint4);
				MyUtils.hideAllView(View.INVISIBLE, mGroupInvRight2, mGroupInvRight4);

				setImage(R.drawable.plant_solar_offline, mHolder.mIvInv1IconSolar);
				setImage(R.drawable.plant_grid_offline, mHolder.mIvInv1IconGrid);
				setImage(R.drawable.plant_offline, mHolder.mIvInv1IconCircle);
				setImage(R.drawable.plant_inveter_offline, mHolder.mIvInv1Icon);
			}
		}


		/**系统动画 充电
		 */
		private void animMixCharge() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupRight4, mGroupPoint4);
			MyUtils.showAllView(mGroupLeft4);
			// The three animations are assigned in reverse view order compared with
			// animMixDisCharge, so the staggered pulse runs the opposite way along the battery
			// line.
			mIvMixLeft43.startAnimation(mAnimAlpah1);
			mIvMixLeft42.startAnimation(mAnimAlpah2);
			mIvMixLeft41.startAnimation(mAnimAlpah3);
		}

		/**系统动画 放电
		 */
		private void animMixDisCharge() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupLeft4, mGroupPoint4);

			MyUtils.showAllView(mGroupRight4);
			mIvMixRight41.startAnimation(mAnimAlpah1);
			mIvMixRight42.startAnimation(mAnimAlpah2);
			mIvMixRight43.startAnimation(mAnimAlpah3);
		}

		/**系统动画 无（充放电）
		 */
		private void animMixNoCharge() {
			MyUtils.clearAnim(mIvMixRight41, mIvMixRight42, mIvMixRight43, mIvMixLeft43,
					mIvMixLeft42, mIvMixLeft41);
			MyUtils.hideAllView(View.INVISIBLE, mGroupLeft4, mGroupRight4);

			MyUtils.showAllView(mGroupPoint4);
		}

		/**系统动画 发电
		 */
		private void animMixPpv() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupPoint1);
			MyUtils.showAllView(mGroupDown1);
			mIvMixDown11.startAnimation(mAnimAlpah1);
			mIvMixDown12.startAnimation(mAnimAlpah2);
			mIvMixDown13.startAnimation(mAnimAlpah3);
			setImage(R.drawable.plant_solar, mHolder.mIvSysMixPV);
		}

		private void animAmterPpv() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint1);
			MyUtils.showAllView(mGroupAmterDown1);
			mIvAmeterDown11.startAnimation(mAnimAlpah1);
			mIvAmeterDown12.startAnimation(mAnimAlpah2);
			mIvAmeterDown13.startAnimation(mAnimAlpah3);
			setImage(R.drawable.plant_solar, mHolder.mIvSysAmterPV);
		}

		/**系统动画 无发电
		 */
		private void animMixNoPpv() {
			// 清除光伏动画
			MyUtils.clearAnim(mIvMixDown11, mIvMixDown12, mIvMixDown13);
			// 不画线
			MyUtils.hideAllView(View.GONE, mGroupDown1);
			// 画点
			MyUtils.showAllView(mGroupPoint1);
			setImage(R.drawable.plant_solar_offline, mHolder.mIvSysMixPV);
		}

		/**系统动画 负载用电
		 */
		private void animMixUserLoad() {
			MyUtils.hideAllView(View.INVISIBLE, mGroupPoint2);
			MyUtils.showAllView(mGroupRight2);
			mIvMixRight21.startAnimation(mAnimAlpah1);
			mIvMixRight22.startAnimation(mAnimAlpah2);
			mIvMixRight23.startAnimation(mAnimAlpah3);
			setImage(R.drawable.plant_load, mHolder.mIvSysMixHome);
		}

        /**
         * Mix grid offline. The arrows' animations are cleared first because a View with a running
         * animation can keep drawing after its visibility changes. GONE lets the layout take back
         * the space, where the flow methods below use INVISIBLE.
         */
        private void animMixNoGrid() {

            MyUtils.clearAnim(mIvMixUp33, mIvMixUp32, mIvMixUp31, mIvMixDown31, mIvMixDown32, mIvMixDown33);
            MyUtils.hideAllView(View.GONE, mGroupDown3, mGroupUp3);
            MyUtils.showAllView(new View[]{mGroupPoint3});
            setImage(R.drawable.plant_grid_offline, mHolder.mIvSysMixGrid);
        }

        /**
         * Grid-to-inverter flow on the mix diagram. Arrows 33, 32, 31 take mAnimAlpah1, 2, 3 in
         * that order. The opposite direction starts from 31, so swapping the order reverses the
         * visual direction.
         */
        private void animMixGridToPac() {

            MyUtils.hideAllView(View.INVISIBLE, mGroupDown3, mGroupPoint3);
            MyUtils.showAllView(new View[]{mGroupUp3});
            mIvMixUp33.startAnimation(mAnimAlpah1);
            mIvMixUp32.startAnimation(mAnimAlpah2);
            mIvMixUp31.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_grid, mHolder.mIvSysMixGrid);
        }

        /**
         * Inverter-to-grid flow: the down arrows take mAnimAlpah1, 2, 3 starting from 31, the
         * mirror of animMixGridToPac.
         */
        private void animMixPacToGrid() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupUp3, mGroupPoint3);
            MyUtils.showAllView(new View[]{mGroupDown3});
            mIvMixDown31.startAnimation(mAnimAlpah1);
            mIvMixDown32.startAnimation(mAnimAlpah2);
            mIvMixDown33.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_grid, mHolder.mIvSysMixGrid);
        }

        private void animMixNoLoad() {
            MyUtils.clearAnim(mIvMixRight21, mIvMixRight22, mIvMixRight23);
            MyUtils.hideAllView(View.GONE, mGroupRight2);
            MyUtils.showAllView(new View[]{mGroupPoint2});
            setImage(R.drawable.plant_load_offline, mHolder.mIvSysMixHome);
        }

        /**
         * Ameter grid offline. All six grid arrows, both directions, are cleared because either
         * flow may have been running.
         */
        private void animAmeterNoGrid() {
            MyUtils.clearAnim(mIvAmeterRight41, mIvAmeterRight42, mIvAmeterRight43, mIvAmeterLeft43, mIvAmeterLeft42, mIvAmeterLeft41);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterLeft4, mGroupAmterRight4);
            MyUtils.showAllView(new View[]{mGroupAmterPoint4});
            setImage(R.drawable.plant_grid_offline, mHolder.mIvSysAmterGrid);
        }

        private void animAmeterUserLoad() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint2);
            MyUtils.showAllView(new View[]{mGroupAmterRight2});
            mIvAmeterRight21.startAnimation(mAnimAlpah1);
            mIvAmeterRight22.startAnimation(mAnimAlpah2);
            mIvAmeterRight23.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_load, mHolder.mIvSysAmterHome);
        }

        private void animAmeterNoLoad() {
            MyUtils.clearAnim(mIvAmeterRight21, mIvAmeterRight22, mIvAmeterRight23);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterRight2);
            MyUtils.showAllView(new View[]{mGroupAmterPoint2});
            setImage(R.drawable.plant_load_offline, mHolder.mIvSysAmterHome);
        }

        /**
         * Inverter-to-grid on the ameter diagram: the left arrows start from 43, so mAnimAlpah1
         * goes to the arrow nearest the inverter side of the numbering.
         */
        private void animAmeterPacToGrid() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterRight4, mGroupAmterPoint4);
            MyUtils.showAllView(new View[]{mGroupAmterLeft4});
            mIvAmeterLeft43.startAnimation(mAnimAlpah1);
            mIvAmeterLeft42.startAnimation(mAnimAlpah2);
            mIvAmeterLeft41.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_grid, mHolder.mIvSysAmterGrid);
        }

        private void animAmeterGridToPac() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint4, mGroupAmterLeft4);
            MyUtils.showAllView(new View[]{mGroupAmterRight4});
            mIvAmeterRight41.startAnimation(mAnimAlpah1);
            mIvAmeterRight42.startAnimation(mAnimAlpah2);
            mIvAmeterRight43.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_grid, mHolder.mIvSysAmterGrid);
        }

        /**
         * Whole ameter system offline. The Lottie animation is paused before it is hidden so it
         * does not keep running unseen. Each flow path is then put into its offline state.
         */
        private void animAmeterNo() {
            mHolder.mLottSysAmter.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysAmter);
            animAmeterNoGrid();
            animAmterNoPpv();
            animAmeterNoLoad();
            setImage(R.drawable.plant_inveter_offline, mHolder.mIvSysAmterIcon);
            setImage(R.drawable.plant_offline, mHolder.mIvSysAmterIconCircle);
        }

        /**
         * Restores only the Lottie animation and the inverter icons. The flow paths stay offline
         * until one of the flow methods runs again.
         */
        private void animaAmeterYes() {
            MyUtils.showAllView(new View[]{mHolder.mLottSysAmter});
            mHolder.mLottSysAmter.resumeAnimation();
            setImage(R.drawable.plant_inveter, mHolder.mIvSysAmterIcon);
            setImage(R.drawable.plant_road, mHolder.mIvSysAmterIconCircle);
        }

        /**
         * Error state: the storage icon keeps its online drawable and only the circle shows the
         * error. The flow paths are left as they are.
         */
        private void animMixError() {
            mHolder.mLottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
            setImage(R.drawable.plant_error, mHolder.mIvSysMixIconCircle);
            setImage(R.drawable.plant_storage, mHolder.mIvSysMixIcon);

        }

        /**
         * Whole mix system offline: pauses and hides the Lottie animation, then puts charge, PV,
         * grid and load paths into their offline state.
         */
        private void animMixNo() {
            mHolder.mLottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
            setImage(R.drawable.plant_offline, mHolder.mIvSysMixIconCircle);

            animMixNoCharge();
            animMixNoPpv();
            animMixNoGrid();
            animMixNoLoad();
            setImage(R.drawable.plant_storage_offline, mHolder.mIvSysMixIcon);
        }

        private void animMixYes() {
            MyUtils.showAllView(new View[]{mHolder.mLottSysMix});
            mHolder.mLottSysMix.resumeAnimation();
            setImage(R.drawable.plant_road, mHolder.mIvSysMixIconCircle);
            setImage(R.drawable.plant_storage, mHolder.mIvSysMixIcon);
        }

        /**
         * position must index an existing data set in the chart. With no chart data nothing
         * happens. If dataList has no entry at position, the old values stay but the chart is
         * still refreshed.
         */
        private void replaceDataSet(LineChart chart, List<ArrayList<Entry>> dataList, int position) {
            LineData data = chart.getData();
            if (null != data) {

                LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(position);
                if (dataList.size() > position) {
                    dataSet.setValues(dataList.get(position));
                }
                // The data bounds are recalculated before the chart is notified, so the axes are
                // rebuilt from the new values.
                data.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            }
        }


        /**
         * Empties the data set at position but keeps it in the chart, so the indexes of the other
         * data sets do not shift.
         */
        private void clearDataSetByIndex(LineChart chart, int position) {
            LineData data = chart.getData();
            if (null != data) {

                LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(position);

                dataSet.setValues(new ArrayList<>());

                chart.notifyDataSetChanged();
                chart.invalidate();
            }
        }

        /**
         * v must be a TextView or the cast throws ClassCastException.
         */
        public void setTextGrayBack(View v) {
            ((TextView) v).setTextColor(textClickColor);
        }

        public void setTextWhiteBack(View v) {
            ((TextView) v).setTextColor(textNormalColor);
        }

        /**
         * Puts every energy label (ameter, mix, storage and storage 5k) back to textNormalColor
         * and marks it shown. Only labels whose flag is false are touched, so calling this again
         * changes nothing.
         */
        public void showAllText() {

            if (!isAmeterShow1) {
                isAmeterShow1 = true;
                setTextWhiteBack(mTvEnAmeterPvOut);
            }
            if (!isAmeterShow2) {
                isAmeterShow2 = true;
                setTextWhiteBack(mTvEnAmeterStorageOut);
            }

            if (!isAmeterShow3) {
                isAmeterShow3 = true;
                setTextWhiteBack(mTvEnAmeterHomeOut);
            }
            if (!isAmeterShow4) {
                isAmeterShow4 = true;
                setTextWhiteBack(mTvEnAmeterGridOut);
            }

            if (!isMixShow1) {
                isMixShow1 = true;
                setTextWhiteBack(mTvEnMixPvOut);
            }
            if (!isMixShow2) {
                isMixShow2 = true;
                setTextWhiteBack(mTvEnMixStorageOut);
            }

            if (!isMixShow3) {
                isMixShow3 = true;
                setTextWhiteBack(mTvEnMixHomeOut);
            }
            if (!isMixShow4) {
                isMixShow4 = true;
                setTextWhiteBack(mTvEnMixGridOut);
            }


            if (!isStorageShow1) {
                isStorageShow1 = true;
                setTextWhiteBack(mTvEnStoragePvOut);
            }
            if (!isStorageShow2) {
                isStorageShow2 = true;
                setTextWhiteBack(mTvEnStorageStorageOut);
            }

            if (!isStorageShow3) {
                isStorageShow3 = true;
                setTextWhiteBack(mTvEnStorageHomeOut);
            }
            if (!isStorageShow4) {
                isStorageShow4 = true;
                setTextWhiteBack(mTvEnStorageGridOut);
            }


            if (!isStorage5kShow1) {
                isStorage5kShow1 = true;
                setTextWhiteBack(mTvEnSotrage5kPvOut);
            }
            if (!isStorage5kShow2) {
                isStorage5kShow2 = true;
                setTextWhiteBack(mTvEnSotrage5kStorageOut);
            }

            if (!isStorage5kShow3) {
                isStorage5kShow3 = true;
                setTextWhiteBack(mTvEnSotrage5kHomeOut);
            }
            if (!isStorage5kShow4) {
                isStorage5kShow4 = true;
                setTextWhiteBack(mTvEnSotrage5kGridOut);
            }


        }


        /**
         * One handler for every bound id. Each panel's previous, next and time-label clicks change
         * only that panel's date, then refresh with that panel's device type.
         */
        @OnClick({R.id.frameNote, R.id.vSysInvWarn, R.id.vSysMixWarn, R.id.llSysStorageWarn, R.id.vSysAmterWarn, R.id.ivInv1ChartNext, R.id.ivInv1ChartFull, R.id.ivInv1ChartFull2, R.id.llH1Address, R.id.llH1NoAddress, R.id.ivEnStorageNext, R.id.tvEnStorageTime, R.id.tvEnStoragePvOut, R.id.tvEnStorageGridOut, R.id.tvEnStorageHomeOut, R.id.tvEnStorageStorageOut, R.id.ivEnStorageFull, R.id.ivEnMixPre, R.id.ivEnMixNext, R.id.tvEnMixTime, R.id.tvEnMixPvOut, R.id.tvEnMixGridOut, R.id.tvEnMixHomeOut, R.id.tvEnMixStorageOut, R.id.ivEnMixFull, R.id.ivEnStoragePre, R.id.tvInv1ChartTime, R.id.ivEnAmeterPre, R.id.ivEnAmeterNext, R.id.tvEnAmeterTime, R.id.tvEnAmeterPvOut, R.id.tvEnAmeterStorageOut, R.id.tvEnAmeterHomeOut, R.id.tvEnAmeterGridOut, R.id.ivEnAmeterFull, R.id.ivInv1ChartPre, R.id.ivDeviceListSearch, R.id.ivInv1IconCircle, R.id.ivSysAmterIconCircle, R.id.ivSysMixIconCircle, R.id.vDeviceListTitleAll, R.id.tvDeviceListTitle, R.id.ivSysMixDetail, R.id.rlMarquee, R.id.vSysTitle1Sn, R.id.ivH1PlantDetail, R.id.ivH1AddressNav, R.id.ivH1NoAddressNav, R.id.ivEnSotrage5kPre, R.id.ivEnSotrage5kNext, R.id.tvEnSotrage5kTime, R.id.tvEnSotrage5kPvOut, R.id.tvEnSotrage5kGridOut, R.id.tvEnSotrage5kHomeOut, R.id.tvEnSotrage5kStorageOut, R.id.ivEnSotrage5kFull})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.vSysInvWarn:
                case R.id.vSysMixWarn:
                case R.id.llSysStorageWarn:
                case R.id.vSysAmterWarn:
                    jumpWarn();
                    break;
                case R.id.ivH1AddressNav:
                case R.id.ivH1NoAddressNav:
                    jumpLocation();
                    break;
                //设备列表更多点击
                case R.id.tvDeviceListTitle:
                case R.id.ivDeviceListSearch:
                case R.id.ivInv1IconCircle:
                case R.id.ivSysAmterIconCircle:
                case R.id.ivSysMixIconCircle:
                    jumpTo(PlantDeviceListV3Activity.class, false);
                    break;
                case R.id.vDeviceListTitleAll:
                    // The qualified call goes to the fragment's own onViewClicked, not this
                    // holder's. Dropping the Fragment1V3.this prefix would call this method again
                    // with the same id and recurse until the stack overflows.
                    Fragment1V3.this.onViewClicked(view);
                    break;
                case R.id.llH1Address:
                case R.id.llH1NoAddress:
                case R.id.ivH1PlantDetail:
                    //电站编辑
                    editPlant(mPlantId);
                    break;
                case R.id.ivInv1ChartFull:
                    //全屏点击
                    if (dateTypeInv == 0) {
                        // Day type sends the line series with mode 0. Month and year types send
                        // the bar series with mode 1.
                        EnergyDataV3Activity.jumpAct(getActivity(), 4, 0, dataListLine);
                    } else {
                        EnergyDataV3Activity.jumpAct3(getActivity(), 4, 1, dataListBar);
                    }
                    break;
                case R.id.ivInv1ChartFull2:
                    Intent intent = new Intent(mContext, PowerstationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.m产生能量));
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                //向前时间
                case R.id.ivInv1ChartPre:
                    // Type 3 has no earlier step, so the click is ignored and nothing refreshes.
                    if (dateTypeInv != 3) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeInv), dateTodayInv);
                        // Steps back one fixed day of 24 * 3600 * 1000 = 86,400,000 ms, which fits
                        // in an int, then reformats with the current type's pattern. For day type,
                        // "2024-03-05" becomes "2024-03-04". For month and year types this moves
                        // back a whole period only when the parsed timestamp is the first instant
                        // of it. For example, "2024-03" as 1 March minus a day is 29 February,
                        // formatted "2024-02", and "2024" gives 31 December 2023, formatted
                        // "2023".
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayInv = mSdfs[dateTypeInv].format(new Date(lastTime));
                        refreshDeviceOverview(0);
                    }
                    break;

                //向后时间
                case R.id.ivInv1ChartNext:
                    // Day, month and year types each advance by their own unit, and type 3
                    // matches no branch and does nothing. The third argument is the device type
                    // passed on to the refresh.
                    if (dateTypeInv == 0) {
                        refreshByAddTime(getFormatByType(dateTypeInv), Calendar.DATE, 0);
                    } else if (dateTypeInv == 1) {

                        refreshByAddTime(getFormatByType(dateTypeInv), Calendar.MONTH, 0);
                    } else if (dateTypeInv == 2) {
                        refreshByAddTime(getFormatByType(dateTypeInv), Calendar.YEAR, 0);
                    }
                    break;
                case R.id.tvInv1ChartTime:
                    //点击弹出时间选择
                    try {
                        if (dateTypeInv >= 3) {
                            return;
                        } else {
                            // calendar is dereferenced with no null check, so it must be set
                            // before any time label is clicked. Seeding it from the stored date
                            // makes the picker open on the date already shown.
                            calendar.setTime(mSdfs[dateTypeInv].parse(dateTodayInv));

                            // The picker reports the month zero-based, hence the +1. Months and
                            // days are zero-padded so the result matches mSdfs and parses again on
                            // the next click. Example: picking 5 March 2024 gives year=2024,
                            // month=2, dayOfMonth=5 and the day string "2024-03-05".
                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, year, month, dayOfMonth) -> {
                                // When this check returns true the pick is dropped: the stored
                                // date stays and no refresh runs.
                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                if (dateTypeInv == 0) {
                                    //日
                                    dateTodayInv = (year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
                                } else if (dateTypeInv == 1) {
                                    //月
                                    dateTodayInv = (year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)));
                                } else if (dateTypeInv == 2) {
                                    //年
                                    dateTodayInv = year + "";
                                }
                                refreshDeviceOverview(0);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                // Overriding without calling super keeps the dialog's own onStop
                                // from running. The listener above is then the only path that
                                // changes the stored date.
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        // A date string that does not match its pattern lands here. No picker is
                        // shown and the stored date is left as it was.
                        e.printStackTrace();
                    }
                    break;


                case R.id.ivEnMixPre:

                    if (dateTypeMix != 3) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeMix), dateTodayMix);
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayMix = mSdfs[dateTypeMix].format(new Date(lastTime));
                        refreshDeviceOverview(mNowDeviceType);
                    }
                    break;

                case R.id.ivEnAmeterPre:
                    if (dateTypeAmeter != 3) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeAmeter), dateTodayAmeter);
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayAmeter = mSdfs[dateTypeAmeter].format(new Date(lastTime));
                        refreshDeviceOverview(100);
                    }
                    break;

                case R.id.ivEnSotrage5kNext:
                    // The 5k storage panel only steps in day type, and any other type returns at
                    // once. Its previous-day button and its picker likewise act only for type 0.
                    if (dateTypeStorage5k > 0) {
                        return;
                    }
                    if (dateTypeStorage5k == 0) {
                        refreshByAddTime(getFormatByType(dateTypeStorage5k), Calendar.DATE, 3);
                    }

                    break;
                // One handler serves three panels. Storage always refreshes device type 2, while
                // mix and ameter refresh the current mNowDeviceType. Units follow the same
                // Calendar field mapping as the inverter next button.
                case R.id.ivEnStorageNext:
                case R.id.ivEnMixNext:
                case R.id.ivEnAmeterNext:
                    int nextDateType;
                    int nextDeviceType;
                    if (view.getId() == R.id.ivEnStorageNext) {
                        nextDateType = dateTypeStorage;
                        nextDeviceType = 2;
                    } else if (view.getId() == R.id.ivEnMixNext) {
                        nextDateType = dateTypeMix;
                        nextDeviceType = mNowDeviceType;
                    } else {
                        nextDateType = dateTypeAmeter;
                        nextDeviceType = mNowDeviceType;
                    }
                    if (nextDateType == 0) {
                        refreshByAddTime(getFormatByType(nextDateType), Calendar.DATE, nextDeviceType);
                    } else if (nextDateType == 1) {
                        refreshByAddTime(getFormatByType(nextDateType), Calendar.MONTH, nextDeviceType);
                    } else if (nextDateType == 2) {
                        refreshByAddTime(getFormatByType(nextDateType), Calendar.YEAR, nextDeviceType);
                    }

                    break;

                case R.id.ivEnSotrage5kPre:
                    if (dateTypeStorage5k == 0) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeStorage5k), dateTodayStorage5k);
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayStorage5k = mSdfs[dateTypeStorage5k].format(new Date(lastTime));
                        refreshDeviceOverview(3);
                    }
                    break;
                case R.id.ivEnStoragePre:
                    //时间向前
                    if (dateTypeStorage != 3) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeStorage), dateTodayStorage);
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayStorage = mSdfs[dateTypeStorage].format(new Date(lastTime));
                        refreshDeviceOverview(2);
                    }
                    break;

                case R.id.ivEnMixFull:
                    // Tab 0 opens the energy chart, with line data for day type and bar data
                    // otherwise. Tab 1 opens socList with chart kind 3 for device type 19 and 1
                    // for every other type. Tab 2 opens the shared Fragment1Field.barYList. Any
                    // other position, including -1 when no tab is selected, does nothing.
                    int mixTabPosition = mTabHeaderEnMix.getSelectedTabPosition();
                    switch (mixTabPosition) {
                        case 0:
                            if (dateTypeMix == 0) {
                                EnergyDataV3Activity.jumpAct(getActivity(), 0, 0, dataList);
                            } else {
                                EnergyDataV3Activity.jumpAct2(getActivity(), 0, 1, barDataList);
                            }

                            break;
                        case 1:

                            if (mNowDeviceType != 19) {
                                EnergyDataV3Activity.jumpAct(getActivity(), 1, 0, socList);
                            } else {
                                //mix
                                EnergyDataV3Activity.jumpAct(getActivity(), 3, 0, socList);

                            }

                            break;

                        case 2:
                            EnergyDataV3Activity.jumpAct2(getActivity(), 2, 2, Fragment1Field.barYList);
                            break;
                    }
                    break;

                //储能5kspf
                case R.id.ivEnSotrage5kFull:

                    int storage5kTabPosition = mTabHeaderEnSotrage5k.getSelectedTabPosition();
                    switch (storage5kTabPosition) {
                        case 0:
                            // In any type other than day, tab 0 opens nothing for this panel.
                            if (dateTypeStorage5k == 0) {
                                EnergyDataV3Activity.jumpAct(getActivity(), 7, 0, dataList);
                            }

                            break;
                        case 1:
                            EnergyDataV3Activity.jumpAct(getActivity(), 1, 0, socList);

                            break;

                        case 2:
                            EnergyDataV3Activity.jumpAct2(getActivity(), 8, 2, Fragment1Field.barYList);
                            break;
                    }
                    break;

                case R.id.ivEnStorageFull:
                    int storageTabPosition = mTabHeaderEnStorage.getSelectedTabPosition();
                    switch (storageTabPosition) {
                        case 0:
                            EnergyDataV3Activity.jumpAct(getActivity(), 7, 0, dataList);

                            break;
                        case 1:

                            EnergyDataV3Activity.jumpAct(getActivity(), 1, 0, socList);
                            break;
                        case 2:
                            EnergyDataV3Activity.jumpAct2(getActivity(), 8, 2, Fragment1Field.barYList);
                            break;
                    }
                    break;

                case R.id.ivEnAmeterFull:
                    if (dateTypeAmeter == 0) {
                        EnergyDataV3Activity.jumpAct(getActivity(), 5, 0, dataList);
                    } else {
                        EnergyDataV3Activity.jumpAct2(getActivity(), 6, 1, barDataList);
                    }
                    break;

                case R.id.ivSysMixDetail:
                    // Each device type has its own detail text. Type 7 uses the spa3000 builder,
                    // and 19 and 4 use the mix builder, all from mixBean. Type 3 uses
                    // storage5kBean. Any other type shows nothing.
                    if (mNowDeviceType == 7) {
                        MyControl.textClick(mIvSysMixDetail, MixUtil.spa3000StorageDetial(mixBean, getActivity()));

                    } else if (mNowDeviceType == 19) {
                        //mix
                        MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial(mixBean, getActivity()));

                    } else if (mNowDeviceType == 4) {
                        //mix
                        MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial(mixBean, getActivity()));

                    } else if (mNowDeviceType == 3) {
                        MyControl.textClick(mIvSysMixDetail, MyUtils.storageSpf5kDetial(storage5kBean));
                    }

                    break;
                case R.id.frameNote:

                    //spf3000
                    MyControl.textClick(mFrameNote, MyUtils.storageDetial(storage3kBean));
                    break;
                case R.id.rlMarquee:
                    // The field hidden is this holder's mRlMarquee.
                    MyUtils.hideAllView(View.INVISIBLE, mRlMarquee);
                    break;
                case R.id.vSysTitle1Sn:
                    showDeviceListSelect();
                    break;
                case R.id.tvEnAmeterPvOut:
                    // Series can only be toggled in day type, where the chart holds lines. In
                    // other types the click does nothing and the flag is left alone. The flag
                    // flips after the chart changes, so it always says whether index 0 is
                    // currently drawn.
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow1) {
                            clearDataSetByIndex(mLineCEnAmeter, 0);
                            setTextGrayBack(view);
                        } else {
                            // Restores from the shared newDataList, so that list must hold this
                            // chart's series at the same index. All four panels' toggles read from
                            // it.
                            replaceDataSet(mLineCEnAmeter, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow1 = !isAmeterShow1;
                    }
                    break;
                case R.id.tvEnAmeterStorageOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow2) {
                            clearDataSetByIndex(mLineCEnAmeter, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow2 = !isAmeterShow2;
                    }
                    break;
                case R.id.tvEnAmeterHomeOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow3) {
                            clearDataSetByIndex(mLineCEnAmeter, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow3 = !isAmeterShow3;
                    }
                    break;
                case R.id.tvEnAmeterGridOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow4) {
                            clearDataSetByIndex(mLineCEnAmeter, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow4 = !isAmeterShow4;
                    }
                    break;
                case R.id.tvEnAmeterTime:
                    //点击弹出时间选择
                    try {
                        if (dateTypeAmeter >= 3) {
                            return;
                        } else {
                            calendar.setTime(mSdfs[dateTypeAmeter].parse(dateTodayAmeter));

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, year, month, dayOfMonth) -> {
                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                if (dateTypeAmeter == 0) {
                                    //日
                                    dateTodayAmeter = (year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
                                } else if (dateTypeAmeter == 1) {
                                    //月
                                    dateTodayAmeter = (year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)));
                                } else if (dateTypeAmeter == 2) {
                                    //年
                                    dateTodayAmeter = year + "";
                                }

                                refreshDeviceOverview(mNowDeviceType);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                //pv
                case R.id.tvEnMixPvOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow1) {
                            clearDataSetByIndex(mLineCEnMix, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isMixShow1 = !isMixShow1;
                    }
                    break;
                //2 储能
                case R.id.tvEnMixStorageOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow2) {
                            clearDataSetByIndex(mLineCEnMix, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isMixShow2 = !isMixShow2;
                    }
                    break;
                case R.id.tvEnMixHomeOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow3) {
                            clearDataSetByIndex(mLineCEnMix, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isMixShow3 = !isMixShow3;
                    }
                    break;
                //4 电网
                case R.id.tvEnMixGridOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow4) {
                            clearDataSetByIndex(mLineCEnMix, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isMixShow4 = !isMixShow4;
                    }
                    break;

                case R.id.tvEnMixTime:
                    //点击弹出时间选择
                    try {
                        if (dateTypeMix >= 3) {
                            return;
                        } else {
                            calendar.setTime(mSdfs[dateTypeMix].parse(dateTodayMix));

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, year, month, dayOfMonth) -> {
                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                if (dateTypeMix == 0) {
                                    //日
                                    dateTodayMix = (year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
                                } else if (dateTypeMix == 1) {
                                    //月
                                    dateTodayMix = (year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)));
                                } else if (dateTypeMix == 2) {
                                    //年
                                    dateTodayMix = year + "";
                                }

                                refreshDeviceOverview(mNowDeviceType);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvEnStoragePvOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow1) {
                            clearDataSetByIndex(mLineCEnStorage, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isStorageShow1 = !isStorageShow1;
                    }

                    break;
                case R.id.tvEnStorageStorageOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow2) {
                            clearDataSetByIndex(mLineCEnStorage, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isStorageShow2 = !isStorageShow2;
                    }
                    break;
                case R.id.tvEnStorageHomeOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow3) {
                            clearDataSetByIndex(mLineCEnStorage, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isStorageShow3 = !isStorageShow3;
                    }
                    break;
                case R.id.tvEnStorageGridOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow4) {
                            clearDataSetByIndex(mLineCEnStorage, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isStorageShow4 = !isStorageShow4;
                    }

                    break;

                //5kspf
                case R.id.tvEnSotrage5kPvOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow1) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow1 = !isStorage5kShow1;
                    }
                    break;
                case R.id.tvEnSotrage5kStorageOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow2) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow2 = !isStorage5kShow2;
                    }
                    break;
                case R.id.tvEnSotrage5kHomeOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow3) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow3 = !isStorage5kShow3;
                    }
                    break;
                case R.id.tvEnSotrage5kGridOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow4) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow4 = !isStorage5kShow4;
                    }

                    break;

                case R.id.tvEnStorageTime:
                    try {
                        if (dateTypeStorage >= 3) {
                            return;
                        } else {
                            calendar.setTime(mSdfs[dateTypeStorage].parse(dateTodayStorage));

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, year, month, dayOfMonth) -> {
                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                if (dateTypeStorage == 0) {
                                    //日
                                    dateTodayStorage = (year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
                                } else if (dateTypeStorage == 1) {
                                    //月
                                    dateTodayStorage = (year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)));
                                } else if (dateTypeStorage == 2) {
                                    //年
                                    dateTodayStorage = year + "";
                                }

                                refreshDeviceOverview(2);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.tvEnSotrage5kTime:
                    try {
                        if (dateTypeStorage5k > 0) {
                            return;
                        } else {
                            calendar.setTime(mSdfs[dateTypeStorage5k].parse(dateTodayStorage5k));

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, year, month, dayOfMonth) -> {

                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                if (dateTypeStorage5k == 0) {
                                    //日
                                    dateTodayStorage5k = (year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
                                }

                                refreshDeviceOverview(3);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
            }
        }

        /**
         * Builds the selector rows from mDeviceList in list order, then adds the ammeter and
         * all-inverter rows at the end.
         */
        private void showDeviceListSelect() {
            List<ShineDeviceBean> list = mDeviceList;
            List<StorageChangeBean> alias = new ArrayList<>();

            int pos;
            int len = list.size();
            for (pos = 0; pos < len; pos++) {
                ShineDeviceBean adapterBean = list.get(pos);
                // The type is lowercased so the matches below and the devType stored on each entry
                // are case-insensitive.
                String devType = adapterBean.getDeviceType().toLowerCase();

                //这里判断多几个逆变器
                if ("storage".equals(devType)
                        || "mix".equals(devType)
                        || "spa3000".equals(devType)
                        || ("tlx".equals(devType) && adapterBean.getType() == 1)) {
                    StorageChangeBean bean = new StorageChangeBean();
                    bean.setPrePos(pos);
                    bean.setDevType(devType);
                    bean.setSn(adapterBean.getDatalogSn());
                    bean.setAlias(adapterBean.getDeviceAilas());

                    alias.add(bean);
                }
            }

            // The ammeter row is added whenever the plant has one, even when no device qualified.
            // Both branches give prePos the current list size.
            if (hasAmmeter) {
                StorageChangeBean bean = new StorageChangeBean();
                if (alias.size() == 0) {
                    bean.setPrePos(0);
                } else {
                    bean.setPrePos(alias.size());
                }
                bean.setAlias(getString(R.string.m484电表));
                bean.setDevType("ammeter");
                alias.add(bean);
            }

            //是否有电表和逆变器
            if( hasAmmeter && hasInverter ){
                // The combined inverter row appears only when an ammeter also exists.
                StorageChangeBean bean = new StorageChangeBean();
                if (alias.size() == 0) {
                    bean.setPrePos(0);
                } else {
                    bean.setPrePos(alias.size());
                }
                bean.setAlias( getString(R.string.all_interver) );
                bean.setDevType("inverter");
                alias.add(bean);
            }
            showStorageList(mVSysTitle1Sn, alias);
        }

        /**
         * PopupWindow弹出储能机选择
         */
        public void showStorageList(View vAnchor, List<StorageChangeBean> alias){
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_frg1v2_recyclerview_storage, null);
            RecyclerView listView1 = (RecyclerView) contentView.findViewById(R.id.listView1);
            // A tap on the backdrop frame closes the popup without a selection.
            contentView.findViewById(R.id.frameLayout).setOnClickListener(v -> {
                if (popupStorage != null) {
                    popupStorage.dismiss();//销毁当前的弹窗
                }
            });
            popStoAdapter = new StorageChangeAdapter(alias);
            listView1.setLayoutManager(new LinearLayoutManager(getActivity()));
            listView1.setAdapter(popStoAdapter);

            /*选择键监听*/
            popStoAdapter.setOnItemClickListener((adapter1, view, position) -> {
                if (popupStorage != null) {
                    popupStorage.dismiss();
                }
                // With one entry or none, the tap only closes the popup. No state changes and no
                // refresh happens.
                if (popStoAdapter.getItemCount() <= 1) {//只有一条时不再继续
                    return;
                }
                StorageChangeBean bean = popStoAdapter.getItem(position);
                if (bean == null) {return;}
                String devType = bean.getDevType();
                // The "ammeter" and "inverter" cases cannot collide with a device row, because
                // only storage, mix, spa3000 and tlx types enter the list.
                switch (devType) {
                    case "ammeter": // 电表
                        isShowInverter = false;
                        isShowAmmeter = true;
                        mTopItem = null;
                        mTvSysTitle1Sn.setText(bean.getAlias());
                        break;
                    case "inverter": // 逆变器
                        isShowInverter = true;
                        isShowAmmeter = false;
                        mTopItem = null;
                        mTvSysTitle1Sn.setText(bean.getAlias());
                        break;
                    default: // 其他
                        // 取消电表的识别信息，并刷新界面
                        isShowInverter = false;
                        isShowAmmeter = false;
                        // prePos is the index in mDeviceList taken when the popup was built. It is
                        // read back only for device entries, never for the ammeter or inverter
                        // rows.
                        ShineDeviceBean tailBean = mDeviceList.get(bean.getPrePos());
                        // The new timeId is saved first and the list is sorted after, so the
                        // chosen device's new value is in place when MyFragmentV1Top compares.
                        tailBean.setTimeId("" + System.currentTimeMillis());
                        tailBean.setUserId(Cons.userId);
                        tailBean.setPlantId(Cons.plant);
                        SqliteUtil.ids(tailBean);
                        Collections.sort(mDeviceList, new MyFragmentV1Top());
                        mAdapter.notifyDataSetChanged();
                        // Only a device choice sets mTopItem. The ammeter and inverter choices
                        // clear it.
                        mTopItem = tailBean;
                        break;
                }
                // 再次刷新整个界面
                refresh();
            });

            int pw = WindowManager.LayoutParams.WRAP_CONTENT;
            int ph = WindowManager.LayoutParams.WRAP_CONTENT;
            // The popup is focusable, so it takes key and touch focus until dismissed.
            popupStorage = new PopupWindow(contentView, pw, ph, true);
            popupStorage.setTouchable(true);
            popupStorage.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Returning false passes every touch on to the popup's normal handling.
            popupStorage.setTouchInterceptor((v, event) -> {
                return false;
            });
            // A transparent background drawable lets outside touches and the back key dismiss the
            // popup on older Android releases.
            popupStorage.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupStorage.setAnimationStyle(R.style.Popup_Anim);
            popupStorage.showAsDropDown(vAnchor);
        }

        /**
         * 解析SOC曲线数据，x轴为分钟值
         */
        public List<ArrayList<Entry>> parseLineChart1Data(List<ArrayList<Entry>> dataList, JSONObject obj, int size) throws Exception {
            // Only list 0 is filled. Every soc value goes into the first map, and the other size-1
            // maps stay empty. dataList must hold at least size lists, and entries are appended to
            // whatever they already contain.
            if (obj.length() > 0) {
                // 构造分列表的map,因为要分好几个曲线显示，
                List<Map<Float, Object>> valueMapList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Map<Float, Object> map = new HashMap<>();
                    valueMapList.add(map);
                }
                //构造map列表数据
                Iterator keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    JSONObject dd = obj.getJSONObject(key);

                    String soc = dd.opt("soc").toString();//SOC
                    // Only keys longer than 6 characters are cut to their last 5 characters, the
                    // part MyUtils.sdf_hm parses. A key of 6 or fewer characters is parsed as it
                    // is, and a parse failure escapes the method.
                    if (key.length() > 6) {
                        key = key.substring(key.length() - 5);
                    }
                    //当前x轴时间
                    Date date = MyUtils.sdf_hm.parse(key);
                    // Integer division truncates to whole minutes before the float conversion, so
                    // 5,400,000 ms becomes 90. Two keys in the same minute collapse to one x, and
                    // the later put wins.
                    float minutes = date.getTime() / 60000;
                    valueMapList.get(0).put(minutes, soc);
                }
                //对map里的数据进行重数组
                List<List<Map.Entry<Float, Object>>> entryList = new ArrayList<>();
                for (int i = 0; i < valueMapList.size(); i++) {
                    List<Map.Entry<Float, Object>> subList = new ArrayList<>(valueMapList.get(i).entrySet());
                    //排序
                    Collections.sort(subList, new Comparator<Map.Entry<Float, Object>>() {
                        @Override
                        public int compare(Map.Entry<Float, Object> entry1, Map.Entry<Float, Object> entry2) {
                            return entry1.getKey().compareTo(entry2.getKey());
                        }
                    });
                    entryList.add(subList);
                }
                //重新遍历数据
                for (int i = 0; i < entryList.size(); i++) {
                    List<Map.Entry<Float, Object>> sm = entryList.get(i);
                    List<Entry> subList = dataList.get(i);
                    for (int j = 0, len = sm.size(); j < len; j++) {
                        Map.Entry<Float, Object> e = sm.get(j);
                        float x = e.getKey();// 分钟值
                        float y = Float.valueOf(e.getValue().toString());
                        subList.add(new Entry(x, y));
                    }
                }
            } else {//当没有数据的时候 填充成0
                // With no data, each of the first size lists gets seven zero points at x = 0..6,
                // so the chart still has an axis to draw.
                for (int i = 0; i < size; i++) {
                    List<Entry> subList = dataList.get(i);
                    for (int j = 0; j < 7; j++) {
                        subList.add(new Entry(j, 0));
                    }
                }
            }
            return dataList;
        }

        /**
         * 解析充放电柱状图数据，x轴为天数
         */
        private List<ArrayList<BarEntry>> parseBarChart2Data(List<ArrayList<BarEntry>> dataList, JSONObject obj) throws JSONException {

            if (obj.length() > 0) {
                // 构造分列表的map,因为要分好几个曲线显示，
                long endTime = MyUtils.dataToTimetamps("yyyy-MM-dd", obj.getString("date"));

                List<Map<Float, Object>> listMap = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    Map<Float, Object> map = new HashMap<>();
                    listMap.add(map);
                }
                //构造map列表数据
                Iterator keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    if ("date".equals(key)) {
                        continue;
                    }
                    JSONObject dd = obj.getJSONObject(key);

                    // Whole days since the epoch for the end date, minus the key, plus one. Key
                    // "1" lands on the end day itself and larger keys fall earlier. With an end
                    // day number of 19000, key "1" gives x = 19000 and key "7" gives 18994. Long
                    // division truncates to whole days before the subtraction.
                    float x = (endTime / 24 / 60 / 60 / 1000) - Integer.parseInt(key) + 1;// 天数
                    // Series 0 is charge and series 1 is discharge, keyed by the same day x.
                    listMap.get(0).put(x, dd.get("charge").toString());
                    listMap.get(1).put(x, dd.get("disCharge").toString());
                }
                //对map里的数据进行重数组
                List<List<Map.Entry<Float, Object>>> entryList = new ArrayList<>();
                for (int i = 0; i < listMap.size(); i++) {
                    List<Map.Entry<Float, Object>> subList = new ArrayList<>(listMap.get(i).entrySet());
                    //排序
                    Collections.sort(subList, new Comparator<Map.Entry<Float, Object>>() {
                        @Override
                        public int compare(Map.Entry<Float, Object> entry1, Map.Entry<Float, Object> entry2) {
                            return entry1.getKey().compareTo(entry2.getKey());
                        }
                    });
                    entryList.add(subList);
                }
                //重新遍历数据
                for (int i = 0; i < entryList.size(); i++) {
                    List<Map.Entry<Float, Object>> sm = entryList.get(i);
                    List<BarEntry> subList = dataList.get(i);
                    int len = sm.size();
                    // Both series come from the same keys, so their lengths match, and the last
                    // series decides barGroupCount.
                    barGroupCount = len;
                    for (int j = 0; j < len; j++) {
                        Map.Entry<Float, Object> e = sm.get(j);
                        float x = e.getKey();// 天数
                        float y = Float.valueOf(e.getValue().toString());
                        // The third argument stores the day as the entry's data.
                        subList.add(new BarEntry(x, y, e.getKey()));

                        if (j == 0) {
                            // After sorting, the first and last keys are the smallest and largest
                            // day, and the axis range and grouping use them.
                            barStart = e.getKey();
                        }
                        if (j == len - 1) {
                            barEnd = e.getKey();
                        }

                    }
                }
                return dataList;
            }
            // With an empty object, nothing is appended and barStart, barEnd and barGroupCount
            // keep their values from the previous call.
            return dataList;
        }

        /**
         * 给柱状图设置下数据
         *
         * @param mChart
         * @param barYList
         * @param dataSetCount 数据组数
         */
        private void setBarChart2Data(BarChart mChart, List<ArrayList<BarEntry>> barYList, int dataSetCount) {
            LogUtil.i("barYList-->" + barYList);
            if (mChart == null || barYList == null) {
                return;
            }
            //下面是柱状图初始化数据的动态刷新方式
            if (barSetDatas == null) {
                barSetDatas = new ArrayList<>();
            } else {
                barSetDatas.clear();
            }

            BarData chartData = mChart.getBarData();
            // The reuse path keeps the existing labels and colours and only swaps values. It
            // leaves barSetDatas empty and does not reapply barWidth or the axis minimum.
            if (chartData != null && chartData.getDataSetCount() >= dataSetCount) {//当原柱状图已经存在数据的时候，直接刷新
                for (int i = 0; i < dataSetCount; i++) {
                    BarDataSet setDatas = (BarDataSet) chartData.getDataSetByIndex(i);
                    setDatas.setValues(barYList.get(i));
                }
                //对X轴的数值进行更新
                mChart.getXAxis().setAxisMaximum(barStart + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * (barGroupCount)));
                mChart.groupBars(barStart, groupSpace, barSpace);
                chartData = (BarData) mChart.getData();
                chartData.notifyDataChanged();
                // let the chart know it's data has changed
                mChart.notifyDataSetChanged();
            } else {//第一次初始化柱状图数据
                for (int i = 0; i < dataSetCount; i++) {
                    // barLables, barColors and barColorsHigh must each hold at least dataSetCount
                    // elements.
                    BarDataSet barDataSet = new BarDataSet(barYList.get(i), barLables.get(i));
                    barDataSet.setColor(barColors.get(i));
                    barDataSet.setDrawValues(false);
                    barDataSet.setHighLightColor(barColorsHigh.get(i));
                    barSetDatas.add(barDataSet);
                }
                BarData barData = new BarData(barSetDatas);
                mChart.setData(barData);
                mChart.getBarData().setBarWidth(barWidth);
                mChart.getXAxis().setAxisMinimum(barStart);
                // The maximum is barStart plus one group width per group. With barWidth 0.3,
                // barSpace 0.05, groupSpace 0.3 and two sets, the group width is 2*(0.3+0.05)+0.3
                // = 1.0, so 7 groups from 18994 end at 19001. barWidth must be set first because
                // the group width includes it.
                mChart.getXAxis().setAxisMaximum(barStart + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * (barGroupCount)));
                // groupBars shifts the bars so groups start at barStart. It needs at least two
                // data sets, so dataSetCount below 2 makes the chart library throw.
                mChart.groupBars(barStart, groupSpace, barSpace);
            }
            mChart.animateY(1000);
            mChart.invalidate();

        }

        /**
         * 给储能柱状图设置下数据
         *
         * @param mChart
         * @param barYList
         * @param dataSetCount 数据组数
         */
        private void setBarChart2DataStorage(BarChart mChart, List<ArrayList<BarEntry>> barYList, int dataSetCount) {
            LogUtil.i("barYList-->" + barYList);
            if (mChart == null || barYList == null) {
                return;
            }
            //下面是柱状图初始化数据的动态刷新方式
            if (barSetDatas == null) {
                barSetDatas = new ArrayList<>();
            } else {
                barSetDatas.clear();
            }

            BarData chartData = mChart.getBarData();
            if (chartData != null && chartData.getDataSetCount() >= dataSetCount) {//当原柱状图已经存在数据的时候，直接刷新
                for (int i = 0; i < dataSetCount; i++) {
                    BarDataSet setDatas = (BarDataSet) chartData.getDataSetByIndex(i);
                    setDatas.setValues(barYList.get(i));
                }
                //对X轴的数值进行更新
                mChart.getXAxis().setAxisMaximum(barStart + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * (barGroupCount)));
                mChart.groupBars(barStart, groupSpace, barSpace);
                chartData = (BarData) mChart.getData();
                chartData.notifyDataChanged();
                // let the chart know it's data has changed
                mChart.notifyDataSetChanged();
            } else {//第一次初始化柱状图数据
                for (int i = 0; i < dataSetCount; i++) {
                    BarDataSet barDataSet = new BarDataSet(barYList.get(i), barLablesStorage.get(i));
                    barDataSet.setColor(barColors.get(i));
                    barDataSet.setDrawValues(false);
                    barDataSet.setHighLightColor(barColorsHigh.get(i));
                    barSetDatas.add(barDataSet);
                }
                BarData barData = new BarData(barSetDatas);
                mChart.setData(barData);
                mChart.getBarData().setBarWidth(barWidth);
                mChart.getXAxis().setAxisMinimum(barStart);
                mChart.getXAxis().setAxisMaximum(barStart + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * (barGroupCount)));
                mChart.groupBars(barStart, groupSpace, barSpace);
            }
            mChart.animateY(1000);
            mChart.invalidate();

        }

        private void refreshEnergyOverviewStorage() {
            // 0发电量 1放电
            PostUtil.post(new Urlsutil().postEnergyOverviewData, new PostUtil.postListener() {

                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String response) {
                    try {
                        // The spinner is stopped before parsing, so it stops even when the
                        // response is malformed or the result is not "1".
                        swipeRefresh.setRefreshing(false);
                        JSONObject obj = new JSONObject(response);
                        // Only result "1" updates the overview. Any other result leaves the
                        // previous values on screen.
                        if ("1".equals(obj.get("result").toString())) {
                            String summation = obj.get("obj").toString();
                            EnergyOverviewBean bean = new Gson().fromJson(summation, EnergyOverviewBean.class);
                            if (bean != null) {
                                List<String> subList = new ArrayList<>();
                                // Type 1 shows PV and discharge, type 3 adds to-user, use and
                                // charge, and any other type shows the first four. Each entry is
                                // "today/total".
                                switch (mNowDeviceType){
                                    case 1:
                                        subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        subList.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        break;
                                    case 3:
                                        subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        subList.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        subList.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                        subList.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        subList.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());//充电
                                        break;
                                    default:
                                        subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        subList.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        subList.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                        subList.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        break;
                                }
                                setRvStorageOverviewData(subList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }

        private void refreshEnergyOverviewStorageSK() {
            PostUtil.post(new Urlsutil().postSkEnergyOverviewData, new PostUtil.postListener() {

                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String response) {
                    try {
                        swipeRefresh.setRefreshing(false);

                        JSONObject obj = new JSONObject(response);
                        if ("1".equals(obj.get("result").toString())) {
                            String summation = obj.get("obj").toString();
                            EnergyOverviewBean bean = new Gson().fromJson(summation, EnergyOverviewBean.class);
                            if (bean != null) {
                                List<String> subList = new ArrayList<>();
                                // Always five entries, in the same order as type 3 of the storage
                                // overview.
                                subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                subList.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                subList.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                subList.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                subList.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());//充电
                                setRvStorageOverviewData(subList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }


        /**
         * 获取 mix 概要信息，传递mixId获取
         */
        private void refreshEnergyOverviewMix() {

            // 0发电量 1放电
            PostUtil.post(new Urlsutil().postMixEnergyOverview, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    // The mix request sends Fragment1Field.mixSn as mixId, unlike the storage
                    // requests that send sn.
                    params.put("mixId", Fragment1Field.mixSn);
                }

                @Override
                public void success(String response) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject obj = new JSONObject(response);
                        if ("1".equals(obj.get("result").toString())) {
                            String summation = obj.get("obj").toString();

                            MixEnergyOverviewBean bean = new Gson().fromJson(summation, MixEnergyOverviewBean.class);
                            if (bean != null) {
                                List<String> subList = new ArrayList<>();
                                // Four "today/total" entries: PV, discharge, to-grid and local
                                // load.
                                subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                subList.add(bean.getEdischarge1Today() + "/" + bean.getEdischarge1Total());
                                subList.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());
                                subList.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());
                                setRvStorageOverviewData(subList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }

        private void refreshEnergyOverviewSpa() {
            PostUtil.post(Urlsutil.postEnergyOverview_SPA3k(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("spaId", Fragment1Field.spa3kSn);
                }

                @Override
                public void success(String s) {

                    try {
                        // This first statement stops the pull-to-refresh spinner before any
                        // parsing, so it stops even when the response cannot be parsed.
                        swipeRefresh.setRefreshing(false);
                        JSONObject mainjson = new JSONObject(s);
                        // Only a "result" of "1" updates the overview; any other value leaves the
                        // previous figures on screen. A missing "result" or "obj" key makes get()
                        // throw a JSONException, which the catch below swallows.
                        if ("1".equals(mainjson.get("result").toString())) {
                            String obj = mainjson.get("obj").toString();
                            // Gson returns null for an empty or "null" body, hence the null check
                            // before building the list.
                            MixEnergyOverviewBean bean = new Gson().fromJson(obj,
                                    MixEnergyOverviewBean.class);

                            if (bean != null) {
                                // Each entry is the today value and the total value joined by a
                                // slash, e.g. 1.5 and 320 give "1.5/320". A null field shows up as
                                // the text "null".
                                List<String> data = new ArrayList<>();
                                data.add(bean.getEdischarge1Today() + "/" + bean.getEdischarge1Total());
                                data.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());
                                data.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());
                                data.add(bean.getEpvInverterToday() + "/" + bean.getEpvInverterTotal());

                                setRvStorageOverviewData(data);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; the overview keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    // The null check lets this callback run when swipeRefresh is not bound.
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }

            });
        }

        private void refreshEnergyOverviewAmeter() {
            PostUtil.post(Urlsutil.postGetMaxAmmeterOverView(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                }

                @Override
                public void success(String s) {
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    try {
                        // This response is mapped as a whole, with no "result"/"obj" wrapper check
                        // as in the other two requests.
                        AmeterEnergyOverViewbean viewbean = new Gson().fromJson(s, AmeterEnergyOverViewbean.class);
                        if (viewbean != null) {
                            List<String> data = new ArrayList<>();
                            data.add(viewbean.getEpvToday() + "/" + viewbean.getEpvTotal());
                            data.add(viewbean.getEtoGridToday() + "/" + viewbean.getEtoGridTotal());
                            data.add(viewbean.getElocalLoadToday() + "/" + viewbean.getElocalLoadTotal());
                            data.add(viewbean.getGridPowerToday() + "/" + viewbean.getGridPowerTotal());
                            setRvStorageOverviewData(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }

            });
        }

        /**
         * Requests the overview for Fragment1Field.mixSn. On result "1" it shows five today/total
         * pairs.
         */
        private void refreshEnergyOverviewTlxh() {
            PostUtil.post(Urlsutil.postEnergyOverview_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                }

                @Override
                public void success(String s) {
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    try {
                        JSONObject mainjson = new JSONObject(s);
                        if ("1".equals(mainjson.get("result").toString())) {
                            String obj = mainjson.get("obj").toString();
                            MixEnergyOverviewBean bean = new Gson().fromJson(obj,
                                    MixEnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> data = new ArrayList<>();
                                data.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                data.add(bean.getEdischargeToday() + "/" + bean.getEdischargeTotal());
                                data.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());
                                data.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());
                                data.add(bean.getEchargetoday() + "/" + bean.getEchargetotal());

                                setRvStorageOverviewData(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }

            });
        }

        /**
         * Clears the reset flag, then replays the flow animation for mNowDeviceType after 200 ms.
         * It draws from the last cached bean or JSON, so nothing is drawn until one has been
         * stored. A type with no case does nothing.
         */
        private void resetAnimin() {
            isNeedResetAnim = false;
            // Handler() binds to the calling thread's Looper, so this must be called from a Looper
            // thread. The posted code then runs there.
            new Handler().postDelayed(() -> {
                switch (mNowDeviceType) {
                    case 0:
                        animInvPower(mIsPower);
                        break;
                    case 1:
                    // Types 1 and 2 share the same storage animation and bean.
                    case 2:
                        if (storage3kBean != null) {
                            startStorageAnim(storage3kBean);
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(storage5kJson)) {
                            parseSpf5kSysStatus(storage5kJson);
                        }
                        break;
                    case 4:
                        // Types 4, 7 and 19 all read the same cached mixBean and differ only in
                        // the init method they call.
                        if (mixBean != null) {
                            initMixAnimAndUi(mixBean);
                        }
                        break;
                    case 7:
                        if (mixBean != null) {
                            initSpa3000AnimAndUi(mixBean);
                        }
                        break;
                    case 19:
                        if (mixBean != null) {
                            initTLXHAnimAndUi(mixBean);
                        }
                        break;
                    case 100:
                        // ammterBean is created non-null at field initialisation, so this check
                        // fails only if it is reassigned to null.
                        if (ammterBean != null) {
                            initAmeterAnimAndUi(ammterBean);
                        }
                        break;
                }
            }, 200);
        }

        /**
         * ThreadMode.MAIN delivers the event on the main thread, so refresh() may touch views.
         * Every type other than 3 is ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventPlantMsg(MessagePlantEventBean bean) {
            if (bean.getType() == 3) { //刷新
                Fragment1V3.this.refresh();
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // The mix group does not override this, so a mix chart change reloads with the current
            // device type. The other groups force their own type.
            int deviceType = mNowDeviceType;
            if (group == mRgEnMixTime) {
                switch (checkedId) {
                    case R.id.rbEnMixDay:
                        dateTypeMix = 0;
                        break;
                    case R.id.rbEnMixYear:
                        dateTypeMix = 2;
                        break;
                    case R.id.rbEnMixMonth:
                        dateTypeMix = 1;
                        break;
                    case R.id.rbEnMixTotal:
                        dateTypeMix = 3;
                        break;
                }
                // Day shows the line chart and every other range shows the bar chart. Both
                // branches set kWh here. INVISIBLE keeps the hidden chart's layout space.
                if (dateTypeMix == 0) {
                    tvMixUnit.setText("kWh");
                    MyUtils.showAllView(mLineCEnMix);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCEnMix);
                } else {
                    tvMixUnit.setText("kWh");
                    MyUtils.showAllView(mBarCEnMix);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCEnMix);
                }
                // The total range has no period to step through, so the date label and arrows are
                // hidden.
                if (dateTypeMix == 3) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvEnMixTime, mIvEnMixPre, mIvEnMixNext);
                } else {
                    MyUtils.showAllView(mTvEnMixTime, mIvEnMixPre, mIvEnMixNext);
                }
                // Uses the format for the chosen type, e.g. type 1 gives a "yyyy-MM" string. Total
                // shares the year format.
                dateTodayMix = mSdfs[dateTypeMix].format(new Date());
                // Month bars are zoomed to 3x and year bars to 1.5x, while total uses 1x. Day
                // needs no zoom because it uses the line chart.
                switch (dateTypeMix) {
                    case 3:
                        mBarCEnMix.setScaleMinima(1, 1);
                        break;
                    case 2:
                        mBarCEnMix.setScaleMinima(1.5f, 1);
                        break;
                    case 1:
                        mBarCEnMix.setScaleMinima(3, 1);
                        break;
                }

            } else if (group == mRgEnStorageTime) {
                switch (checkedId) {
                    case R.id.rbEnStorageDay:
                        dateTypeStorage = 0;
                        break;
                    case R.id.rbEnStorageYear:
                        dateTypeStorage = 2;
                        break;
                    case R.id.rbEnStorageMonth:
                        dateTypeStorage = 1;
                        break;
                    case R.id.rbEnStorageTotal:
                        dateTypeStorage = 3;
                        break;
                }
                // Storage day plots power in W, and the other ranges plot energy in kWh. Unlike
                // the other groups, the date label and arrows stay visible for total.
                if (dateTypeStorage == 0) {
                    tvStorageUnit.setText("W");
                } else {
                    tvStorageUnit.setText("kWh");
                }
                // refreshEnergyProStorage3k draws every range on the line chart.
                MyUtils.showAllView(mLineCEnStorage);
                MyUtils.hideAllView(View.INVISIBLE, mBarCEnStorage);
                dateTodayStorage = mSdfs[dateTypeStorage].format(new Date());

                // Storage charts reload as type 2 even though resetAnimin treats 1 and 2 alike.
                deviceType = 2;
            } else if (group == mRgEnSotrage5kTime) {
                // This group has only day and total, so here 1 means total, not month as
                // elsewhere. No date string is rebuilt, and mSdfs is not used.
                switch (checkedId) {
                    case R.id.rbEnSotrage5kDay:
                        dateTypeStorage5k = 0;
                        break;
                    case R.id.rbEnSotrage5kTotal:
                        dateTypeStorage5k = 1;
                        break;
                }
                if (dateTypeStorage5k == 0) {
                    // GONE here collapses the group's space, unlike the INVISIBLE used elsewhere.
                    MyUtils.showAllView(mGroup1EnSotrage5k);
                } else {
                    MyUtils.hideAllView(View.GONE, mGroup1EnSotrage5k);
                }
                if (dateTypeStorage5k == 1) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvEnSotrage5kTime, mIvEnSotrage5kPre, mIvEnSotrage5kNext);
                } else {
                    MyUtils.showAllView(mTvEnSotrage5kTime, mIvEnSotrage5kPre, mIvEnSotrage5kNext);
                }

                deviceType = 3;
            } else if (group == mRgInv1ChartTime) {
                switch (checkedId) {
                    case R.id.rbInv1ChartDay:
                        dateTypeInv = 0;
                        break;
                    case R.id.rbInv1ChartMonth:
                        dateTypeInv = 1;
                        break;
                    case R.id.rbInv1ChartYear:
                        dateTypeInv = 2;
                        break;
                    case R.id.rbInv1ChartTotal:
                        dateTypeInv = 3;
                        break;
                }
                // Day plots power (W) on the line chart; month, year and total plot energy (kWh)
                // on the bar chart.
                if (dateTypeInv == 0) {
                    mTvinchartTitle.setText(R.string.m功率);
                    mTvinchartUnit.setText(" (W)");
                    MyUtils.showAllView(mLineCInv1Chart);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCInv1Chart);
                } else {
                    mTvinchartTitle.setText(R.string.m201电量);
                    mTvinchartUnit.setText(" (kWh)");
                    MyUtils.showAllView(mBarCInv1Chart);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCInv1Chart);
                }
                if (dateTypeInv == 3) {
                    // mVInv1ChartTime hides and shows together with the date label and arrows.
                    MyUtils.hideAllView(View.INVISIBLE, mTvInv1ChartTime, mIvInv1ChartPre, mIvInv1ChartNext, mVInv1ChartTime);
                } else {
                    MyUtils.showAllView(mTvInv1ChartTime, mIvInv1ChartPre, mIvInv1ChartNext, mVInv1ChartTime);
                }
                dateTodayInv = mSdfs[dateTypeInv].format(new Date());

                deviceType = 0;
            } else if (group == mRgEnAmeterTime) {
                switch (checkedId) {
                    case R.id.rbEnAmeterDay:
                        dateTypeAmeter = 0;
                        break;
                    case R.id.rbEnAmeterYear:
                        dateTypeAmeter = 2;
                        break;
                    case R.id.rbEnAmeterMonth:
                        dateTypeAmeter = 1;
                        break;
                    case R.id.rbEnAmeterTotal:
                        dateTypeAmeter = 3;
                        break;
                }
                if (dateTypeAmeter == 0) {
                    tvAmeterUnit.setText("W");
                    // The legend row belongs to the line chart, so it is shown and hidden with it.
                    MyUtils.showAllView(mLineCEnAmeter, mLlLineCNoteEnAmeter);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCEnAmeter);
                } else {
                    tvAmeterUnit.setText("kWh");
                    MyUtils.showAllView(mBarCEnAmeter);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCEnAmeter, mLlLineCNoteEnAmeter);
                }
                if (dateTypeAmeter == 3) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvEnAmeterTime, mIvEnAmeterPre, mIvEnAmeterNext);
                } else {
                    MyUtils.showAllView(mTvEnAmeterTime, mIvEnAmeterPre, mIvEnAmeterNext);
                }
                dateTodayAmeter = mSdfs[dateTypeAmeter].format(new Date());

                // Uses the same zoom steps as the mix chart: 3x month, 1.5x year, 1x total.
                switch (dateTypeAmeter) {
                    case 3:
                        mBarCEnAmeter.setScaleMinima(1, 1);
                        break;
                    case 2:
                        mBarCEnAmeter.setScaleMinima(1.5f, 1);
                        break;
                    case 1:
                        mBarCEnAmeter.setScaleMinima(3, 1);
                        break;
                }

                deviceType = 100;
            }
            // Runs on every check change, including one whose id matched no case above.
            refreshDeviceOverview(deviceType);
        }


        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // the tab's tag holds the TabLayout it belongs to
            Object tag = tab.getTag();
            // One listener serves all three TabLayouts. Each tab's tag must be the very TabLayout
            // instance it sits in, because the check is by identity. A tab with any other tag or
            // no tag changes nothing and triggers no refresh.
            if (tag == mTabHeaderEnMix) {
                // Every tab switch discards the chosen date and granularity. It goes back to today
                // at day level: index 0 of mSdfs and the day radio button.
                dateTodayMix = mSdfs[0].format(new Date());
                dateTypeMix = 0;
                mRgEnMixTime.check(R.id.rbEnMixDay);

                // There is no default case, so a position other than 0–2 changes no views. The
                // reset above and the refresh below still run.
                switch (tab.getPosition()) {
                    case 0:
                        tvMixUnit.setText("kWh");
                        tvMixUnit2.setText("kWh");

                        // Views that a case neither shows nor hides keep whatever visibility they
                        // had before. The show and hide lists of each case therefore decide what
                        // the page looks like.
                        MyUtils.showAllView(mClEnMixChart2,
                                mRgEnMixTime, mLineCEnMix, mLlLineCNoteEnMix, llMixUnit);
                        MyUtils.hideAllView(View.GONE,
                                mLineCSocEnMix, mBarCBatEnMix, mTvBarCBatNoteEnMix,
                                mLineCSocChargeEnMix, llMixUnit2);
                        // Only device type 19 gets the flux container and dry status shown here.
                        // For other types these views stay as they were, which is hidden if tab 1
                        // or 2 ran before.
                        if (mNowDeviceType == 19)
                            MyUtils.showAllView(mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew);
                        break;
                    case 1:
                        tvMixUnit.setText("%");
                        tvMixUnit2.setText("kWh");

                        MyUtils.showAllView(mLineCSocEnMix, llMixUnit);
                        MyUtils.hideAllView(View.GONE,
                                mClEnMixChart2, mBarCBatEnMix, mTvBarCBatNoteEnMix,
                                mLineCSocChargeEnMix,
                                mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew,
                                mRgEnMixTime, mLineCEnMix, mLlLineCNoteEnMix, llMixUnit2);
                        break;
                    case 2:
                        tvMixUnit.setText("kWh");
                        tvMixUnit2.setText("kWh");
                        MyUtils.showAllView(mBarCBatEnMix, mTvBarCBatNoteEnMix, llMixUnit2);
                        MyUtils.hideAllView(View.GONE,
                                mClEnMixChart2, mLineCSocEnMix,
                                mLineCSocChargeEnMix, mVContainerEnMixFlux,
                                mTvDryStatusEnTlxOvervew, mRgEnMixTime,
                                mLineCEnMix, mLlLineCNoteEnMix, llMixUnit);
                        break;
                }
                // The mix page refreshes with the current device type. The storage and 5k pages
                // pass the fixed values 2 and 3.
                refreshDeviceOverview(mNowDeviceType);

            } else if (tag == mTabHeaderEnStorage) {
                dateTodayStorage = mSdfs[0].format(new Date());
                dateTypeStorage = 0;
                mRgEnStorageTime.check(R.id.rbEnStorageDay);
                switch (tab.getPosition()) {
                    case 0:
                        // With mStorageType 0 the second chart is not shown. It is not hidden
                        // either, so it keeps its previous visibility.
                        if (mStorageType == 0) {
                            tvStorageUnit.setText("W");
                            MyUtils.showAllView(mLineCEnStorage, mLlLineCNoteEnStorage, llStorageUnit);
                        }else {
                            tvStorageUnit.setText("W");
                            MyUtils.showAllView(mLineCEnStorage, mLlLineCNoteEnStorage, mClEnStorageChart2, llStorageUnit);
                        }
                        // The second unit text is set even though its row stays hidden on this
                        // tab, so it is already correct when tab 2 shows it.
                        tvStorageUnit2.setText("kWh");

                        MyUtils.hideAllView(View.GONE,
                                mLineCSocEnStorage, mBarCBatEnStorage, mTvBarCBatNoteEnStorage,
                                llStorageUnit2);
                        break;
                    case 1:
                        tvStorageUnit.setText("%");
                        tvStorageUnit2.setText("kWh");

                        MyUtils.showAllView(mLineCSocEnStorage, llStorageUnit);
                        MyUtils.hideAllView(View.GONE,
                                mClEnStorageChart2, mBarCBatEnStorage,
                                mTvBarCBatNoteEnStorage, mLineCEnStorage,
                                mLlLineCNoteEnStorage, mBarCEnStorage, llStorageUnit2);
                        break;
                    case 2:
                        tvStorageUnit.setText("kWh");
                        tvStorageUnit2.setText("kWh");

                        MyUtils.showAllView(mBarCBatEnStorage, mTvBarCBatNoteEnStorage, llStorageUnit2);
                        MyUtils.hideAllView(View.GONE,
                                mClEnStorageChart2, mLineCSocEnStorage,
                                mLineCEnStorage, mLlLineCNoteEnStorage,
                                mBarCEnStorage, llStorageUnit);
                        break;
                }
                refreshDeviceOverview(2);
            } else if (tag == mTabHeaderEnSotrage5k) {
                dateTodayStorage5k = mSdfs[0].format(new Date());
                dateTypeStorage5k = 0;
                mRgEnSotrage5kTime.check(R.id.rbEnSotrage5kDay);
                switch (tab.getPosition()) {
                    case 0:
                        tvStorage5kUnit.setText("W");
                        tvStorage5kUnit2.setText("kWh");

                        // mGroup1EnSotrage5k is a ConstraintLayout Group. Its visibility is
                        // applied to every view it references, so this shows or hides all of them
                        // together.
                        MyUtils.showAllView(mClEnSotrage5kChart2,
                                mRgEnSotrage5kTime, mGroup1EnSotrage5k, llSorage5kUnit);
                        MyUtils.hideAllView(View.GONE,
                                mLineCSocEnSotrage5k, mBarCBatEnSotrage5k,
                                mTvBarCBatNoteEnSotrage5k, llSorage5kUnit2);
                        break;
                    case 1:
                        tvStorage5kUnit.setText("%");
                        tvStorage5kUnit2.setText("kWh");

                        MyUtils.showAllView(mLineCSocEnSotrage5k, llSorage5kUnit);
                        MyUtils.hideAllView(View.GONE,
                                mClEnSotrage5kChart2, mBarCBatEnSotrage5k, mTvBarCBatNoteEnSotrage5k,
                                mRgEnSotrage5kTime, mGroup1EnSotrage5k, llSorage5kUnit2);
                        break;
                    case 2:
                        tvStorage5kUnit.setText("kWh");
                        tvStorage5kUnit2.setText("kWh");

                        MyUtils.showAllView(mBarCBatEnSotrage5k, mTvBarCBatNoteEnSotrage5k, llSorage5kUnit2);
                        MyUtils.hideAllView(View.GONE,
                                mClEnSotrage5kChart2, mLineCSocEnSotrage5k,
                                mRgEnSotrage5kTime, mGroup1EnSotrage5k, llSorage5kUnit);
                        break;
                }

                refreshDeviceOverview(3);
            }

        }

        /**
         * Leaving a tab needs no cleanup, because the next onTabSelected sets the visibility of
         * every view it touches.
         */
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        /**
         * Selecting the current tab again does nothing: the date is not reset and no refresh is
         * requested.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
