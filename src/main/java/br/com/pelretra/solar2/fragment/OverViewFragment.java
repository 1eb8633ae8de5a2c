/*
 * Drives the power-plant overview screen: it binds views with ButterKnife, fills them from server
 * responses, and handles pull-to-refresh, a month/year/total chart switch, a date picker, a scan
 * menu and two pop-up dialogs. onCreateView builds every adapter and then calls refresh, which
 * starts the user-center, plant-history and weather requests together; each success callback
 * writes straight into the bound views and stops the refresh spinner. dateType and nowDateTime are
 * state shared by the radio group, the date picker and refreshAllPlantHistory, which reads both to
 * choose the endpoint and the date parameter. onCreate separately requests a promotion image and a
 * flow-renewal tip, and the tip is shown only when its code is higher than the one kept in shared
 * preferences.
 */
package br.com.pelretra.solar2.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.MipcaActivityCapture;
import br.com.pelretra.solar2.activity.flow.FlowMainActivity;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.activity.v2.Html5Activity;
import br.com.pelretra.solar2.adapter.RightListAdapter;
import br.com.pelretra.solar2.adapter.overview.OVEnviromentAdapter;
import br.com.pelretra.solar2.adapter.overview.OVHomeAdapter;
import br.com.pelretra.solar2.adapter.overview.OVWeatherAdapter;
import br.com.pelretra.solar2.bean.FlowRenewalfeeBean;
import br.com.pelretra.solar2.bean.ServerRightListBean;
import br.com.pelretra.solar2.bean.overview.OVEnviromentBean;
import br.com.pelretra.solar2.bean.overview.OVHomeBean;
import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;
import br.com.pelretra.solar2.bean.overview.OVWeatherBean;
import br.com.pelretra.solar2.bean.v2.HtmlJumpBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.MyUtilsV2;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.mix.MixUtil;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.CustomBasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own radio-group listener for the chart period switch and as a click listener for the
 * empty view of the home list; the other clicks reach onViewClicked through the ButterKnife
 * OnClick binding.
 */
public class OverViewFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    //标题
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    //菜单
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    //下拉刷新
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    //月总收益
    @BindView(R.id.tvMonthMoney)
    TextView mTvMonthMoney;
    //总收益
    @BindView(R.id.tvTotleMoney)
    TextView mTvTotleMoney;
    //今日发电量
    @BindView(R.id.tvTodayEle)
    AutoFitTextView mTvTodayEle;
    //当月发电量
    @BindView(R.id.tvMonthEle)
    TextView mTvMonthEle;
    //总发电量
    @BindView(R.id.tvTotleEle)
    TextView mTvTotleEle;
    //电站数
    @BindView(R.id.tvPlantNum)
    TextView mTvPlantNum;
    //告警数
    @BindView(R.id.tvWarmNum)
    TextView mTvWarmNum;
    //当前功率
    @BindView(R.id.tvNowPower)
    TextView mTvNowPower;
    //总功率
    @BindView(R.id.tvTotalPower)
    TextView mTvTotalPower;
    @BindView(R.id.barChart)
    BarChart mBarChart;

    //--------------切换
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    //月
    @BindView(R.id.radio_button11)
    RadioButton mRadioButton11;
    //年
    @BindView(R.id.radio_button22)
    RadioButton mRadioButton22;
    //总
    @BindView(R.id.radio_button33)
    RadioButton mRadioButton33;
    @BindView(R.id.tvEleTime)
    TextView mTvEleTime;

    //CO2
    @BindView(R.id.rvCO2)
    RecyclerView mRvCO2;

    @BindView(R.id.rvHome)
    RecyclerView mRvHome;

    //----------------天气
    //实时卡片里的天气
    @BindView(R.id.ivTitleWeather)
    ImageView mIvTitleWeather;
    @BindView(R.id.tvTitleWeather)
    TextView mTvTitleWeather;
    //天气卡片里的天气
    @BindView(R.id.ivWeath)
    ImageView mIvWeath;
    @BindView(R.id.tvWeathCity)
    TextView mTvWeathCity;
    @BindView(R.id.tvWeathSunriseTime)
    TextView mTvWeathSunriseTime;
    @BindView(R.id.tvWeathSunsetTime)
    TextView mTvWeathSunsetTime;
    @BindView(R.id.tvWeathSunTotalTime)
    TextView mTvWeathSunTotalTime;
    //天气情况Text
    @BindView(R.id.tvWeathTemp)
    AutoFitTextView mTvWeathTemp;
    @BindView(R.id.tvWeathWindSpeed)
    TextView mTvWeathWindSpeed;
    @BindView(R.id.tvWeathWindDirect)
    TextView mTvWeathWindDirect;
    @BindView(R.id.rvWeather)
    RecyclerView mRvWeather;

    //总功率
    @BindView(R.id.llTotalPower)
    LinearLayout mLlTotalPower;
    //电站数
    @BindView(R.id.llPlantNum)
    LinearLayout mLlPlantNum;
    //告警数
    @BindView(R.id.llWarmNum)
    LinearLayout mLlWarmNum;
    //天气
    @BindView(R.id.llWeather)
    LinearLayout mLlWeather;
    @BindView(R.id.llHomeNote)
    LinearLayout mLlHomeNote;
    @BindView(R.id.llTitleWeather)
    LinearLayout mLlTitleWeather;
    @BindView(R.id.vLineCo2)
    View vLineCo2;
    @BindView(R.id.view_weather)
    View weatherView;

    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release the
     * bound views.
     */
    Unbinder unbinder;

    /**
     * The right-hand popup, its list and its adapter are built together inside the popup's init
     * callback and are reused by every later tap on the menu icon.
     */
    private RightListAdapter mRightAdapter;
    private CustomBasePopupWindow mPopupWindow;
    private RecyclerView mRightRecycler;
    //是否是涂鸦用户
    private boolean isTuyaUser = false;
    /**
     * isLogin and isTuyaUser are only given initial values here; the methods below neither read
     * nor change them.
     */
    private boolean isLogin = false;
    /**
     * Promotion code and picture path taken from the getAPPMessage response; picurl is appended to
     * a base URL in showAppCodeWindow.
     */
    protected int app_code;
    protected String picurl;
    private int childCheckPostion = -1;

    /** 时间切换:   2 月   3 年   4 总 */
    private int dateType = 2;

    /**
     * Selected date in yyyy-MM-dd form. initData overwrites it with today, and only the date
     * picker changes it after that. The radio handlers and the history request reformat it to
     * yyyy-MM or yyyy.
     */
    private String nowDateTime = "2018-07-01";
    private OVHomeAdapter mHomeAdapter;
    private SimpleDateFormat sdfYear;
    private SimpleDateFormat sdfMY;
    private SimpleDateFormat sdfYM;
    private SimpleDateFormat sdfYMD;
    private SimpleDateFormat sdfDMY;
    private Calendar calendar;
    /**
     * Latest user-center response; onViewClicked reads its event list when the alarm box is
     * tapped. It stays null until the first successful response arrives.
     */
    private OVUserCenterDataBean mCenterDataBean;
    private OVEnviromentAdapter mEnviromentAdapter;
    /**
     * Empty view of the home adapter, captured in initListener so this fragment's onClick receives
     * its taps.
     */
    private View mHomeEmpty;
    /**
     * Decides which popup row starts a scan: row 2 when true, row 1 when false. initData resets it
     * to false.
     */
    private boolean isShare = false;
    /**
     * Popup menu rows built in initData, in order: home energy, then scan.
     */
    private List<ServerRightListBean> mRightList;
    /**
     * Last flow-tip code saved under "flow_app_code"; getFlowTips shows a tip only when the server
     * sends a higher code.
     */
    private int appCode;

    public OverViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both requests are asynchronous and only start here; their dialogs appear whenever the
        // responses come back.
        super.onCreate(savedInstanceState);
        // The promotion pictures are offered once for each main screen, not at every refresh.
        getAPPMessage();
        getFlowTips();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the init calls below matters. initData must run before initCO2Recycler,
        // because setEnviromentList reads the icon and note arrays that initData creates.
        // initHomeRecycler must run before initListener, which reads the adapter's empty view.
        // refresh comes after every adapter exists, because its callbacks write into them.
        View view = inflater.inflate(R.layout.fragment_over_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initSwipeRefresh();
        initBarChart();
        initHomeRecycler();
        initCO2Recycler();
        initWeatherRecycler();
        refresh();
        initListener();
        return view;
    }

    /**
     * Requests the flow-renewal tip for the logged-in account name and current language. A tip is
     * shown only when the response has result 1, a non-empty obj, and an appCode greater than the
     * stored one.
     */
    private void getFlowTips() {
        PostUtil.post(Urlsutil.postGetFlowTips(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userName", Cons.userBean.accountName);
                params.put("language", getLanguageStr());
            }

            @Override
            public void success(String json) {
                // A body that is not valid JSON leaves jsonObject null; the check below then ends
                // the callback silently.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("result") == 1) {
                    JSONObject jsonObj = jsonObject.optJSONObject("obj");
                    if (jsonObj != null && jsonObj.length() > 0) {

                        // The obj payload is converted to a bean through Gson, so field names must
                        // match FlowRenewalfeeBean.
                        FlowRenewalfeeBean flowRenewalfeeBean = new Gson().fromJson(jsonObj.toString(), FlowRenewalfeeBean.class);
                        int appCode = flowRenewalfeeBean.getAppCode();
                        // Example: with 3 stored, a response appCode of 4 is saved and then shown,
                        // and a later response with 4 is ignored because 4 is not greater than 4.
                        if (appCode > OverViewFragment.this.appCode) {
                            //每个版本只显示一次
                            SharedPreferencesUnit.getInstance(getContext()).putInt("flow_app_code", appCode);
                            showProgress(flowRenewalfeeBean);

                        }
                    }

                }
            }

            // On a login error only the spinner is stopped; no tip appears.
            @Override
            public void LoginError(String str) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The radio group is wired here rather than by annotation, and the empty-view hookup is
     * skipped when the adapter has no empty view.
     */
    private void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        if (mHomeAdapter.getEmptyView() != null) {
            mHomeEmpty = mHomeAdapter.getEmptyView();
            mHomeEmpty.setOnClickListener(this);
        }
    }

    /** 初始化天气的Recycler */
    private void initWeatherRecycler() {
        // Horizontal list created with an empty adapter; refreshAPPWeather fills only the fixed
        // weather text views and not this list.
        mRvWeather.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<OVWeatherBean.DataBean.HeWeather6Bean> weatherList = new ArrayList<>();
        OVWeatherAdapter weatherAdapter = new OVWeatherAdapter(R.layout.item_overview_weather, weatherList);
        mRvWeather.setAdapter(weatherAdapter);
    }

    /** 初始化数据 */
    private void initData() {
        // The menu icon is loaded here but hidden at the end of this method, so the popup stays
        // out of reach until something shows the icon.
        mTvTitle.setText(R.string.m247总览);
        GlideUtils.getInstance().showImageAct(getActivity(), R.drawable.ov_add, mIvRight);

        // Three parallel arrays, one slot per card in the CO2, standard coal and tree order;
        // setEnviromentList reads them by the same index as the values from the server.
        envIconResIds = new int[]{R.drawable.ov_eco_co2, R.drawable.ov_eco_biaozhunmei, R.drawable.ov_eco_tree};
        envUnits = new String[]{"", "", ""};
        envNotes = new String[]{getString(R.string.m252减少二氧化碳排放), getString(R.string.m253节约标准煤), getString(R.string.m254减少森林砍伐)};

        calendar = Calendar.getInstance();
        sdfYM = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        sdfYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        sdfYear = new SimpleDateFormat("yyyy", Locale.getDefault());
        sdfDMY = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        sdfMY = new SimpleDateFormat("MM-yyyy", Locale.getDefault());
        // Seeds the selected date with today; the label below shows the same day in MM-yyyy form,
        // which matches the default month view.
        nowDateTime = sdfYMD.format(new Date());
        //刷新时间显示
        mTvEleTime.setText(sdfMY.format(new Date()));
        mRightList = new ArrayList<>();
        isShare = false;
        // Builds exactly two menu rows, so positions 0 and 1 are the only ones the popup can
        // report while this list is unchanged.
        String[] name = {getString(R.string.家庭能源), getString(R.string.m扫一扫)};
        for (int i = 0; i < 2; i++) {
            ServerRightListBean rightListBean = new ServerRightListBean();
            rightListBean.setTitle(name[i]);
            mRightList.add(rightListBean);
        }
        // Loads the stored flow-tip code that getFlowTips compares against.
        appCode = SharedPreferencesUnit.getInstance(getActivity()).getInt("flow_app_code");
        mIvRight.setVisibility(View.INVISIBLE);


    }

    private int[] envIconResIds;
    private String[] envUnits;
    private String[] envNotes;

    /** 初始化节能环保的Recycler */
    private void initCO2Recycler() {
        // Three columns, so the three environment cards fill a single row.
        mRvCO2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<OVEnviromentBean> list = new ArrayList<>();
        mEnviromentAdapter = new OVEnviromentAdapter(R.layout.item_overview_enviroment, list);
        mRvCO2.setAdapter(mEnviromentAdapter);
        // Passing null shows the cards with icons, units and notes but no values until
        // refreshUserCenterEnertyData supplies them.
        setEnviromentList(null);
    }

    /**
     * Rebuilds all three cards from the fixed arrays. Values are applied only when the list has at
     * least as many entries as there are icons. Example: a list of 2 strings gives three cards
     * with no value, and a list of 3 fills them in order.
     */
    private void setEnviromentList(List<String> contents) {
        List<OVEnviromentBean> list = new ArrayList<>();
        for (int i = 0, size = envIconResIds.length; i < size; i++) {
            OVEnviromentBean ovEnviromentBean = new OVEnviromentBean();
            ovEnviromentBean.setResIconId(envIconResIds[i]);
            if (contents != null && contents.size() >= size) {
                ovEnviromentBean.setContent(contents.get(i));
            }
            ovEnviromentBean.setUnit(envUnits[i]);
            ovEnviromentBean.setNote(envNotes[i]);
            list.add(ovEnviromentBean);
        }
        // replaceData swaps the whole list, so each call discards the previous values.
        mEnviromentAdapter.replaceData(list);
    }

    private void initHomeRecycler() {
        mRvHome.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<OVHomeBean> ovHomeBeans = new ArrayList<>();
        mHomeAdapter = new OVHomeAdapter(ovHomeBeans);
        mRvHome.setAdapter(mHomeAdapter);

        // The empty view is attached to the list's parent container and stays visible until items
        // are added.
        mHomeAdapter.setEmptyView(R.layout.item_overview_home_empty, (ViewGroup) mRvHome.getParent());


    }

    private void initBarChart() {
        // Sets the chart's colors, grid, highlight and axis labels once; later data updates only
        // replace entries through MyUtils.setBarChartData.
        MyUtils.initBarChart(getActivity(), mBarChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor, true, R.string.m4, R.string.m5);

    }

    /** 初始化下拉刷新 */
    public void initSwipeRefresh() {
        // SwipeRefreshLayout
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the full load that onCreateView does, without re-creating
                // adapters.
                refresh();
            }
        });
    }

    /** 刷新整个页面 */
    public void refresh() {
        refreshUserCenterEnertyData();
        refreshAllPlantHistory();
        refreshAPPWeather();

    }

    /**
     * Fetches weather in the user's language. With result 1 it reveals the weather areas and fills
     * them from the first HeWeather6 entry; any other result leaves them as they are.
     */
    private void refreshAPPWeather() {
        PostUtil.post(Urlsutil.postAPPWeattherTwo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", MyUtilsV2.getLanguage(getActivity()));
            }

            @Override
            public void success(String json) {
                // The spinner is stopped before parsing, so a malformed body still ends the
                // refresh.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("result") == 1) {
                        //显示天气
                        MyUtils.showAllView(mLlWeather, mLlTitleWeather, vLineCo2, weatherView);
                        OVWeatherBean ovWeatherBean = new Gson().fromJson(jsonObject.getJSONObject("obj").toString(), OVWeatherBean.class);
                        if (ovWeatherBean != null) {
                            if (ovWeatherBean.getData() != null) {
                                // Only the first location in the list is shown; an empty or
                                // missing list leaves every weather field unchanged.
                                if (ovWeatherBean.getData().getHeWeather6() != null && ovWeatherBean.getData().getHeWeather6().size() > 0) {
                                    OVWeatherBean.DataBean.HeWeather6Bean heWeather6Bean = ovWeatherBean.getData().getHeWeather6().get(0);
                                    //实时天气情况
                                    OVWeatherBean.DataBean.HeWeather6Bean.NowBean now = heWeather6Bean.getNow();
                                    if (now != null) {
                                        mIvTitleWeather.setImageResource(MyUtilsV2.getWeatherIconByCondCode(now.getCond_code()));
                                        // Both the title card and the weather card get the same
                                        // text, e.g. a condition "Cloudy" with temperature "25"
                                        // gives "Cloudy,25℃".
                                        String weatherText = String.format("%s,%s℃", now.getCond_txt(), now.getTmp());
                                        mTvTitleWeather.setText(weatherText);
                                        mIvWeath.setImageResource(MyUtilsV2.getWeatherIconByCondCode(now.getCond_code()));
                                        mTvWeathTemp.setText(weatherText);

                                        String windS = String.format("%s:%skm/h", getString(R.string.m256风速), now.getWind_spd());
                                        mTvWeathWindSpeed.setText(windS);

                                        String windD = String.format("%s:%s", getString(R.string.m255风向), now.getWind_dir());
                                        mTvWeathWindDirect.setText(windD);
                                    }

                                    OVWeatherBean.DataBean.HeWeather6Bean.BasicBean basic = heWeather6Bean.getBasic();
                                    if (basic != null) {
                                        String parentName = basic.getParent_city();
                                        // Falls back to the location name when no parent city is
                                        // given.
                                        if (TextUtils.isEmpty(parentName)) {
                                            parentName = basic.getLocation();
                                        }
                                        mTvWeathCity.setText(parentName);
                                        mTvWeathSunriseTime.setText(basic.getSr());
                                        mTvWeathSunsetTime.setText(basic.getSs());
                                        try {
                                            // Daylight length is sunset minus sunrise, both parsed
                                            // as HH:mm. Example: sunrise "06:15" and sunset
                                            // "18:40" give 44,700,000 ms, which is 12 whole hours
                                            // with a remainder of 25 minutes, so the text is "12h
                                            // 25min". An unparsable time is caught here and leaves
                                            // the previous text.
                                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                            Date sunset = sdf.parse(basic.getSs());
                                            Date sunrise = sdf.parse(basic.getSr());
                                            long diff = sunset.getTime() - sunrise.getTime();
                                            int hour = (int) (diff / (60 * 60 * 1000));
                                            int min = (int) ((diff % (60 * 60 * 1000)) / (60 * 1000));
                                            String info = String.valueOf(hour) + "h " + String.valueOf(min) + "min";
                                            mTvWeathSunTotalTime.setText(info);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /** 发电量 */
    private void refreshAllPlantHistory() {
        // Chooses the endpoint from dateType: 3 uses the year URL, 4 the total URL, and anything
        // else, including the default 2, the month URL.
        String url;
        switch (dateType) {
            case 3:
                url = Urlsutil.postAllPlantHistoryYear();
                break;
            case 4:
                url = Urlsutil.postAllPlantHistoryTotal();
                break;
            default:
                url = Urlsutil.postAllPlantHistoryMonth();
                break;
        }

        GetUtil.getParams(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Defaults to today in yyyy-MM-dd form, used for any dateType other than 2, 3 or
                // 4. For 2 the selected date becomes yyyy-MM, and for 3 and 4 it becomes just
                // yyyy. A parse failure keeps the default.
                String time = sdfYMD.format(new Date());
                switch (dateType) {
                    case 2:
                        try {
                            time = sdfYM.format(sdfYMD.parse(nowDateTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                    case 4:
                        try {
                            time = sdfYear.format(sdfYMD.parse(nowDateTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                params.put("date", time);
                // Sends id "0" with every request.
                params.put("id", "0");
            }

            @Override
            public void success(String json) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("result") == 1) {

                        // The parser receives a list holding one empty inner list and returns one
                        // series of bar entries, which is drawn with the three gradient colors and
                        // a single highlight color.
                        List<List<String>> list = new ArrayList<>();
                        list.add(new ArrayList<>());

                        List<List<BarEntry>> barList = MyUtils.parseBarChart1Data(list, jsonObject.getJSONObject("obj"), 1);
                        MyUtils.setBarChartData(getActivity(), mBarChart, barList, new int[]{R.color.chart_bardata_start_color, R.color.chart_bardata_center_color, R.color.chart_bardata_end_color}, new int[]{R.color.chart_green_click}, 1);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Loads the headline figures: profits, generation, plant count, alarm count, power, and the
     * three environment values. The whole body is parsed as OVUserCenterDataBean with no check of
     * a result field.
     */
    private void refreshUserCenterEnertyData() {
        PostUtil.post(Urlsutil.postUserCenterEnertyData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The language is sent as the string form of the integer from getLanguage, while
                // the weather request uses MyUtilsV2.getLanguage instead.
                params.put("language",  String.valueOf(getLanguage()));
            }

            @Override
            public void success(String json) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    OVUserCenterDataBean beanData = new Gson().fromJson(json, OVUserCenterDataBean.class);
                    if (beanData != null) {
                        // Kept so that a later tap on the alarm box can pass the event list on.
                        mCenterDataBean = beanData;
                        //收益
                        String monthProfit = beanData.getMonthProfitStr();
                        String totalProfit = beanData.getTotalProfitStr();
                        // Empty profit strings leave the previous text in place, whereas the
                        // numeric fields below are always overwritten.
                        if (!TextUtils.isEmpty(monthProfit)) {
                            mTvMonthMoney.setText(monthProfit);
                        }
                        if (!TextUtils.isEmpty(totalProfit)) {
                            mTvTotleMoney.setText(totalProfit);
                        }
                        //发电量
                        mTvTodayEle.setText(String.valueOf(beanData.getTodayValue()));

                        mTvMonthEle.setText(String.valueOf(beanData.getMonthValue()));

                        mTvTotleEle.setText(String.valueOf(beanData.getTotalValue()));

                        //电站数
                        mTvPlantNum.setText(String.valueOf(beanData.getPlantNumber()));

                        //告警数
                        mTvWarmNum.setText(String.valueOf(beanData.getAlarmValue()));

                        //当前功率
                        mTvNowPower.setText(String.valueOf(beanData.getPowerValue()));
                        mTvTotalPower.setText(beanData.getNominalPowerStr());

                        mTvNowPower.setText(String.valueOf(beanData.getPowerValue()));
                        mTvNowPower.setText(String.valueOf(beanData.getPowerValue()));
                        //-----------------------------------------节能环保数据------------------
                        List<String> contents = new ArrayList<>();
                        contents.add(beanData.getFormulaCo2Str());
                        contents.add(beanData.getFormulaCoalStr());
                        contents.add(beanData.getTreeStr());

                        setEnviromentList(contents);



                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the request callbacks still check mSwipeRefresh for null, but
        // the other views they set are not checked.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the menu icon, the date label, and the total-power, plant-count and alarm boxes;
     * other bound views are not clickable through this method.
     */
    @OnClick({R.id.ivRight, R.id.tvEleTime, R.id.llTotalPower, R.id.llPlantNum, R.id.llWarmNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                rightDialog(view);
                break;
            //功率---跳转到电站
            case R.id.llTotalPower:
            case R.id.llPlantNum:
                try {
                    // Moves the host to its first tab by checking radio_button1. When the host is
                    // not MainActivity, the failed cast is caught and the tap does nothing.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.getRadioGroup().check(R.id.radio_button1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //今日告警
            case R.id.llWarmNum:
                // Passes an empty string when no response has arrived yet or the event list is
                // empty; otherwise the events go across as a JSON array.
                String data = "";
                if (mCenterDataBean != null) {
                    List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList = mCenterDataBean.getEventMessBeanList();
                    if (eventMessBeanList != null && eventMessBeanList.size() > 0) {
                        data = new Gson().toJson(eventMessBeanList);
                    }
                }
                OverViewEventActivity.jumpActivity(getActivity(), data);
                break;
            case R.id.tvEleTime:
                //选择日期
                try {
                    // Opens the picker on the currently selected date, so a repeated pick starts
                    // from the last choice.
                    calendar.setTime(sdfYMD.parse(nowDateTime));
                    new DatePickerDialog(getActivity(), (view1, year, month, dayOfMonth) -> {

                        // Uses a local copy so the future-date check treats total mode (4), and
                        // any value outside 1 to 3, as year mode (3), while the field itself is
                        // not changed.
                        int dateType = this.dateType;
                        if (this.dateType >= 4 || this.dateType < 1) {
                            dateType = 3;
                        }
                        // Picks that MyUtils.isFutureTime rejects are ignored, leaving the label
                        // and the data unchanged.
                        if (MyUtils.isFutureTime(getActivity(), dateType, year, month, dayOfMonth)) {
                            return;
                        }
                        StringBuilder label = new StringBuilder();
                        //yyyy-MM-dd日期格式
                        StringBuilder date = new StringBuilder();

                        // Builds yyyy-MM-dd with zero padding. The picker's month is 0-based, so
                        // month index 2 and day 5 give "-03-05" after the year.
                        date.append(year).append("-");
                        int newMonth = month + 1;
                        if (newMonth < 10) {
                            date.append("0").append(newMonth).append("-");
                        } else {
                            date.append(newMonth).append("-");
                        }
                        if (dayOfMonth < 10) {
                            date.append("0").append(dayOfMonth);
                        } else {
                            date.append(dayOfMonth);
                        }

                        // The label shows only the year in year and total modes, and MM-yyyy
                        // otherwise, the same form initData uses.
                        if (this.dateType == 3 || this.dateType == 4) {
                            label.append(year);
                        } else {
                            if (newMonth < 10) {
                                label.append("0").append(newMonth);
                            } else {
                                label.append(newMonth);
                            }
                            label.append("-").append(year);
                        }

                        //刷新时间显示
                        mTvEleTime.setText(String.valueOf(label));
                        // Stored before the reload so that refreshAllPlantHistory's parameter
                        // callback reads the new date.
                        nowDateTime = String.valueOf(date);
                        //刷新数据
                        refreshAllPlantHistory();
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                        // The empty body skips the superclass onStop, so whatever DatePickerDialog
                        // does when it stops is not run here.
                        @Override
                        protected void onStop() {
                            // 空实现,不调用父类的onStop
                        }
                    }.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /** 右上角按钮 */
    private void rightDialog(View v) {
        // Created once and reused; init runs when the popup is built and wires the list to
        // mRightList.
        if (mPopupWindow == null) {
            mPopupWindow = new CustomBasePopupWindow(getActivity(), R.layout.item_oss_serverlist, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void init() {
                    mRightRecycler = (RecyclerView) mPopView.findViewById(R.id.recycleView);
                    mRightRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mRightAdapter = new RightListAdapter(R.layout.item_oss_right_list_text, mRightList);
                    mRightRecycler.setAdapter(mRightAdapter);
                    mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                        mPopupWindow.dismiss();
                        // Only the scan row acts: position 2 when isShare is true, position 1
                        // otherwise. Every other row just closes the popup.
                        if (isShare) {
                            if (position == 2) {
                                scan();
                            }
                        } else {
                            if (position == 1) {
                                scan();
                            }
                        }

                    });
                }
            };
        }
        mPopupWindow.showAsDowm(v);

    }

    /** 扫一扫跳转*/
    private void scan() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MipcaActivityCapture.class);
        // Clears any activities above an existing capture screen before opening it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //不区分后续跳转到哪个页面,统一传入
        intent.putExtra("activity", "HTML5_Activity");
        // Request code 108 is the one onActivityResult handles to open the scanned URL.
        startActivityForResult(intent, 108);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // 下面是对每个RadioButton动作的业务处理方法

        if (radioGroup == mRadioGroup) {
            // Each button sets dateType and the date label from the stored date, then the history
            // reloads; changes from any other group are ignored.
            switch (checkedId) {
                case R.id.radio_button11:
                    dateType = 2;
                    try {
                        String month = sdfMY.format(sdfYMD.parse(nowDateTime));
                        mTvEleTime.setText(month);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mTvEleTime.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button22:
                    dateType = 3;
                    try {
                        String time = sdfYear.format(sdfYMD.parse(nowDateTime));
                        mTvEleTime.setText(time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mTvEleTime.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button33:
                    dateType = 4;
                    // Total mode hides the label but still writes the year into it, so switching
                    // back to month or year shows correct text straight away.
                    mTvEleTime.setVisibility(View.INVISIBLE);
                    try {
                        String time = sdfYear.format(sdfYMD.parse(nowDateTime));
                        mTvEleTime.setText(time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            //刷新数据
            refreshAllPlantHistory();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 11002) {
            if (EasyPermissions.hasPermissions(getActivity(), PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled: the "result" extra is opened as a URL in
        // Html5Activity under the scan title.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 108:
                    if (data != null) {
                        String result = data.getExtras().getString("result");
                        HtmlJumpBean bean = new HtmlJumpBean();
                        bean.setTitle(getString(R.string.m扫一扫));
                        bean.setUrl(result);
                        Html5Activity.jumpAction(getActivity(), bean);
                    }
                    break;
            }
        }
    }

    /**
     * Shows the flow-renewal tip dialog with image, title, content and a button whose action
     * depends on jumpType. The close area and the cancel text both dismiss it.
     */
    private void showProgress(FlowRenewalfeeBean flowRenewalfeeBean) {
        FlowRenewalfeeBean.JumpObjBean jumpObj = flowRenewalfeeBean.getJumpObj();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_flow_rene_fee_dialog, null);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);//图片
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);//标题
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        //文本内容 可滑动
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        Button btnNext = (Button) view.findViewById(R.id.btn_next);
        RelativeLayout rlClose = (RelativeLayout) view.findViewById(R.id.rl_close);//关闭
        //创建Dialog
        Dialog dialog = new Dialog(getActivity(), R.style.myDialogStyle);
        //使用glide
        GlideUtils.getInstance().showImageAct(getActivity(), flowRenewalfeeBean.getImageUrl(), ivPic);
        // Title and content go through MixUtil.toHtml, so markup in the server text is rendered,
        // and the content scrolls inside its view.
        tv_title.setText(MixUtil.toHtml(flowRenewalfeeBean.getTitle()));
        tvContent.setText(MixUtil.toHtml(flowRenewalfeeBean.getContent()));
        //按钮
        btnNext.setText(jumpObj.getButtonName());
        dialog.setContentView(view);
        //获得Dialog的window
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        AppUtils.getScreenWidth(getActivity());
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置Dialog的属性
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        rlClose.setOnClickListener(view1 -> dialog.dismiss());
        tvCancel.setOnClickListener(view1 -> dialog.dismiss());
        // jumpType 0 closes the dialog. 1 fetches the renewal price and opens FlowMainActivity. 2
        // opens jumpObj's web URL in Html5Activity. Other values make the button do nothing.
        int jumpType = flowRenewalfeeBean.getJumpType();
        jumpObj.getType();
        btnNext.setOnClickListener(view1 -> {
            switch (jumpType) {
                case 0:
                    dialog.dismiss();
                    break;
                case 1:
                    PostUtil.post(OssUrls.postRenewConfig(), new PostUtil.postListener() {
                        @Override
                        public void Params(Map<String, String> params) {
                        }

                        @Override
                        public void success(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int result = jsonObject.getInt("result");
                                if (result == 1) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                                    // optDouble yields NaN when flowPrice is missing, and that NaN
                                    // is passed on as the price extra.
                                    double avgPrice = jsonObject1.optDouble("flowPrice");
                                    // Writes a static field, so the courier value stays visible
                                    // outside this fragment after the dialog closes.
                                    Constant.defaultCourier = jsonObject1.optString("defaultCourier");

                                    Intent intent = new Intent(getActivity(), FlowMainActivity.class);
                                    intent.putExtra("price", avgPrice);
                                    startActivity(intent);
                                    dialog.dismiss();
                                } else {
                                    // A result other than 1 shows a retry message with that result
                                    // code, and the dialog stays open.
                                    MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String e) {
                            // A login error shows the same message with code -1.
                            MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", -1);
                        }
                    });
                    break;
                case 2:
                    String url = jumpObj.getWebUrl();
                    HtmlJumpBean bean = new HtmlJumpBean();
                    bean.setTitle(getString(R.string.m扫一扫));
                    bean.setUrl(url);
                    Html5Activity.jumpAction(getActivity(), bean);
                    break;
            }

        });


    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fetches the promotion message and shows its picture each time this request succeeds,
     * choosing the picture by language.
     */
    private void getAPPMessage() {
        //营销推广弹出
        GetUtil.get(new Urlsutil().getAPPMessage, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Compares the result as a string, so both a numeric 1 and a string "1" pass.
                    if ("1".equals(jsonObject.opt("result").toString())) {
                        if (jsonObject.opt("obj") != null) {
                            JSONObject jsonNote = jsonObject.getJSONObject("obj");
                            app_code = jsonNote.getInt("code");
                            //根据用户的语言使用不同的图片
                            picurl = jsonNote.getString("picurl");
                            // Language 0 keeps picurl; any other language switches to enpicurl.
                            if (getLanguage() != 0) {
                                picurl = jsonNote.getString("enpicurl");
                            }
                            showAppCodeWindow();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {

            }


        });
    }

    /**
     * Shows the promotion picture in an AlertDialog. The image address is the product-image base
     * URL followed by picurl, and the cancel icon closes the dialog.
     */
    protected void showAppCodeWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_app_code_dialog, null);
        ImageView dialog_img = (ImageView) view.findViewById(R.id.picture_dialog);
        ImageView img_cancel = (ImageView) view.findViewById(R.id.cancel);
        GlideUtils.getInstance().showImageAct(getActivity(), Urlsutil.getInstance().getProductImageInfo + picurl, dialog_img);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogStyle);

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        // The dialog is shown before the cancel listener is set; both happen on the same call, so
        // the icon works once the dialog is drawn.
        dialog.show();

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

}
