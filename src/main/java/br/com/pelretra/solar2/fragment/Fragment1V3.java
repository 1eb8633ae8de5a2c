package br.com.pelretra.solar2.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.EditDeviceActivity;
import br.com.pelretra.solar2.adapter.Fragment1V3Adapter;
import br.com.pelretra.solar2.adapter.FragspinnerAdapter;
import br.com.pelretra.solar2.adapter.overview.OVEnviromentAdapter;
import br.com.pelretra.solar2.bean.DeviceTotalBean;
import br.com.pelretra.solar2.bean.Powerdata;
import br.com.pelretra.solar2.bean.ammeter.AmmeterStatusBean;
import br.com.pelretra.solar2.bean.fragment1v3.Fragment1v3OverviewBean;
import br.com.pelretra.solar2.bean.overview.OVEnviromentBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.bean.v2.TipViewList;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.MyFragmentV1Top;
import br.com.pelretra.solar2.view.AutoFitTextViewTwo;
import br.com.pelretra.solar2.view.v2.LooperMarqueeView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    Unbinder mainBinder, headerBinder;
    private Context mContext;
    private List<ShineDeviceBean> mList, mDeviceList;
    private Fragment1V3Adapter mAdapter;
    private LinearLayoutManager mManager;
    private HeaderViewHolder mHolder;
    private View headerView, footerView, emptyView;
    private FragspinnerAdapter spadapter;
    private int positions = 0;
    @BindView(R.id.tvGravity)
    TextView mTvGravity;

    private View[] invViews, invAmerViews, ameterViews, noDeviceViews, storageViews, storage2kViews, mixViews, tlxhViews, storage5KViews,allDeviceViews;
    private AmmeterStatusBean ammterBean = new AmmeterStatusBean();
    private boolean hasAmmeter = false;
    private boolean isShowAmmeter = true;
    private boolean hasInverter = false;
    private boolean isShowInverter = false;
    private boolean hastorege=false;//true为存在储能
    private boolean isSacolar=false;
    private boolean allLost = true;
    private int minPos = -1;
    private boolean mIsLost = false;
    private String[] mMixColors = {
            "#666666", "#ae8a13", "#aaaaaa", "#00a99b"
        };
    private int[] envIconResIds;
    private String[] envUnits, envNotes;
    private TextView mtvFooterAll;
    private View mVCo2All;
    private ImageView mIvCo2All;
    private OVEnviromentAdapter mEnviromentAdapter;
    public String mPlantId;
    private Fragment1v3OverviewBean mOverviewBean;
    private PopupWindow popup;
    private boolean mIsPower;
    private boolean isNeedResetAnim = false;
    private SimpleDateFormat sourceFormat, targetFormat;
    private String storage5kJson;
    private ShineDeviceBean mTopItem;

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
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private TipViewList mTipViewList;
    @BindView(R.id.title)
    TextView title;

    private int mOptimizerType;
    private boolean isFirstRegister = false;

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
        View view1 = inflater.inflate(R.layout.item_fragment1v3_co2, container, false);
        footerView = view1;
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.footer_fragment1v2, null);
        emptyView = view2;
        mtvFooterAll = (TextView) view1.findViewById(R.id.tvCo2All);
        mVCo2All = view1.findViewById(R.id.vCo2All);
        mIvCo2All = (ImageView) view1.findViewById(R.id.ivCo2All);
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
        int i = (count + 1) % 5;//计数在0到4之间循环
        SharedPreferencesUnit.getInstance(getActivity()).putInt("plant_marquee", i);
    }

    /**更新顶部tip*/
    public void initMarqueeDialog(DeviceTotalBean fenxiBean, String plantId, int realPower, int designPower) {
        Cons.mPlantBean=new DeviceTotalBean();
        Cons.mPlantBean=fenxiBean;
        // isTrue stays true only when every device's type is "inverter". An empty device list
        // leaves it true.
        boolean isTrue = true;//判断是否已经只有逆变器
        for(ShineDeviceBean bean:fenxiBean.getDeviceList()){
            if(!bean.getDeviceType().equals("inverter")){
                isTrue=false;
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
            String isInit;
            String showToturia;
            List newList = new ArrayList<>();
            // location_lnglat is kept as "<plantId>_<flag>". The part before "_" is compared with
            // the current plant, and the part after it decides whether the location note is shown.
            if (!TextUtils.isEmpty(location_lnglat) && location_lnglat.contains("_")) {
                String[] ss = location_lnglat.split("_");
                isInit = ss[0];
                if (!TextUtils.isEmpty(isInit)) {
                    showToturia = ss[1];

                    // A different plant resets the marquee counter to 1, turns the marquee flag
                    // off and stores "<plantId>_1". The empty tip list is then posted.
                    if(!isInit.equals(plantId)){
                        SharedPreferencesUnit.getInstance(getActivity()).putInt("plant_marquee", 1);
                        SharedPreferencesUnit.getInstance(getActivity()).putBoolean("marquee_flag", false);
                        SharedPreferencesUnit.getInstance(getActivity()).put("location_lnglat", plantId + "_1");
                    }else {
                        // The power note is added only when every device is an inverter and
                        // realPower is non-zero, and the design power is either under half the
                        // real power or no closer to it than its own size. With realPower 1000 and
                        // designPower 400, 400 < 500 holds. With designPower 2000, 1000 <= |1000 -
                        // 2000| holds. realPower / 2 is integer division, so 1001 gives 500.
                        if (isTrue && realPower != 0 && (designPower < realPower / 2 || realPower <= Math.abs(realPower - designPower))){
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
            boolean aBoolean = SharedPreferencesUnit.getInstance(getContext()).getBoolean("marquee_flag");
            // Tips are shown only while marquee_flag is set, even when the list has entries.
            if (aBoolean) {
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

        RecyclerView mRecyclerView = (RecyclerView) footerView.findViewById(R.id.rvCO2);
        // Three columns put the three environment items on one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<OVEnviromentBean> list = new ArrayList<>();
        mEnviromentAdapter = new OVEnviromentAdapter(R.layout.item_overview_enviroment, list);
        mRecyclerView.setAdapter(mEnviromentAdapter);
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
            int rp = menuBridge.getAdapterPosition() - mAdapter.getHeaderLayoutCount();
            int mp = menuBridge.getPosition();
            ShineDeviceBean m = mAdapter.getItem(rp);
            // Menu position 0 is the "top" item and 1 is the "edit" item, matching the order they
            // are added in onCreateMenu. Reordering the addMenuItem calls swaps these actions.
            if (mp == 0) {
                // The current time in milliseconds, as text, is stamped on the item together with
                // the user and plant before it is stored. Then mDeviceList is re-sorted with
                // MyFragmentV1Top and the view scrolls to the first row.
                String timeId = System.currentTimeMillis() + "";
                m.setTimeId(timeId);
                m.setUserId(Cons.userId);
                m.setPlantId(Cons.plant);
                SqliteUtil.ids(m);
                Collections.sort(mDeviceList, new MyFragmentV1Top());
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                refresh();
            } else if (mp == 1) {
              // While Cons.isflag is set, editing is refused with a toast instead of opening the
              // editor.
              if (Cons.isflag) {
                    T.toast(R.string.all_experience);
                } else {
                    Intent intent = new Intent(getActivity(), EditDeviceActivity.class);
                    intent.putExtra("deviceId", m.getDeviceSn());
                    intent.putExtra("deviceType", m.getDeviceType());
                    intent.putExtra("deviceAilas", m.getDeviceAilas());
                    intent.putExtra("invType", m.getInvType());
                    startActivity(intent);
                }
            }
        }
    };



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both binders are released and the EventBus subscription is dropped, so no sticky tip
        // reaches views that no longer exist.
        headerBinder.unbind();
        mainBinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
