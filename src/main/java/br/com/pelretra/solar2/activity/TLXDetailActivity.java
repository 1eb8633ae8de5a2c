/*
 * Shows the detail screen for one inverter. The screen holds today's and total energy, current and
 * rated power with an animated round gauge, device status and model, and a chart. The chart is a
 * day line chart or a month, year or total bar chart. onCreate runs setup in a fixed order: views
 * and today's date first, then the intent extras that build every request URL, then the model,
 * summary and first day-chart requests. The shared fields index, type and nowDate, with the four
 * period URLs, decide each chart request, and getRealTimeData turns them into a URL for
 * setLineChart or setBarChart. The radio group, date arrows, date dialog and data-type picker each
 * change those fields and then call getRealTimeData.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;
import br.com.pelretra.solar2.handler.BaseHandlerCallBack;
import br.com.pelretra.solar2.handler.NoLeakHandler;
import br.com.pelretra.solar2.tool.RoundProgressBar;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.SpanableStringUtils;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;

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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 逆变器详情页面
 */
public class TLXDetailActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener, BaseHandlerCallBack {
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.btnback)
    FrameLayout btnback;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;//标题
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvAntibackflow)
    TextView tvAntibackflow;//防逆流功率

    /**
     * Current value of the round progress bar animation. It counts up and restarts from 0 on
     * every refresh that brings summary data.
     */
    private int progress = 0;
    /**
     * Inverter serial from the "id" extra. It is appended to every request URL and passed on to
     * the edit, settings, log and parameter screens.
     */
    private String deviceId;
    private String datalogSn;
    /**
     * Title text. It comes from the intent and is replaced when a DeviceEditNameSucessMsg arrives.
     */
    private String deviceAilas;
    /**
     * Rated power string from the summary reply. It is used for the rated-power label, as the
     * gauge divisor, and as an extra to the parameter screen.
     */
    private String snominalPower;
    /**
     * Posts gauge steps from the Timer thread back to this activity's callBack. Its pending
     * messages are dropped in onDestroy.
     */
    private NoLeakHandler mHandler;
    //将时间戳转为字符串格式
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Selected date, always a full yyyy-MM-dd string, even in month or year mode. getRealTimeData
     * cuts it down when a request needs less.
     */
    private String nowDate;
    /**
     * Data type code sent as "&type=" on chart requests. selectKeys derives it from the picker
     * position and the device family.
     */
    private int type = 1;//默认是功率
    /**
     * Last chart URL built. It starts as today's day URL with type 1 and is rebuilt by
     * getRealTimeData on every change.
     */
    private String realTimeDataUrl;//实时数据的Url
    /**
     * Summary request URL for initData. It is built once in initUrlOrString and also reused by
     * pull-to-refresh.
     */
    private String dataUrl;//初始的Url
    private List<List<BarEntry>> dataListBar;//柱状图数据
    private List<ArrayList<Entry>> dataListLine;//折线图数据
    int index = 1; //1:天 2:月 3:年 4:历史总
    private LineChart lineChart;
    private BarChart barChart;
    /**
     * Parse pattern for setTime. getRealTimeData swaps it together with targetFormat so it matches
     * the shape of the date string being displayed.
     */
    private SimpleDateFormat sourceFormat;
    private SimpleDateFormat targetFormat;
    /**
     * Unit shown in the chart axis label: W, V or A for the day data types and kWh for month, year
     * and total.
     */
    private String mUnit = "W";
    /**
     * Axis label text built as name plus unit in brackets. It is shown in powerUnits.
     */
    private String unitChart;
    /**
     * Base URLs for the four periods. initString picks them by device family, and getRealTimeData
     * adds id, date and type.
     */
    private String dayUrl;
    private String monthUrl;
    private String yearUrl;
    private String totalUrl;
    /**
     * Status from the intent. It is only stored.
     */
    private String status;
    private int inverterType;
    private boolean lost;
    /**
     * Numeric state code from the intent. refreshUI maps it to a status text unless lost is set.
     */
    private int deviceStatus;
    private String deviceBeanType;
    private String model;
    private String modelUrl;
    /**
     * Device family key. It selects the URLs and picker labels in initString, the type mapping in
     * selectKeys and the parameter screen in showParams.
     */
    private String inverterDeviceType;
    /**
     * Localised labels for the data-type picker. Their order must match the position-to-type
     * mapping in selectKeys.
     */
    private List<String> dataTypeKeys;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * ButterKnife binding. It is released in onDestroy.
     */
    private Unbinder bind;

    /**
     * Setup order matters. initVeiws sets nowDate, the handler and the line chart before
     * initIntent builds URLs from nowDate. initModel, initData and initRealTimeData then need
     * modelUrl, dataUrl and realTimeDataUrl from initIntent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlx_detail);
        bind = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two subscribers below only receive
        // events while the screen exists.
        EventBus.getDefault().register(this);

        String powerTitle = getString(R.string.m491功率);//功率
        String energyTitle = getString(R.string.m产生能量);//产生能量
        String tabTitle = powerTitle + " | " + energyTitle;
        //创建一条 Tab
        tlTab.removeAllTabs();
        // One tab is created whose text joins the power and energy titles with a bar. Its tag is
        // set to the TabLayout itself.
        TabLayout.Tab tab = tlTab.newTab();
        tlTab.addTab(tab);
        tab.setText(tabTitle);
        tab.setTag(tlTab);

        sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        initVeiws();
        initIntent();
        initModel();
        initData();
        initRealTimeData();
    }

    /**
     * 初始化型号
     */
    private void initModel() {
        // The loading dialog opened here is dismissed in either callback of initData.
        Mydialog.Show(this, "");
        // Reads "inverterType" from the reply and shows it as the model. Errors and parse failures
        // leave the model taken from the intent.
        GetUtil.get(modelUrl, new GetUtil.GetListener() {

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    model = jsonObject.optString("inverterType");
                    tvModelValue.setText(model);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {

            }
        });
    }

    /**
     * 初始化实时数据
     */
    private void initRealTimeData() {
        //初始化数据
        setLineChart(realTimeDataUrl);
    }

    /**
     * 初始化UI
     */
    private void initVeiws() {
        // For example, "Power (W)" when the power label reads Power. The W comes from the mUnit
        // default.
        unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);//单位
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvRight.setVisibility(View.INVISIBLE);

        // Placeholder "0 kWh" texts shown until initData replaces them with server values.
        SpannableStringBuilder spannableStringBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser))
                .append(" ")
                .append("\n")
                .append(String.valueOf(0))
                .setBold(false)
                .append("kWh")
                .setProportion(0.8f).create();
        tvEleToday.setText(spannableStringBuilder);

        SpannableStringBuilder spannableStringBuilderTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity))
                .append(" ")
                .append("\n")
                .append(String.valueOf(0))
                .setBold(false)
                .append("kWh")
                .setProportion(0.8f).create();
        tvEleTotal.setText(spannableStringBuilderTotal);

        rgDate.setOnCheckedChangeListener(this);

        Date date = new Date();
        // Sets nowDate to today in yyyy-MM-dd form. The header shows it as dd-MM-yyyy through
        // setTime.
        nowDate = sdf.format(date);
        setTime(nowDate);

        mHandler = new NoLeakHandler<TLXDetailActivity>(this);

        // 绘制曲线图
        addLineChart();

        // Under this flag pair the full-function, parameter and bottom sections are hidden. The
        // same test gates those clicks in onViewClicked.
        if (Cons.isflag && !Constant.isOss2Server) {
            MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }

        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh reloads only the summary and gauge, not the chart.
        mSwipeRefresh.setOnRefreshListener(this::initData);
    }

    //绘制曲线图
    private void addLineChart() {
        // Any chart already in the container is removed first, so lineChart always refers to the
        // view on screen.
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(mparams);
        chartsview.addView(lineChart);
        initLineChart();
    }

    //绘制柱状图
    public void addBarChart() {
        // Replaces the current chart with a new bar chart. setBarChart draws into barChart, so
        // this must run before the first month, year or total request.
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(mparams);
        chartsview.addView(barChart);
        initBarChart();
    }

    //初始化曲线显示界面
    private void initLineChart() {
        MyUtils.initLineChart(this, lineChart, 0, "", true,
                R.color.grid_bg_white, true, R.color.grid_bg_white,
                true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        lineChart.setScaleXEnabled(true);
    }

    //初始化柱状图显示界面
    private void initBarChart() {
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.white, true, R.color.grid_bg_white,
                true, R.color.white, R.color.highLightColor, true, R.string.m4, R.string.m5);
    }

    /**
     * 初始化传过来的参数
     */
    private void initIntent() {
        // Without extras all fields keep their defaults. The URLs are still built with a null id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceId = extras.getString("id");//设备SN
            datalogSn = extras.getString("datalogSn");
            deviceAilas = extras.getString("deviceAilas");//设备别名
            inverterType = extras.getInt("invType", 0);
            status = extras.getString("status", "");
            lost = extras.getBoolean("lost", false);//断连状态
            deviceStatus = extras.getInt("deviceStatus");
            deviceBeanType = extras.getString("deviceType");
            model = extras.getString("model");
        }
        // The URLs depend on deviceId and nowDate, and initString needs inverterDeviceType from
        // initUrlOrString, so these calls stay in this order.
        initUrlOrString();//初始化数据
        initString();//初始化数据类型
        refreshUI();
    }

    /**
     * 刷新UI
     */
    private void refreshUI() {
        tvSnValue.setText(deviceId);
        powerUnits.setText(unitChart);
        String statusStr;
        // A lost connection wins over any state code. Codes 5 to 8 all show the self-check text,
        // and codes outside 0 to 8 fall back to the lost text.
        if (lost) {
            statusStr = getString(R.string.all_Lost);
        } else {
            switch (deviceStatus) {
                case 0:
                    statusStr = getString(R.string.all_Waiting);
                    break;
                case 1:
                    statusStr = getString(R.string.all_Normal);
                    break;
                case 2:
                    statusStr = getString(R.string.m203保留模式);
                    break;
                case 3:
                    statusStr = getString(R.string.all_Fault);
                    break;
                case 4:
                    statusStr = getString(R.string.m226升级中);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    statusStr = getString(R.string.m202自检模式);
                    break;
                default:
                    statusStr = getString(R.string.all_Lost);
            }
        }
        tvDeviceStatus.setText(statusStr);
        tvTitle.setText(deviceAilas);//给标题设置值
        // A blank model keeps the current text. The model request in initModel may overwrite it
        // later.
        if (!TextUtils.isEmpty(model)) tvModelValue.setText(model);
    }

    private void initUrlOrString() {
        //初始化Url
        dataUrl = Urlsutil.getDeviceData_TLX() + "&id=" + deviceId + "&type=" + 1 + "&date=" + nowDate;
        modelUrl = Urlsutil.postParams_TLX() + "&id=" + deviceId;

        // Both branches set inverter_TLX, so initString takes its TLX branch here.
        if (inverterType != 4) {
            inverterDeviceType = "inverter_TLX";
        } else {
            inverterDeviceType = "inverter_TLX";
        }
    }

    private void initString() {
        int[] dataTypesval;
        // Each family gets its own four period URLs and its own ordered picker labels. For TLX
        // there are six labels: PV power, output power, then PV1 and PV2 voltage and current.
        if ("inverter_max".equals(inverterDeviceType)) {
            dayUrl = new Urlsutil().getInverterData_max;
            monthUrl = new Urlsutil().getMaxMonthPac;
            yearUrl = new Urlsutil().getMaxYearPac;
            totalUrl = new Urlsutil().getMaxTotalPac;
            dataTypesval = new int[]{
                    R.string.inverterdps_pv,
                    R.string.inverterdps_power_output,
                    R.string.inverterdps_power_r,
                    R.string.inverterdps_power_s,
                    R.string.inverterdps_power_t,
                    R.string.inverterdps_pv1_voltage,
                    R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage,
                    R.string.inverterdps_pv2_electricity,
                    R.string.PV3电压,
                    R.string.PV3电流,
                    R.string.PV4电压,
                    R.string.PV4电流,
                    R.string.PV5电压,
                    R.string.PV5电流,
                    R.string.PV6电压,
                    R.string.PV6电流,
                    R.string.PV7电压,
                    R.string.PV7电流,
                    R.string.PV8电压,
                    R.string.PV8电流,
            };
        } else if ("inverter_JLINV".equals(inverterDeviceType)) {
            dayUrl = new Urlsutil().getInverterData_jlinv;
            monthUrl = new Urlsutil().getMonthPac_jlinv;
            yearUrl = new Urlsutil().getYearPac_jlinv;
            totalUrl = new Urlsutil().getTotalPac_jlinv;
            dataTypesval = new int[]{
                    R.string.inverterdps_pv,
                    R.string.inverterdps_pv1_voltage,
                    R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage,
                    R.string.inverterdps_pv2_electricity,
                    R.string.inverterdps_power_r,
                    R.string.inverterdps_power_s,
                    R.string.inverterdps_power_t,
                    R.string.inverterdps_power_output,
                    R.string.PV3电压,
                    R.string.PV4电压,
                    R.string.PV3电流,
                    R.string.PV4电流,
            };

        } else if ("inverter_TLX".equals(inverterDeviceType)) {
            dayUrl = Urlsutil.getDeviceData_TLX();
            monthUrl = Urlsutil.getDeviceDataMonth_TLX();
            yearUrl = Urlsutil.getDeviceDataYear_TLX();
            totalUrl = Urlsutil.getDeviceDataTotal_TLX();

            dataTypesval = new int[]{
                    R.string.inverterdps_pv,
                    R.string.inverterdps_power_output,
                    R.string.inverterdps_pv1_voltage,
                    R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage,
                    R.string.inverterdps_pv2_electricity,
            };

        } else {
            dayUrl = new Urlsutil().inverterAgetDps;
            monthUrl = new Urlsutil().inverterAgetgetMps;
            yearUrl = new Urlsutil().inverterAgetgetYps;
            totalUrl = new Urlsutil().inverterAgetgetTps;
            dataTypesval = new int[]{
                    R.string.inverterdps_pv,
                    R.string.inverterdps_power_output,
                    R.string.inverterdps_pv1_voltage,
                    R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage,
                    R.string.inverterdps_pv2_electricity,
                    R.string.inverterdps_power_r,
                    R.string.inverterdps_power_s,
                    R.string.inverterdps_power_t,
            };
        }
        // Resolves each string resource in order. Picker position N therefore shows dataTypeKeys
        // entry N, which selectKeys maps back to a type.
        dataTypeKeys = new ArrayList<>();
        for (int datavals : dataTypesval) {
            dataTypeKeys.add(getString(datavals));
        }


        // The first label matches the default type 1, so the picker label agrees with the first
        // day chart.
        tvPower.setText(dataTypeKeys.get(0));
        //初次进入实时数据
        realTimeDataUrl = dayUrl + "&id=" + deviceId + "&date=" + nowDate + "&type=" + type;
    }

    //初始化数据
    private void initData() {
        //发送Get请求
        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            // Gauge target in percent of rated power. Each initData call creates a new listener,
            // so it starts at 0 on every refresh.
            private int c;

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }

                try {
                    // A reply shorter than 30 characters is treated as an error object. Only msg
                    // "501" gives feedback, a toast saying the inverter does not exist.
                    if (json.length() < 30) {
                        JSONObject j = new JSONObject(json);
                        if (j.getString("msg").equals("501")) {
                            toast(R.string.inverter_inexistence);
                        }

                    } else {
                        JSONObject jObj = new JSONObject(json);
                        String powerToday = jObj.optString("eToday");//今日电量
                        String eToatl = jObj.optString("eTotal");//总产的电量

                        snominalPower = jObj.optString("nominalPower");//额定功率

                        //当日总发电量
                        double eleToday2 = Double.parseDouble(powerToday);
                        SpannableStringBuilder spannableStringBuilder;
                        // Values above 10000 kWh are shown in MWh with two decimals, e.g. 12345.6
                        // becomes divide(12345.6, 1000, 2) = 12.35 MWh. Smaller values show the
                        // server string as it came.
                        if (eleToday2 > 10000) {
                            spannableStringBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser))
                                    .append(" ")
                                    .append("\n")
                                    .append(String.valueOf(divide(eleToday2, 1000, 2)))
                                    .setBold(false)
                                    .append("MWh")
                                    .setProportion(0.8f).create();
                        } else {
                            spannableStringBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser))
                                    .append(" ")
                                    .append("\n")
                                    .append(String.valueOf(powerToday))
                                    .setBold(false)
                                    .append("kWh")
                                    .setProportion(0.8f).create();
                        }
                        tvEleToday.setText(spannableStringBuilder);

                        double totalV = Double.parseDouble(eToatl);
                        SpannableStringBuilder spannableStringBuilderTotal;

                        if (totalV > 10000) {
                            spannableStringBuilderTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity))
                                    .append(" ")
                                    .append("\n")
                                    .append(String.valueOf(divide(totalV, 1000, 2)))
                                    .setBold(false)
                                    .append("MWh")
                                    .setProportion(0.8f).create();
                        } else {
                            spannableStringBuilderTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity))
                                    .append(" ")
                                    .append("\n").append(eToatl)
                                    .setBold(false)
                                    .append("kWh")
                                    .setProportion(0.8f).create();
                        }
                        String power = jObj.optString("power");//瞬时功率

                        // Current power as sent, with a smaller grey "w" suffix.
                        SpannableStringBuilder spannableStringBuilder1 = SpanableStringUtils.getSpanableBuilder(power)
                                .setBold(false)
                                .append("w")
                                .setmTextColor(ContextCompat.getColor(TLXDetailActivity.this, R.color.placeholder_text_color))
                                .setProportion(0.5f).create();
                        tvCurrentPower.setText(spannableStringBuilder1);//当前功率

                        String ratedPower = getString(R.string.m189额定功率) + " (W):" + snominalPower;
                        tvRatePower.setText(ratedPower);//额定功率
                        tvEleTotal.setText(spannableStringBuilderTotal);

                        //读表
                        double cureent = Double.parseDouble(power) * 100;
                        // An empty rated power counts as 0, which keeps c at 0 and leaves the
                        // gauge empty.
                        double rated = snominalPower.isEmpty() ? 0 : Double.parseDouble(snominalPower);
                        //防止出现除数为0的异常
                        if (cureent != 0 && rated != 0) {
                            // Power is scaled by 100 first, so c is a whole percent. For example
                            // 1500 W against 3000 W rated gives 150000 / 3000 = 50, and casting to
                            // int drops any fraction.
                            c = (int) (cureent / rated);
                        }
                        progress = 0;
                        // Message 2 sets the bar to 0 on the main thread before the Timer starts
                        // counting up again.
                        mHandler.sendEmptyMessage(2);
                        int exportLimit = jObj.optInt("exportLimit");
                        String exportLimitPower2 = jObj.optString("exportLimitPower2");

                        // The anti-backflow label is shown only when exportLimit is positive. A
                        // missing key reads as 0 and hides it.
                        if (exportLimit <= 0) {
                            MyUtils.hideAllView(View.GONE, tvAntibackflow);
                        } else {
                            MyUtils.showAllView(tvAntibackflow);
                        }
                        String moniLiu = getString(R.string.m防逆流功率设置值) + ":" + exportLimitPower2 + "w";
                        tvAntibackflow.setText(moniLiu);
                    }
                    // Runs on both branches. On the short error reply c is still 0, so the first
                    // tick cancels the timer. Otherwise it raises progress by 1 every 10 ms until
                    // it reaches c, e.g. 50 steps take about half a second. The steps are posted
                    // through mHandler, so the view is only touched on the main thread.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // progress is reset to 0 before a refresh with summary data, so the
                            // bar counts up from 0. On a short reply it is kept, and if c is not
                            // above it the timer is cancelled on its first tick and the bar stays.
                            if (progress < c) {
                                progress += 1;
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = progress;
                                mHandler.sendMessage(msg);
                            } else {
                                timer.cancel();
                            }
                        }
                    }, 0, 10);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
                // Network failure only stops the dialog and the refresh spinner. The figures and
                // gauge keep their last values.
                Mydialog.Dismiss();
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Divides through BigDecimal built from the decimal string of v1, so binary double noise does
     * not affect the rounding. Half-up at scale digits, e.g. divide(2.345, 1, 2) gives 2.35.
     */
    public double divide(double v1, int v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal("" + v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
        EventBus.getDefault().unregister(this);
        // Drops progress messages still queued on the handler, so callBack does not run after the
        // views are unbound.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({
            R.id.btnadvance,
            R.id.btnback,
            R.id.ll_edit,
            R.id.ll_control,
            R.id.ll_log,
            R.id.ivLeft,
            R.id.txData,
            R.id.ll_power,
            R.id.ll_all_params,
            R.id.fl_full,
            2131299252
    })
    public void onViewClicked(View view) {
        // The edit, control, log, parameter and full-function targets repeat the flag test from
        // initVeiws and only show a toast when it holds.
        switch (view.getId()) {
            case R.id.btnadvance:
                // btnadvance steps the period back one unit and btnback steps it forward.
                minusDate();
                break;
            case R.id.btnback:
                plusDate();
                break;
            case R.id.ll_edit:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // The editor gets id, type, inverter type and alias. A successful rename returns
                // through the DeviceEditNameSucessMsg subscriber.
                startActivity(new Intent(this,
                        EditDeviceActivity.class)
                        .putExtra("deviceId", deviceId)
                        .putExtra("deviceType", deviceBeanType)
                        .putExtra("invType", inverterType)
                        .putExtra("deviceAilas", deviceAilas));
                break;
            case R.id.ll_control:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                Intent intent = new Intent(this, TLXSetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sn", deviceId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_log:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // The 8 is passed through to OverViewEventActivity as it stands.
                OverViewEventActivity.jumpActivity(this, deviceId, 8);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.ll_all_params://参数列表
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                showParams();
                break;
            case R.id.fl_full://全功能画面
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                Intent i = new Intent(this, InverterdpsActivity.class);
                Bundle bd = new Bundle();
                bd.putString("inverterId", deviceId);
                bd.putString("deviceType", inverterDeviceType);
                bd.putString("deviceAilas", deviceAilas);
                i.putExtras(bd);
                startActivity(i);
                break;
        }
    }

    /**
     * 前一天
     */
    private void minusDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date d = null;
        try {
            d = format.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Steps nowDate back by one day, month or year according to index. Total mode (index 4)
        // has no case, so the arrow does nothing there. A target that isFutureTime rejects leaves
        // nowDate unchanged.
        switch (index) {
            case 1:
                c.add(Calendar.DAY_OF_MONTH, -1);
                try {
                    if (MyUtils.isFutureTime(TLXDetailActivity.this, c.getTime())) {
                        return;
                    }
                    // nowDate stays a full day string even when stepping months or years.
                    // getRealTimeData trims it for the request and header.
                    nowDate = format.format(c.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                c.add(Calendar.MONTH, -1);
                try {
                    if (MyUtils.isFutureTime(TLXDetailActivity.this, c.getTime())) {
                        return;
                    }
                    nowDate = format.format(c.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                c.add(Calendar.YEAR, -1);//后退一年
                try {
                    if (MyUtils.isFutureTime(TLXDetailActivity.this, c.getTime())) {
                        return;
                    }
                    nowDate = format.format(c.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 后一天
     */
    private void plusDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // If parsing fails, d stays at the current time, so the step is taken from now.
        Date d = new Date();
        try {
            d = format.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Same stepping as minusDate but forward. The future check stops the user from passing
        // today, e.g. pressing forward on today's date in day mode returns without a request.
        switch (index) {
            case 1:
                c.add(Calendar.DAY_OF_MONTH, 1);
                try {
                    if (MyUtils.isFutureTime(TLXDetailActivity.this, c.getTime())) {
                        return;
                    }
                    nowDate = format.format(c.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                c.add(Calendar.MONTH, 1);
                try {
                    if (MyUtils.isFutureTime(TLXDetailActivity.this, c.getTime())) {
                        return;
                    }
                    nowDate = format.format(c.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                c.add(Calendar.YEAR, 1);//前进一年
                try {
                    if (MyUtils.isFutureTime(TLXDetailActivity.this, c.getTime())) {
                        return;
                    }
                    nowDate = format.format(c.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 参数列表
     */
    private void showParams() {
        // JLINV devices open the older parameter screen. Every other family opens the new one,
        // with the same extras.
        if (inverterDeviceType.equals("inverter_JLINV")) {
            Intent intent2 = new Intent(this, InverterdevicedataActivity.class);
            Bundle b2 = new Bundle();
            b2.putString("inverterId", deviceId);
            b2.putString("datalogSn", datalogSn);
            b2.putString("deviceAilas", deviceAilas);
            b2.putString("snominalPower", snominalPower);
            b2.putString("deviceType", inverterDeviceType);
            intent2.putExtras(b2);
            startActivity(intent2);
        } else {
            Intent intent2 = new Intent(this, NewInverterdevicedataActivity.class);
            Bundle b2 = new Bundle();
            b2.putString("inverterId", deviceId);
            b2.putString("datalogSn", datalogSn);
            b2.putString("deviceAilas", deviceAilas);
            b2.putString("snominalPower", snominalPower);
            b2.putString("deviceType", inverterDeviceType);
            intent2.putExtras(b2);
            startActivity(intent2);
        }
    }


    // 时间选择器
    public void showTimePickView() {
        // The dialog always opens on today, not on the date currently shown.
        Calendar calender = Calendar.getInstance(); // 得到日历
        try {
            DatePickerDialog datePickerDialog;
            datePickerDialog = new DatePickerDialog(TLXDetailActivity.this,
                    (view, year, month, dayOfMonth) -> {
                        // The picker month is zero-based, so one is added, and both parts are
                        // zero-padded. Month index 2 and day 5 become "03" and "05".
                        String monthStr = (month + 1) < 10 ? "0" + (month + 1) : "" + (month + 1);
                        String dayStr = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                        String dateStr = year + "-" + monthStr + "-" + dayStr;

                        Date dateParse = MyUtils.getParseDate(sourceFormat, dateStr);
                        if (dateParse != null) {
                            try {
                                if (MyUtils.isFutureTime(TLXDetailActivity.this, dateParse))
                                    return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A future date is rejected by the return above. Otherwise the picked
                            // full day becomes nowDate in any mode, and getRealTimeData cuts it to
                            // month or year as index needs.
                            nowDate = dateStr;
                            getRealTimeData(nowDate);
                        }
                    }, calender.get(Calendar.YEAR), calender
                    .get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH)) {

                // Overriding onStop with an empty body keeps the base dialog's onStop from
                // running.
                @Override
                protected void onStop() {
                }
            };

            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置时间
     *
     * @param date 显示的时间
     */
    private void setTime(String date) {

        // The text changes only when the reformat yields a non-empty string. The caller must first
        // set sourceFormat to the shape of date.
        String target = MyUtils.getParseDate(sourceFormat, date, targetFormat);
        if (!TextUtils.isEmpty(target)) {
            txData.setText(target);
        }
    }


    // 功率选择器
    public void showPickView() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (index != 1) return;
                selectKeys(options1);
                getRealTimeData(nowDate);
            }
        }).setTitleText("")
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF666666)
                .setCancelColor(0xFF666666)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();
        // Options come straight from dataTypeKeys, so the returned options1 is an index into that
        // list.
        pickerView.setPicker(dataTypeKeys);//添加数据
        pickerView.show();
    }

    /**
     * Maps a picker position to the server type code and its unit for the current device family,
     * then shows the unit and the label.
     */
    private void selectKeys(int position) {
        if ("inverter_max".equals(inverterDeviceType)) {
            // The max family uses a fixed table. For example position 1 (output power) gives type
            // 9 in W, and position 9 (PV3 voltage) gives case 10, type 10 in V.
            switch (position + 1) {
                case 1:
                    type = 1;
                    mUnit = "W";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
                    break;
                case 2:
                    type = 9;
                    mUnit = "W";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
                    break;
                case 3:
                    type = 6;
                    mUnit = "W";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
                    break;
                case 4:
                    type = 7;
                    mUnit = "W";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
                    break;
                case 5:
                    type = 8;
                    mUnit = "W";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
                    break;
                case 6:
                    type = 2;
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                    break;
                case 7:
                    type = 3;
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                    break;
                case 8:
                    type = 4;
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                    break;
                case 9:
                    type = 5;
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                    break;
                case 10:
                    type = 10;
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                    break;
                case 11:
                    type = 16;
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                    break;
                case 12:
                    type = 11;
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                    break;
                case 13:
                    type = 17;
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                    break;
                case 14:
                    type = 12;
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                    break;
                case 15:
                    type = 18;
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                    break;
                case 16:
                    type = 13;
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                    break;
                case 17:
                    type = 19;
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                    break;
                case 18:
                    type = 14;
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                    break;
                case 19:
                    type = 20;
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                    break;
                case 20:
                    type = 15;
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                    break;
                case 21:
                    type = 21;
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                    break;
            }

        } else if ("inverter_JLINV".equals(inverterDeviceType)) {
            // JLINV types are position + 1. For example position 9 (PV3 voltage) gives type 10 in
            // V, and positions 5 to 8 (phase and output power) give types 6 to 9 in W.
            type = position + 1;
            if (type == 1 || type == 8 || type == 6 || type == 7 || type == 9) {
                mUnit = "W";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
            } else if (type == 2 || type == 4 || type == 10 || type == 11) {
                mUnit = "V";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
            } else if (type == 3 || type == 5 || type == 12 || type == 13) {
                mUnit = "A";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
            }

        } else if ("inverter_TLX".equals(inverterDeviceType)) {
            // TLX maps position 0 to type 1 and position 1 to type 6, both in W. Later positions
            // use the position itself, e.g. position 3 (PV1 current) gives type 3 in A.
            if (position == 0) {
                type = 1;
                mUnit = "W";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
            } else if (position == 1) {
                type = 6;
                mUnit = "W";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
            } else {
                type = position;
                if (type == 8 || type == 6 || type == 7) {
                    mUnit = "W";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
                } else if (type == 2 || type == 4) {
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                } else if (type == 3 || type == 5) {
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                }
            }

        } else {

            // Other families map position 1 to type 9. Positions 6 to 8 (phase powers) keep their
            // number as type and use W.
            if (position == 0) {
                type = 1;
                mUnit = "W";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
            } else if (position == 1) {
                type = 9;
                mUnit = "W";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
            } else {
                type = position;
                if (type == 8 || type == 6 || type == 7) {
                    mUnit = "W";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
                } else if (type == 2 || type == 4) {
                    mUnit = "V";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m489电压2), mUnit);
                } else if (type == 3 || type == 5) {
                    mUnit = "A";
                    unitChart = String.format("%1$s (%2$s)", getString(R.string.m491电流), mUnit);
                }
            }
        }
        powerUnits.setText(unitChart);
        // position must be within dataTypeKeys. selectKeys(0) from the day radio button always
        // satisfies this.
        tvPower.setText(dataTypeKeys.get(position));
    }

    /**
     * 获取实时数据
     *
     * @param date 时间
     */
    private void getRealTimeData(String date) {
        // date must be yyyy-MM-dd. dateParts[0] is the year and dateParts[1] the month, and these
        // are cut out for the month and year requests. nowDate itself always stays a full day
        // string, whatever mode is active.
        String[] dateParts = date.split("-");
        // index picks the base URL and chart kind and how much of the date is sent. Day sends the
        // full date and type, month sends year-month, year sends the year, and total sends neither
        // date nor type.
        switch (index) {
            case 1:
                //默认配置
                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                realTimeDataUrl = dayUrl + "&id=" + deviceId + "&date=" + date + "&type=" + type;
                // Day mode draws into lineChart, which onCheckedChanged has just rebuilt for the
                // day button.
                setLineChart(realTimeDataUrl);
                break;
            case 2:
                sourceFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                targetFormat = new SimpleDateFormat("MM-yyyy", Locale.getDefault());

                realTimeDataUrl = monthUrl + "&id=" + deviceId + "&date=" + dateParts[0] + "-" + dateParts[1] + "&type=" + type;
                // The local date is shortened to year-month so setTime, using the yyyy-MM pattern
                // set above, shows MM-yyyy in the header. nowDate keeps the full day.
                date = dateParts[0] + "-" + dateParts[1];
                setBarChart(realTimeDataUrl);
                break;
            case 3:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // Year requests send only the year, taken from the first part of the date.
                realTimeDataUrl = yearUrl + "&id=" + deviceId + "&date=" + dateParts[0] + "&type=" + type;
                date = dateParts[0];
                setBarChart(realTimeDataUrl);
                break;
            case 4:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // Total mode sends only the id. The header still shows the current year.
                realTimeDataUrl = totalUrl + "&id=" + deviceId;
                date = dateParts[0];
                setBarChart(realTimeDataUrl);
                break;
            default:
                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                break;
        }
        setTime(date);
    }

    // 加载曲线数据
    public void setLineChart(String url) {
        // Reads the "invPacData" object and parses it into a single series, which is drawn in
        // green. A missing key, a parse error or a network error clears the chart instead.
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jObj = new JSONObject(json);
                    JSONObject jObj2;
                    jObj2 = jObj.getJSONObject("invPacData");
                    dataListLine = new ArrayList<>();//折线
                    // One empty series list is added before parsing and is handed to the parser
                    // with series count 1.
                    dataListLine.add(new ArrayList<>());
                    dataListLine = MyUtils.parseLineChart1Data(dataListLine, jObj2, 1);

                    MyUtils.setLineChartData(TLXDetailActivity.this, lineChart, dataListLine,
                            new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line},
                            1, R.color.note_bg_white);

                } catch (Exception e) {
                    e.printStackTrace();
                    lineChart.clear();
                }
            }

            @Override
            public void error(String json) {
                lineChart.clear();
            }
        });
    }

    // 加载柱状图
    public void setBarChart(String url) {
        // Parses the whole reply as one bar series. Any failure clears barChart rather than
        // leaving old bars.
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jObj = new JSONObject(json);
                    dataListBar = new ArrayList<>();
                    dataListBar.add(new ArrayList<>());
                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, jObj, 1);
                    MyUtils.setBarChartData(TLXDetailActivity.this, barChart, dataListBar,
                            new int[]{R.color.chart_green_normal},
                            new int[]{R.color.chart_green_click}, 1
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                    barChart.clear();
                }
            }

            @Override
            public void error(String json) {
                barChart.clear();
            }
        });
    }

    /**
     * Changing the period resets nowDate to today and reloads. index is set before getRealTimeData
     * because that method branches on it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button11:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                index = 1;
                mUnit = "W";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m491功率), mUnit);
                // The day button always rebuilds the line chart, and selectKeys(0) resets type to
                // 1 and the picker label to the first entry.
                addLineChart();
                selectKeys(0);
                MyUtils.showAllView(tvPower, ivDown);
                break;
            case R.id.radio_button22:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // A bar chart is only created when leaving day mode. Month, year and total share
                // the existing barChart.
                if (index == 1) {
                    addBarChart();
                }
                index = 2;
                mUnit = "kWh";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m201电量), mUnit);
                MyUtils.hideAllView(View.GONE, tvPower, ivDown);
                break;
            case R.id.radio_button33:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 3;
                mUnit = "kWh";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m201电量), mUnit);
                MyUtils.hideAllView(View.GONE, tvPower, ivDown);
                break;
            case R.id.radio_button44:
                // Total has no date, so the date row is made invisible. The other buttons show it
                // again.
                if (llDate.getVisibility() == View.VISIBLE) {
                    llDate.setVisibility(View.INVISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 4;
                mUnit = "kWh";
                unitChart = String.format("%1$s (%2$s)", getString(R.string.m201电量), mUnit);
                MyUtils.hideAllView(View.GONE, tvPower, ivDown);
                break;
        }
        // The unit label for the new mode is shown before the request is sent.
        powerUnits.setText(unitChart);
        Date date = new Date();
        nowDate = sdf.format(date);
        getRealTimeData(nowDate);
    }

    /**
     * Rename events from the editor update the stored alias and the title on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg event) {
        deviceAilas = event.getName();
        tvTitle.setText(deviceAilas);
    }

    /**
     * A delete event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg event) {
        this.finish();
    }


    //--------------------------------处理进度条消息-----------------------------
    @Override
    public void callBack(Message msg) {
        // what 1 carries the next gauge value as a boxed Integer, and what 2 resets the gauge to
        // 0. The null check skips views that were unbound in onDestroy.
        try {
            switch (msg.what) {
                case 1:
                    int progressval = (int) msg.obj;
                    if (roundProgressBar1 != null) {
                        roundProgressBar1.setProgress(progressval);
                    }
                    break;
                case 2:
                    if (roundProgressBar1 != null) {
                        roundProgressBar1.setProgress(0);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code matched in onPermissionsGranted.
     */
    private static final int RC_EXTERNAL_STORAGE = 11002;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the external-storage request code is handled. That branch checks that the
        // permission is held and then does nothing else.
        switch (requestCode) {
            case RC_EXTERNAL_STORAGE:
                if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {
                    //已获取授权
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
