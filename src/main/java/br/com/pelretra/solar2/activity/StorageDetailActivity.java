/*
 * Shows one energy-storage device: a status header filled from the launch extras, a parameter
 * summary loaded from the server, an animated battery gauge, and a chart of one data series for a
 * day, month, year or lifetime period. onCreate runs setup in a fixed order: unit names, then
 * views and today's date, then the device extras and its URL set, then the summary request, then
 * the first day chart. The period buttons, date arrows, calendar and series picker all end in
 * getRealTimeData. That method builds the period's URL from the shared index, type and nowDate
 * fields and swaps the date formats. A Timer thread steps the battery gauge through NoLeakHandler,
 * and EventBus messages rename or close the screen.
 */
package br.com.pelretra.solar2.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.bean.StorageParamsBean;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;
import br.com.pelretra.solar2.handler.BaseHandlerCallBack;
import br.com.pelretra.solar2.handler.NoLeakHandler;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.SpanableStringUtils;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.CustomBattaryView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own radio-group listener for the period buttons and as the handler callback that
 * receives battery-gauge steps from the Timer thread. Several click targets open other storage
 * screens chosen by storageType, passing the device id and alias in the intent extras.
 */
public class StorageDetailActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener, BaseHandlerCallBack {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_charging_status)
    TextView tvChargingStaus;
    @BindView(R.id.tv_charge_power)
    TextView tvChargePower;
    //能量部分
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    //电池电量
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    @BindView(R.id.tv_battary_percent)
    TextView tvBattaryPercent;
    @BindView(R.id.btnback)
    FrameLayout btnback;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    /**
     * 两种表格对象
     */
    //折线图
    private LineChart lineChart;
    /**
     * Series for the line chart, rebuilt from scratch on every day-chart response.
     */
    private List<ArrayList<Entry>> dataListLine;
    //柱状图
    private BarChart barChart;
    /**
     * Series for the bar chart, rebuilt on every month, year or total response.
     */
    private List<List<BarEntry>> dataListBar;

    private String deviceId;           //设备序列号
    private String datalogSn;          //采集器序列号
    private String deviceAilas;        //设备别名
    private String deviceBeanType;      //设备类型
    private String model;              //设备型号
    private int storageType;           //设备小类型
    private boolean lost;               //设备是否离线
    private int deviceStatus;          //设备状态
    /**
     * Formats today's date into nowDate when the screen starts and whenever the period changes; it
     * is only used to format, never to parse.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    //全参数的URL
    private String dataUrl;
    //折线图的URL
    private String dayUrl;
    //柱状图的URL
    private String monthUrl;
    private String yearUrl;
    private String totalUrl;
    //系统时间
    private String nowDate;

    private String plantId;
    //实体类
    private StorageParamsBean paramsBean;
    /**
     * Holds the gauge Timer of the latest summary load so a refresh can cancel it before starting
     * a new one.
     */
    private Timer batteryTimer;
    /**
     * Last chart URL built; initString seeds the day URL for the first chart load, and
     * getRealTimeData overwrites it on every later load.
     */
    private String realTimeDataUrl;
    /**
     * Pattern of the date strings for the current period; getRealTimeData swaps it between
     * yyyy-MM-dd, yyyy-MM and yyyy, and setTime and the calendar parse with it.
     */
    private SimpleDateFormat sourceFormat;
    /**
     * Display pattern for txData that pairs with sourceFormat: dd-MM-yyyy, MM-yyyy or yyyy.
     */
    private SimpleDateFormat targetFormat;
    //请求的数据类型
    private int type = 8;
    //当前时间维度：1日 2月 3年 4累计
    private int index = 1;
    //默认功率view的list 集合
    private int[] list1 = new int[]{R.string.m157PV1功率, R.string.mPV2功率, R.string.m159PV1电压, R.string.m160PV2电压, R.string.m161电池的SOC, R.string.m162电池的电压,
            R.string.m163负载的功率, R.string.m负载电压, R.string.m市电电压, R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量,
            R.string.m169电池当天放电量};
    //月表格的数据类型
    private int[] list2 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};
    //年表格的数据类型
    private int[] list3 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};
    //累计表格的数据类型
    private int[] list4 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};

    //动态显示时，可切换的功率数据
    private List<String> dataTypeKeys;
    //当前功率数据的单位
    private String mUnit = "W";
    /**
     * Maps each unit symbol that mUnit can hold to a localized quantity name for the powerUnits
     * label; initUnit fills it before any selectKeys call reads it.
     */
    private Map<String, String> mapUnit;
    private Unbinder bind;
    //设备类型，storage | storage_5k | storage_sacolar
    private String storageTypeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_detail);
        // ButterKnife binds the views before any init method touches them; the binder is kept so
        // onDestroy can release it.
        bind = ButterKnife.bind(this);
        // Registered for the rename and delete messages handled at the end of the class;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // A single tab with a combined title is added; nothing here switches tabs.
        String title = getString(R.string.m491功率) + " | " + getString(R.string.m产生能量);
        tlTab.removeAllTabs();
        TabLayout.Tab tab = tlTab.newTab();
        tab.setText(title);
        tlTab.addTab(tab);
        // Starts with the day-view patterns because index begins at 1.
        sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // The order matters. initUnit fills mapUnit before selectKeys reads it. initVeiws sets
        // nowDate, the line chart and mHandler before initIntent builds the day URL and before the
        // timer posts to the handler. initIntent sets dataUrl and realTimeDataUrl before initData
        // and initRealTimeData request them.
        initUnit();
        initVeiws();
        initIntent();
        initData();
        initRealTimeData();

    }

    /**
     * Keys all five unit symbols that selectKeys and onCheckedChanged can assign, so the label
     * lookup finds a name for each.
     */
    private void initUnit() {
        mapUnit = new HashMap<>();
        mapUnit.put("A", getString(R.string.m491电流));
        mapUnit.put("V", getString(R.string.m489电压2));
        mapUnit.put("W", getString(R.string.m491功率));
        mapUnit.put("kWh", getString(R.string.m201电量));
        mapUnit.put("%", getString(R.string.storage_percent2));
    }

    /**
     * Loads the first day chart from the URL that initString built, for today's date and the
     * default series.
     */
    private void initRealTimeData() {
        setLineChart(realTimeDataUrl);//设置折线图
    }

    /**
     * 折线数据
     *
     * @param urla
     */
    public void setLineChart(String urla) {
        // The request is asynchronous, and the callback fills whatever LineChart the field holds
        // when it arrives. Error responses and parse failures both leave the chart empty rather
        // than showing stale series.
        GetUtil.get(urla, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // The list is seeded with one empty series before parsing, and the parser's
                    // result replaces it. A parse failure clears the chart.
                    dataListLine = new ArrayList<>();
                    dataListLine.add(new ArrayList<Entry>());
                    dataListLine = MyUtils.parseLineChart1Data(dataListLine, object, 1);
                    MyUtils.setLineChartData(StorageDetailActivity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
                } catch (Exception e) {
                    e.printStackTrace();
                    lineChart.clear();
                }
            }

            @Override
            public void error(String string) {
                lineChart.clear();
            }
        });
    }

    /**
     * 柱状图数据
     *
     * @param urlb
     */
    public void setBarChart(String urlb) {
        // Follows the same flow as setLineChart for the month, year and total views. One empty
        // series is seeded, MyUtils.parseBarChart1Data returns the filled list, and a failed parse
        // or request clears the bar chart.
        GetUtil.get(urlb, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    dataListBar = new ArrayList<>();
                    dataListBar.add(new ArrayList<BarEntry>());
                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, object, 1);
                    MyUtils.setBarChartData(StorageDetailActivity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);

                } catch (Exception e) {
                    e.printStackTrace();
                    barChart.clear();
                }

            }

            @Override
            public void error(String string) {
                barChart.clear();
            }
        });
    }

    /**
     * 正常计算
     *
     * @param x 被除数
     * @param y 除数
     * @param scale 精确小数点的位数
     * @return
     */
    public double divide(double x, int y, int scale) {
        // Going through Double.toString keeps the decimal digits as printed, so 12345.6 stays
        // exactly 12345.6 instead of its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(x));
        BigDecimal b2 = new BigDecimal(y + "");
        // Rounds half up to scale digits: divide(12345.6, 1000, 2) computes 12.3456 and returns
        // 12.35. A zero divisor throws ArithmeticException; the only caller passes 1000.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void initVeiws() {
        // Placeholder title; refreshUI replaces it with the device alias once the extras are read.
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvRight.setVisibility(View.INVISIBLE);
        // The energy and power texts start at zero until initData fills them. Each one is a label,
        // a line break, the value, and a unit at 0.8 scale.
        SpannableStringBuilder builderToday = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser)).append(" ").append("\n").append(String.valueOf(0)).setBold(false)
                .append("kWh").setProportion(0.8F)
                .create();
        tvEleToday.setText(builderToday);
        SpannableStringBuilder builderTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity)).append(" ").append("\n").append(String.valueOf(0)).setBold(false).append("kWh").setProportion(0.8F)
                .create();
        tvEleTotal.setText(builderTotal);
        SpannableStringBuilder chargePower = SpanableStringUtils.getSpanableBuilder(String.valueOf(0))
                .setBold(true).append("W").setProportion(0.8F).create();
        tvChargePower.setText(chargePower);
        // Period buttons go through onCheckedChanged, which swaps the chart, refills the series
        // list and reloads data.
        rgDate.setOnCheckedChangeListener(this);
        Date da = new Date();

        // nowDate always keeps the full yyyy-MM-dd form, even in month and year views;
        // getRealTimeData cuts it down for each period.
        nowDate = sdf.format(da);

        setTime(nowDate);
        // The screen opens in day view, so a line chart is built first.
        addLineChart();
        // Must exist before initData starts the gauge timer, which posts every step to it.
        mHandler = new NoLeakHandler<>(this);
        // With this flag combination the all-parameter, full-size and bottom areas are hidden; the
        // matching click cases show toast m7 instead of opening a screen.
        if (Cons.isflag && !Constant.isOss2Server) {
            MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }
        // Initial gauge text; the gauge steps later write the lower-case soc: form.
        tvBattaryPercent.setText("SOC:0%");
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // A pull refresh reloads only the summary and the battery gauge; the chart is not
        // requested again.
        mSwipeRefresh.setOnRefreshListener(this::initData);
    }


    /**
     * Only one chart lives in chartsview at a time: the container is emptied, a fresh full-size
     * LineChart is added, and then it is styled.
     */
    private void addLineChart() {
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(layoutParams);
        chartsview.addView(lineChart);
        initLineChart();
    }


    private void initLineChart() {
        MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);

        // Enables horizontal zoom after the shared MyUtils styling.
        lineChart.setScaleXEnabled(true);
    }

    /**
     * 5,初始化 自定义下载的柱状图
     */
    private void initBarChart() {
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white,
                true, R.color.grid_bg_white, true, R.color.white,
                R.color.highLightColor,
                true, R.string.m4, R.string.m5);

    }


    /**
     * Replaces whatever chart chartsview holds with a new full-size BarChart. onCheckedChanged
     * calls it only when leaving the day view, so moving between month, year and total reuses the
     * same bar chart.
     */
    public void addBarChart() {
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(layoutParams);
        chartsview.addView(barChart);
        initBarChart();
    }


    private void initIntent() {
        // Without extras, every id stays null and storageType stays 0, which initUrlOrString
        // treats as the sacolar branch.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceId = extras.getString("id");
            datalogSn = extras.getString("datalogSn");
            deviceAilas = extras.getString("deviceAilas");
            deviceBeanType = extras.getString("deviceType");
            model = extras.getString("model");
            storageType = extras.getInt("storageType");
            // getInt returns 0 for an absent key, and lost defaults to false, so missing extras
            // show the status for code 0.
            lost = extras.getBoolean("lost", false);
            deviceStatus = extras.getInt("deviceStatus");
            deviceBeanType = extras.getString("deviceType");
            plantId = extras.getString("plantId");
        }
        // These three calls must run in this order: initUrlOrString sets storageTypeStr,
        // initString branches on it, and refreshUI only reads the extras.
        initUrlOrString();//根据不同的型号，请求URL的不同也不同
        initString(); //根据不同的型号，对应的xx都不同
        refreshUI();
    }

    //根据类型，初始化请求URL
    private void initUrlOrString() {
        // Types 1 and 2 share one parameter URL and differ only in storageTypeStr. Every other
        // value, including 0 from missing extras, uses the sk parameter URL and the sacolar
        // string.
        switch (storageType) {
            case 1:
                //储能机
                dataUrl = new Urlsutil().getStorageParams;
                dataUrl = dataUrl + "&storageId=" + deviceId;
                storageTypeStr = "storage";
                break;
            case 2:
                //储能机（Sp5k）
                dataUrl = new Urlsutil().getStorageParams;
                dataUrl = dataUrl + "&storageId=" + deviceId;
                storageTypeStr = "storage_5k";
                break;
            default:
                //储能机（Sacolar）
                dataUrl = new Urlsutil().getSkStorageParams;
                dataUrl = dataUrl + "&storageId=" + deviceId;
                storageTypeStr = "storage_sacolar";
                break;
        }
    }

    /**
     * 刷新UI，根据不同的设备状态，显示不同的字符串
     */
    private void refreshUI() {
        String status;
        // The offline flag overrides deviceStatus entirely.
        if (lost) {
            status = getString(R.string.all_Lost);
        } else {
            // Codes 4 and -1 show the same text; any code other than -1 to 4 falls back to the
            // online string.
            switch (deviceStatus) {
                case 0:
                    status = getString(R.string.all_Standby);
                    break;
                case 1:
                    status = getString(R.string.all_Charge);
                    break;
                case 2:
                    status = getString(R.string.all_Discharge);
                    break;
                case 3:
                    status = getString(R.string.all_Fault);
                    break;
                case 4:
                    status = getString(R.string.all_Flash);
                    break;
                case -1:
                    status = getString(R.string.all_Flash);
                    break;
                default:
                    status = getString(R.string.m186在线);
            }
        }
        tvDeviceStatus.setText(status);
        // Replaces the placeholder title set in initVeiws.
        tvTitle.setText(deviceAilas);
        tvSnValue.setText(deviceId);
    }

    @OnClick({R.id.ivLeft, R.id.ll_power, R.id.ll_log, R.id.btnback, R.id.txData, R.id.btnadvance, R.id.ll_edit, R.id.ll_control, R.id.fl_full, R.id.ll_all_params})
    public void onViewClicked(View view) {
        // Several branches are gated by the same Cons.isflag and Constant.isOss2Server check used
        // in initVeiws, and show toast m7 instead of acting.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_power:
                //显示下拉列表item
                showPickView();
                break;
            case R.id.txData:
                //显示日历
                showTimePickView();


                break;
            // btnadvance steps the date back and btnback steps it forward; both keep the current
            // period unit.
            case R.id.btnadvance:
                //减时间
                minusDate();


                break;
            case R.id.btnback:
                //加时间
                plusDate();


                break;
            case R.id.ll_log:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    OverViewEventActivity.jumpActivity(this, deviceId, 1);
                }
                break;
            case R.id.fl_full:
                //全尺寸量测
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    // Types 1 and 3 have their own full-size screens; 2 and any other value,
                    // including 0, use the Spf5k one.
                    Class<?> activityClazz = StoragedpsSpf5kActivity.class;
                    switch (storageType) {
                        case 1:
                            activityClazz = StoragedpsActivity.class;
                            break;
                        case 3:
                            activityClazz = StoragedpsSacolarActivity.class;
                            break;
                    }
                    // Only the device id and alias go to the full-size screen.
                    Intent i = new Intent(this, activityClazz);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("id", deviceId);
                    mBundle.putString("deviceAilas", deviceAilas);
                    i.putExtras(mBundle);
                    startActivity(i);
                }

                break;
            case R.id.ll_control:
                //参数设置
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    // Does nothing until initData has parsed a summary, because the bundle below
                    // is built from it.
                    if (null == paramsBean) return;
                    // Types 2 and 3 pick their own settings screens; 1 and any other value use
                    // StorageSet2Activity.
                    Class<?> activityClazz = StorageSet2Activity.class;
                    switch (storageType) {
                        case 1:
                            activityClazz = StorageSet2Activity.class;
                            break;
                        case 2:
                            activityClazz = StorageSet2Spf5kActivity.class;
                            break;
                        case 3:
                            activityClazz = StorageSetSacolarActivity.class;
                            break;
                    }
                    // The settings screen gets the serial number, PV power and alias from the
                    // loaded summary, not from the launch extras.
                    Intent intent = new Intent(StorageDetailActivity.this, activityClazz);
                    Bundle bundle = new Bundle();
                    StorageParamsBean.StorageDetailBean storageDetailBean = paramsBean.getStorageDetailBean();
                    bundle.putString("serialNum", storageDetailBean.getSerialNum());
                    bundle.putString("ppv", storageDetailBean.getPpv() + "");
                    // An empty or null alias falls back to the serial number from the summary.
                    if (TextUtils.isEmpty(storageDetailBean.getAlias())) {
                        bundle.putString("alias", storageDetailBean.getSerialNum());
                    } else {
                        bundle.putString("alias", storageDetailBean.getAlias());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.ll_edit:
                //编辑
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    //编辑
                    Intent intent = new Intent(StorageDetailActivity.this, EditDeviceActivity.class);
                    // storageType is passed under the invType key.
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceType", deviceBeanType);
                    intent.putExtra("invType", storageType);
                    intent.putExtra("deviceAilas", deviceAilas);
                    startActivity(intent);
                }

                break;

            case R.id.ll_all_params:
                //所有参数
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    showParams();
                }

                break;

        }
    }

    //dialog选择器工具类
    public void showPickView() {
        //条件选择器
        OptionsPickerView pickView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1 is a position in dataTypeKeys, which holds the series for the current
            // period. selectKeys maps it to a type and unit, then the chart reloads for the date
            // already shown.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectKeys(options1);
                getRealTimeData(nowDate);

            }

        }).setTitleText("").setCancelText(getString(R.string.all_no)).setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xFFFFFFFF).setTitleColor(0xFF333333)
                .setSubmitColor(0xFF666666).setCancelColor(0xFF666666)
                .setBgColor(0xFFFFFFFF).setTitleSize(22).setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666).build();
        // The picker lists whatever dataTypeKeys holds at this moment, so it follows the last
        // period switch.
        pickView.setPicker(dataTypeKeys);
        pickView.show();
    }

    /**
     * 日期选择器
     */
    public void showTimePickView() {
        // The dialog always opens on today's date, not on the date currently shown.
        Calendar calendar = Calendar.getInstance();
        try {
            DatePickerDialog mDialog = new DatePickerDialog(StorageDetailActivity.this, (view, year, month, dayOfMonth) -> {
                // DatePicker months start at 0, so one is added, and month and day are
                // zero-padded: month index 2 with day 5 give the parts 03 and 05.
                String newDate = year + "-" + (month + 1 < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);

                // Parsed with the current period's sourceFormat; when MyUtils.getParseDate returns
                // null, the pick is ignored.
                Date date = MyUtils.getParseDate(sourceFormat, newDate);
                if (null != date) {
                    //日期不能大于当前时间
                    if (MyUtils.isFutureTime(this, date)) {
                        return;
                    }
                    // The full day is stored even in month or year view; getRealTimeData trims it
                    // for the request and the display.
                    nowDate = newDate;
                    getRealTimeData(newDate);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                // This override replaces the dialog's own onStop with an empty body.
                @Override
                protected void onStop() {

                }
            };
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据index设置时间
     *
     * @param dateStr 符合sourceFormat格式的日期
     */
    private void setTime(String dateStr) {
        // Converts a date in sourceFormat to targetFormat for display; a null or empty result
        // leaves the previous text in place.
        String parseDate = MyUtils.getParseDate(sourceFormat, dateStr, targetFormat);
        if (!TextUtils.isEmpty(parseDate)) {
            txData.setText(parseDate);
        }
    }

    /**
     * 时间减
     */
    private void minusDate() {
        // Parses nowDate with a fresh yyyy-MM-dd format, because sourceFormat may hold a shorter
        // pattern in month or year view.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date date = null;
        try {
            date = format.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String newDate;
        // The step size follows index: one day, one month or one year. Calendar.add clamps the
        // day, so one month back from the 31st lands on the last day of a shorter month.
        switch (index) {
            case 1:
                //当前是天，时间减去1天，判断当前时间是否在未来；判断日期是否小于当前日期
                c.add(Calendar.DAY_OF_MONTH, -1);
                // The new date is stored in nowDate and loaded only if isFutureTime accepts it;
                // otherwise nothing changes.
                try {
                    Date time = c.getTime();
                    if (MyUtils.isFutureTime(this, time)) {
                        return;
                    }
                    newDate = format.format(c.getTime());
                    nowDate = newDate;
                    getRealTimeData(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            case 2:
                c.add(Calendar.MONTH, -1);

                try {
                    Date time = c.getTime();
                    if (MyUtils.isFutureTime(this, time)) {
                        return;
                    }
                    newDate = format.format(c.getTime());
                    nowDate = newDate;
                    getRealTimeData(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 3:
                c.add(Calendar.YEAR, -1);
                try {
                    Date time = c.getTime();
                    if (MyUtils.isFutureTime(this, time)) {
                        return;
                    }
                    newDate = format.format(c.getTime());
                    nowDate = newDate;
                    getRealTimeData(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            // The total view has no date to step.
            case 4:
                //年累计没有-1;


                break;
        }
    }

    /**
     * 时间加
     */
    private void plusDate() {

        //获取当前的日期时间，判断当前时间是否在未来

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Defaults to now, so if parsing fails the step starts from the current moment.
        Date date = new Date();
        try {
            date = format.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String newDate;
        // Same step rules as minusDate; here the future check is what stops the user moving past
        // the present period.
        switch (index) {
            case 1:
                //当前是天，时间加上1天，判断当前时间是否在未来
                calendar.add(Calendar.DAY_OF_MONTH, 1);

                try {
                    Date time = calendar.getTime();
                    if (MyUtils.isFutureTime(this, time)) {
                        return;
                    }
                    newDate = format.format(calendar.getTime());
                    nowDate = newDate;
                    getRealTimeData(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 2:
                calendar.add(Calendar.MONTH, 1);
                try {
                    Date time = calendar.getTime();
                    if (MyUtils.isFutureTime(this, time)) {
                        return;
                    }
                    newDate = format.format(calendar.getTime());
                    nowDate = newDate;
                    getRealTimeData(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:
                calendar.add(Calendar.YEAR, 1);
                try {
                    Date time = calendar.getTime();
                    if (MyUtils.isFutureTime(this, time)) {
                        return;
                    }
                    newDate = format.format(calendar.getTime());
                    nowDate = newDate;
                    getRealTimeData(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 4:
                //年累计没有+1;


                break;
        }
    }

    /**
     * Opens the full data screen for this storage type, built from the loaded summary, and does
     * nothing until paramsBean is set. Types 1 and 2 have their own screens; every other value
     * uses StorageSkDeviceDataActivity.
     */
    private void showParams() {
        if (null == paramsBean) return;
        Class<?> activityClazz = StorageSkDeviceDataActivity.class;
        switch (storageType) {
            case 1:
                activityClazz = StoragedevicedataActivity.class;
                break;
            case 2:
                activityClazz = StorageDeviceDataSp5kActivity.class;
                break;
        }
        Intent intent = new Intent(StorageDetailActivity.this, activityClazz);
        Bundle bundle = new Bundle();
        StorageParamsBean.StorageDetailBean storageDetailBean = paramsBean.getStorageDetailBean();
        StorageParamsBean.StorageBean storageBean = paramsBean.getStorageBean();
        // Numbers become strings by appending an empty string, so a capacity of 85 arrives as the
        // text 85.
        bundle.putString("capacity", storageDetailBean.getCapacity() + "");
        bundle.putString("vBat", storageDetailBean.getvBat() + "");
        bundle.putString("normalPower", storageDetailBean.getNormalPower() + "");
        // serialNum here comes from the launch extras, not from the summary as in the settings
        // branch.
        bundle.putString("serialNum", deviceId);
        bundle.putString("datalogSn", datalogSn);
        bundle.putString("modelText", storageBean.getModelText());
        // Firmware is sent as the outer and inner versions joined by a slash.
        bundle.putString("fwVersion", String.format("%s/%s", storageBean.getFwVersion(), storageBean.getInnerVersion()));
        bundle.putString("StorageType", paramsBean.getStorageType());
        bundle.putString("vac", storageDetailBean.getVac() + "");
        bundle.putString("activePower", paramsBean.getActivePower() + "");
        bundle.putString("apparentPower", paramsBean.getApparentPower() + "");
        if (TextUtils.isEmpty(storageDetailBean.getAlias())) {
            bundle.putString("alias", storageDetailBean.getSerialNum());
        } else {
            bundle.putString("alias", storageDetailBean.getAlias());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Created in initVeiws with this activity as callback. Timer steps post what-1 messages to it,
     * and onDestroy drops any that are still queued.
     */
    private NoLeakHandler mHandler;

    /**
     * 获取数据，进行初始化当前的界面
     */
    private void initData() {
        // The loading dialog and the swipe spinner are both cleared in the success and error
        // callbacks.
        Mydialog.Show(this, "");
        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                if (null != mSwipeRefresh) {
                    mSwipeRefresh.setRefreshing(false);
                }
                Mydialog.Dismiss();
                // Responses longer than 30 characters are parsed as a summary; shorter ones go to
                // the error branch below.
                if (json.length() > 30) {
                    paramsBean = new Gson().fromJson(json, StorageParamsBean.class);
                    // ButterKnife nulls the view fields on unbind, so a response that arrives
                    // after onDestroy stops here.
                    if (null == paramsBean || null == tvModelValue) return;

                    // This local shadows the int field storageType; it holds the model text from
                    // the server.
                    String storageType = paramsBean.getStorageType();
                    tvModelValue.setText(storageType);
                    StorageParamsBean.StorageDetailBean storageDetailBean = paramsBean.getStorageDetailBean();
                    double eDischargeToday = storageDetailBean.geteDischargeToday();
                    double eDischargeTotal = storageDetailBean.geteDischargeTotal();
                    SpannableStringBuilder builderToday;
                    // Values of 10000 and above are shown in MWh with two decimals: 12345.6
                    // becomes 12.35 MWh, while 9999.5 stays 9999.5 kWh.
                    if (eDischargeToday >= 10000) {
                        builderToday = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser)).append(" ").append("\n").append(String.valueOf(divide(eDischargeToday, 1000, 2))).setBold(false)
                                .append("MWh").setProportion(0.8F)
                                .create();
                    } else {
                        builderToday = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser)).append(" ").append("\n").append(String.valueOf(eDischargeToday)).setBold(false)
                                .append("kWh").setProportion(0.8F)
                                .create();
                    }
                    tvEleToday.setText(builderToday);
                    SpannableStringBuilder builderTotal;
                    // The total uses a strict comparison, so exactly 10000 stays in kWh here,
                    // while today's value switches at 10000.
                    if (eDischargeTotal > 10000) {
                        builderTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity)).append(" ").append("\n")
                                .append(String.valueOf(divide(eDischargeTotal, 1000, 2))).setBold(false)
                                .append("MWh").setProportion(0.8F).create();
                    } else {
                        builderTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity)).append(" ").append("\n")
                                .append(String.valueOf(eDischargeTotal)).setBold(false)
                                .append("kWh").setProportion(0.8F).create();
                    }
                    tvEleTotal.setText(builderTotal);
                    // Both power values come from the same summary and together decide which power
                    // and label the header shows.
                    double pCharge = storageDetailBean.getpCharge();
                    double pDischarge = storageDetailBean.getpDischarge();
                    SpannableStringBuilder chargePower = SpanableStringUtils.getSpanableBuilder(String.valueOf(pCharge))
                            .setBold(true).append("W").setProportion(0.8F).create();
                    tvChargePower.setText(chargePower);
                    //充电状态显示
                    tvChargingStaus.setText(R.string.m265充电功率);
                    // Charge power is shown by default. Only when nothing is charging and
                    // discharge is positive do the discharge value and label replace it. For
                    // example, pCharge 0 with pDischarge 350 shows 350.0W, while pCharge 120 with
                    // pDischarge 50 shows 120.0W.
                    if (pCharge <= 0 && pDischarge > 0) {

                        SpannableStringBuilder spb = SpanableStringUtils.getSpanableBuilder(String.valueOf(pDischarge))
                                .setBold(true).append("W").setProportion(0.8F).create();
                        tvChargePower.setText(spb);
                        tvChargingStaus.setText(R.string.m266放电功率);
                    }
                    //电池电量,总电池电量
                    final int current = storageDetailBean.getCapacity();// 电池电量
                    //电池电量的表盘
                    battaryView.setMaxElectricity(100);
                    // The gauge animates by one percent every 10 ms on the Timer thread until
                    // the count reaches the capacity. For example, a capacity of 85 takes about 850
                    // ms. Views must not be touched from this thread, so each step is posted to
                    // mHandler.
                    if (null != batteryTimer) {
                        // Stopping the previous animation keeps two timers from posting
                        // interleaved steps after a quick refresh.
                        batteryTimer.cancel();
                    }
                    Timer timer = new Timer();
                    batteryTimer = timer;
                    // Steps run from 0 to current inclusive, so current+1 messages are sent; a
                    // negative capacity sends none, and the timer stops on its first run.
                    timer.schedule(new TimerTask() {
                        private int step;

                        @Override
                        public void run() {
                            // Each load counts with its own step from 0, so a swipe refresh
                            // restarts the gauge from empty.
                            if (step <= current) {
                                // obj carries the step as a boxed Integer, which callBack case 1
                                // casts back.
                                Message msg2 = new Message();
                                msg2.what = 1;
                                msg2.obj = step;
                                mHandler.sendMessage(msg2);
                                step++;
                            } else {
                                // The task cancels its own Timer after the last step; batteryTimer
                                // still points to it, and cancelling an already cancelled Timer
                                // has no effect.
                                timer.cancel();
                            }


                        }
                    }, 0, 10);
                } else {
                    // A short reply whose msg equals "502" shows storage_none, and any other msg
                    // does nothing. A missing msg throws JSONException, which is only logged.
                    try {
                        JSONObject object = new JSONObject(json);
                        String msg = object.getString("msg");
                        if (msg.equals("502")) {
                            toast(R.string.storage_none);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void error(String string) {
                // A failed request only stops the spinners; the previous summary and gauge stay on
                // screen.
                if (null != mSwipeRefresh) {
                    mSwipeRefresh.setRefreshing(false);
                }
                Mydialog.Dismiss();

            }
        });

    }

    /**
     * Uses storageTypeStr to choose the four chart URLs and the series lists for each period. It
     * then builds the day picker keys, selects the default series and builds the first day URL.
     */
    private void initString() {
        int defaultKey;
        if ("storage".equals(storageTypeStr)) {
            dayUrl = new Urlsutil().storageAgetgetDls;
            monthUrl = new Urlsutil().storageAgetgetMls;
            yearUrl = new Urlsutil().storageAgetgetYls;
            totalUrl = new Urlsutil().storageAgetgetTls;

            // The storage variant has its own seven day series and three series for each other
            // period.
            list1 = new int[]{R.string.storagedps_list1_item1, R.string.storagedps_list1_item2, R.string.storagedps_list1_item3,
                    R.string.storagedps_list1_item4, R.string.storagedps_list1_item5, R.string.storagedps_list1_item6, R.string.storagedps_list1_item7};
            list2 = new int[]{R.string.storagedps_list2_item1, R.string.storagedps_list2_item2, R.string.storagedps_list2_item3};
            list3 = new int[]{R.string.storagedps_list3_item1, R.string.storagedps_list3_item2, R.string.storagedps_list3_item3};
            list4 = new int[]{R.string.storagedps_list4_item1, R.string.storagedps_list4_item2, R.string.storagedps_list4_item3};

            // Position 6 is the seventh storage series, which selectKeys maps to unit % and type
            // 7.
            defaultKey = 6;
        } else if ("storage_5k".equals(storageTypeStr)) {
            dayUrl = new Urlsutil().storageAgetgetDls;
            monthUrl = new Urlsutil().storageAgetgetMls;
            yearUrl = new Urlsutil().storageAgetgetYls;
            totalUrl = new Urlsutil().storageAgetgetTls;
            list1 = new int[]{R.string.m157PV1功率, R.string.mPV2功率, R.string.m159PV1电压, R.string.m160PV2电压, R.string.m161电池的SOC, R.string.m162电池的电压,
                    R.string.m163负载的功率, R.string.m负载电压, R.string.m市电电压, R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量,
                    R.string.m169电池当天放电量};
            list2 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};
            list3 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};
            list4 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};


            // Position 4 is the fifth entry, which selectKeys maps to unit % and type 7 for the 5k
            // and sacolar variants.
            defaultKey = 4;
        } else if ("storage_sacolar".equals(storageTypeStr)) {
            dayUrl = new Urlsutil().storageAgetgetDls;
            // The sacolar variant shares the day URL but uses the sk URLs for month, year and
            // total.
            monthUrl = new Urlsutil().skStorageAgetgetMls;
            yearUrl = new Urlsutil().skStorageAgetgetYls;
            totalUrl = new Urlsutil().skStorageAgetgetTls;

            list1 = new int[]{R.string.m157PV1功率, R.string.mPV2功率, R.string.m159PV1电压, R.string.m160PV2电压, R.string.m161电池的SOC, R.string.m162电池的电压,
                    R.string.m163负载的功率, R.string.m负载电压, R.string.m市电电压, R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量,
                    R.string.m169电池当天放电量};
            list2 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};
            list3 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};
            list4 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};


            defaultKey = 4;

        } else {
            dayUrl = new Urlsutil().storageAgetgetDls;
            monthUrl = new Urlsutil().storageAgetgetMls;
            yearUrl = new Urlsutil().storageAgetgetYls;
            totalUrl = new Urlsutil().storageAgetgetTls;
            list1 = new int[]{R.string.m157PV1功率, R.string.mPV2功率, R.string.m159PV1电压, R.string.m160PV2电压, R.string.m161电池的SOC, R.string.m162电池的电压,
                    R.string.m163负载的功率, R.string.m负载电压, R.string.m市电电压, R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量,
                    R.string.m169电池当天放电量};
            list2 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};
            list3 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};
            list4 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量, R.string.m171AC的总充电量};


            // Same lists and URLs as storage_5k. selectKeys, however, handles any storageTypeStr
            // other than 5k or sacolar with the storage rules, so position 4 here gives unit W and
            // type 5.
            defaultKey = 4;
        }

        //可选择的数据类型
        dataTypeKeys = new ArrayList<>();
        // dataTypeKeys must be filled before selectKeys, which reads the label at the chosen
        // position.
        for (int i : list1) {
            dataTypeKeys.add(getString(i));
        }
        //传入需要选择的数据类型
        selectKeys(defaultKey);
        // Uses nowDate from initVeiws and the type just set by selectKeys.
        realTimeDataUrl = dayUrl + "&id=" + deviceId + "&date=" + nowDate + "&type=" + type;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bind) {
            // Unbinding nulls the bound view fields, which the null checks in the callbacks rely
            // on.
            bind.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Drops gauge steps that are still queued, so callBack does not run after the views are
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The picker list is emptied and then refilled by whichever period branch runs.
        dataTypeKeys.clear();
        switch (checkedId) {
            case R.id.radio_button11:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // index changes before selectKeys and getRealTimeData below, because both branch
                // on it.
                index = 1;
                mUnit = "W";
                addLineChart();
                for (int i : list1) {
                    dataTypeKeys.add(getString(i));
                }
                // Only the day view sets the series selector visible; the other views leave it as
                // it was.
                llPower.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button22:
                for (int i : list2) {
                    dataTypeKeys.add(getString(i));
                }

                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // index still holds the previous period here, so the bar chart is created only
                // when leaving the day view.
                if (index == 1) {
                    addBarChart();
                }
                index = 2;
                mUnit = "kWh";
                break;

            case R.id.radio_button33:
                for (int i : list3) {
                    dataTypeKeys.add(getString(i));
                }
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 3;
                mUnit = "kWh";
                break;
            case R.id.radio_button44:
                for (int i : list4) {
                    dataTypeKeys.add(getString(i));
                }
                // The total view has no date, so the date bar is hidden but keeps its space.
                if (llDate.getVisibility() == View.VISIBLE) {
                    llDate.setVisibility(View.INVISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 4;
                mUnit = "kWh";
                break;

        }
        //重新选择数据
        selectKeys(0);

        // selectKeys(0) above has already chosen the first series and may have replaced mUnit;
        // this rebuilds the label from the final mUnit.
        String unitName = mapUnit.get(mUnit);
        unitName = TextUtils.isEmpty(unitName) ? "" : unitName;
        String tUnit = String.format("%1$s (%2$s)", unitName, mUnit);
        powerUnits.setText(tUnit);
        // Every period switch jumps back to today and reloads.
        Date da = new Date();
        String date = sdf.format(da);
        nowDate = date;
        getRealTimeData(date);

    }

    /**
     * date must be in yyyy-MM-dd form: the month view reads split[1] and fails on a string without
     * a dash.
     */
    private void getRealTimeData(String date) {
        String dateValue = date;
        String[] split = date.split("-");
        // Each period swaps the parse and display patterns and trims the date. From yyyy-MM-dd,
        // the month view sends yyyy-MM and shows MM-yyyy, and the year view sends and shows yyyy.
        // The total view sends no date but still shows the year.
        switch (index) {
            case 1:
                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                realTimeDataUrl = dayUrl + "&id=" + deviceId + "&date=" + dateValue + "&type=" + type;
                setLineChart(realTimeDataUrl);//设置折线图
                break;
            case 2:
                sourceFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                targetFormat = new SimpleDateFormat("MM-yyyy", Locale.getDefault());
                realTimeDataUrl = monthUrl + "&id=" + deviceId + "&date=" + split[0] + "-" + split[1] + "&type=" + type;
                dateValue = split[0] + "-" + split[1];
                setBarChart(realTimeDataUrl);//设置柱状图
                break;
            case 3:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                realTimeDataUrl = yearUrl + "&id=" + deviceId + "&date=" + split[0] + "&type=" + type;
                dateValue = split[0];
                setBarChart(realTimeDataUrl);//设置柱状图
                break;
            case 4:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // The total request carries only the id and the type.
                realTimeDataUrl = totalUrl + "&id=" + deviceId + "&type=" + type;
                dateValue = split[0];
                setBarChart(realTimeDataUrl);//设置柱状图
                break;
            // Any other index only resets the formats and requests nothing.
            default:
                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                break;

        }
        // dateValue now matches sourceFormat, so setTime can convert it.
        setTime(dateValue);
    }


    /**
     * 选中的数据类型,动态设置柱状图、折线图的数据
     *
     * @param key
     */
    private void selectKeys(int key) {
        // key is a position in dataTypeKeys and must lie inside it, because the label lookup at
        // the end calls get(key).
        if ("storage_5k".equals(storageTypeStr) || "storage_sacolar".equals(storageTypeStr)) {
            if (index == 1) {
                // The 5k and sacolar day series use their own type codes: key 4 (position 5) gives
                // unit % and type 7, and key 12 gives W and type 18. A key past 12 leaves type and
                // mUnit unchanged.
                switch (key + 1) {
                    case 1:
                        mUnit = "W";
                        type = 8;
                        break;
                    case 2:
                        mUnit = "W";
                        type = 10;
                        break;
                    case 3:
                        mUnit = "V";
                        type = 3;
                        break;
                    case 4:
                        mUnit = "V";
                        type = 9;
                        break;
                    case 5:
                        mUnit = "%";
                        type = 7;
                        break;
                    case 6:
                        mUnit = "V";
                        type = 11;
                        break;
                    case 7:
                        mUnit = "W";
                        type = 12;
                        break;
                    case 8:
                        mUnit = "V";
                        type = 13;
                        break;
                    case 9:
                        mUnit = "V";
                        type = 14;
                        break;
                    case 10:
                        mUnit = "kWh";
                        type = 15;
                        break;
                    case 11:
                        mUnit = "kWh";
                        type = 16;
                        break;
                    case 12:
                        mUnit = "kWh";
                        type = 17;
                        break;
                    case 13:
                        mUnit = "W";
                        type = 18;
                        break;
                }
            } else {
                // For month, year and total, these variants send the position plus one as type,
                // always in kWh.
                mUnit = "kWh";
                type = key + 1;
            }
        } else {
            // The storage rules always send position plus one, so the default key 6 requests type
            // 7. Units vary only in the day view, where a position past 7 keeps the previous unit.
            type = key + 1;
            switch (index) {
                case 1:
                    switch (key + 1) {
                        case 1:
                            mUnit = "W";
                            break;
                        case 2:
                            mUnit = "W";
                            break;
                        case 3:
                            mUnit = "V";
                            break;
                        case 4:
                            mUnit = "A";
                            break;
                        case 5:
                            mUnit = "W";
                            break;
                        case 6:
                            mUnit = "W";
                            break;
                        case 7:
                            mUnit = "%";
                            break;

                    }
                    break;
                case 2:
                    mUnit = "kWh";
                    break;
                case 3:
                    mUnit = "kWh";
                    break;
                default:
                    mUnit = "kWh";
                    break;
            }
        }
        // The label reads as name (unit); a unit missing from mapUnit gives an empty name before
        // the parenthesis.
        String unitName = mapUnit.get(mUnit);
        unitName = TextUtils.isEmpty(unitName) ? "" : unitName;
        String tUnit = String.format("%1$s (%2$s)", unitName, mUnit);
        powerUnits.setText(tUnit);
        tvPower.setText(dataTypeKeys.get(key));
    }


    /**
     * 设备名称修改成功后更新标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        // Delivered on the main thread, so the title can be set directly.
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        // Any delete message closes this screen; its content is not checked against deviceId.
        finish();
    }

    @Override
    public void callBack(Message msg) {
        try {
            // what 1 carries an Integer step from the gauge timer. what 2 expects a Float in obj
            // and needs paramsBean loaded, because its text comes from the summary capacity.
            // Exceptions such as a wrong obj type are caught and logged.
            switch (msg.what) {
                case 1:
                    // The text uses soc: in lower case, unlike the SOC:0% placeholder.
                    String st = "soc:" + msg.obj + "%";
                    if (null != tvBattaryPercent) {
                        tvBattaryPercent.setText(st);
                    }
                    if (null != battaryView) {
                        Integer o = (Integer) msg.obj;
                        battaryView.setElectricity(o);
                    }
                    break;
                case 2:
                    String tmpPer = "soc:" + paramsBean.getStorageDetailBean().getCapacity() + "%";
                    if (null != tvBattaryPercent) {
                        tvBattaryPercent.setText(tmpPer);
                    }
                    if (null != battaryView) {
                        // The float is truncated toward zero, so 84.9 draws as 84.
                        Float f = (Float) msg.obj;
                        battaryView.setElectricity((int) f.floatValue());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 11002 is handled here; other codes do nothing.
        if (requestCode == 11002) {
            EasyPermissions.hasPermissions(
                    StorageDetailActivity.this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
