/*
 * Shows one classic inverter. initIntent reads the extras and, from invType, picks the family's
 * request URLs, picker labels and server codes; every later request is built from these. onCreate
 * fills the fixed fields, asks for the model and the head figures, and loads today's line for the
 * first data type. The date buttons, the date picker, the range buttons and the data-type picker
 * each change nowDate, index or type and then call getRealTimeData, which picks the URL and the
 * chart for the current range. The power ring is animated by a Timer whose steps reach
 * roundProgressBar1 through mHandler and callBack, and renames and deletions arrive over EventBus.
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
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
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

/**
 * 逆变器详情页面: detail of a classic inverter, as the device lists open it (extras id,
 * deviceAilas, datalogSn, model, deviceType, plantId, lost, deviceStatus and invType). invType
 * picks the family and so the requests: 1 MAX ("inverter_max"), 2 JLINV ("inverter_JLINV"),
 * anything else the plain inverter ("inverter"). It shows the state, the power ring against the
 * rated power, today's and the total energy, and a chart of one day (the data type chosen in a
 * picker), a month, a year or all years.
 */
public class InverterDetailActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener, BaseHandlerCallBack {
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.tvAntibackflow)
    TextView tvAntibackflow;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_control)
    LinearLayout llControl;

    /**
     * Kept so onDestroy can unbind the views.
     */
    private Unbinder bind;
    /**
     * Messages with what 1 carry one ring step; callBack applies them.
     */
    private NoLeakHandler<InverterDetailActivity> mHandler;
    /**
     * Fixed day format used for nowDate and for every date sent to the server.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * getRealTimeData replaces sourceFormat and targetFormat for each range and setTime reads
     * them, so setTime must run after they are set.
     */
    private SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    private String deviceId;
    private String datalogSn;
    private String deviceAilas;
    private String deviceBeanType;
    private String model;
    private boolean lost;
    private int deviceStatus;
    private int inverterType;
    /** inverter_max, inverter_JLINV or inverter: the family the parameter screens are told. */
    private String inverterDeviceType;
    /**
     * Rated power as text from the head reply; it is null until that reply arrives and is passed
     * on to the parameter screen.
     */
    private String snominalPower;

    /**
     * These five URLs are set once in initIntent, by family.
     */
    private String modelUrl;
    private String dayUrl;
    private String monthUrl;
    private String yearUrl;
    private String totalUrl;
    /**
     * The shown date as yyyy-MM-dd; the month and year ranges cut it down when they build a
     * request.
     */
    private String nowDate;
    /** 1 day, 2 month, 3 year, 4 all years. */
    private int index = 1;
    /** The server's code of the day line's data type ("&type="). */
    private int type = 1;
    /**
     * Axis label text shown in powerUnits.
     */
    private String unitChart;
    /**
     * Ring value written by the Timer task; it is reset to 0 before each animation.
     */
    private int progress = 0;
    /**
     * Timer of the running animation, cancelled when a new animation starts.
     */
    private Timer ringTimer;

    /** The day line's data types: their labels, in picker order, and their server codes. */
    private List<String> dataTypeKeys;
    /**
     * Server codes in the same order as dataTypeKeys: picker position i sends dataTypes[i].
     */
    private int[] dataTypes;

    /**
     * Switching into the day range builds a new line chart and switching out of it a new bar
     * chart; these fields hold the newest of each.
     */
    private LineChart lineChart;
    private BarChart barChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlx_detail);
        bind = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the two editName subscribers below depend
        // on it.
        EventBus.getDefault().register(this);

        // The tab strip is left with exactly one label tab.
        tlTab.removeAllTabs();
        TabLayout.Tab tab = tlTab.newTab();
        tab.setText(getString(R.string.m491功率) + " | " + getString(R.string.m产生能量));
        tlTab.addTab(tab);

        mHandler = new NoLeakHandler<>(this);
        // Today is the starting date of the chart.
        nowDate = sdf.format(new Date());
        // The order matters: initIntent sets dataTypes, dataTypeKeys and the URLs that initViews
        // (through selectKeys) and the requests use, and initViews creates lineChart before
        // setLineChart fills it.
        initIntent();
        initViews();
        initModel();
        initData();
        // type was set by selectKeys(0) to the family's first code, which is 1 in all three
        // families.
        setLineChart(dayUrl + "&id=" + deviceId + "&date=" + nowDate + "&type=" + type);
    }

    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceId = extras.getString("id");
            datalogSn = extras.getString("datalogSn");
            deviceAilas = extras.getString("deviceAilas");
            deviceBeanType = extras.getString("deviceType");
            model = extras.getString("model");
            lost = extras.getBoolean("lost", false);
            // A missing status reads as 0, which statusText shows as waiting unless the device is
            // lost.
            deviceStatus = extras.getInt("deviceStatus");
            // A missing invType reads as 0, so the screen falls back to the plain inverter family.
            inverterType = extras.getInt("invType", 0);
        }
        // The URLs are instance fields of Urlsutil.
        Urlsutil urls = new Urlsutil();
        int[] labels;
        if (inverterType == 1) {
            inverterDeviceType = "inverter_max";
            modelUrl = urls.getInverterParams_max + "&maxId=" + deviceId;
            dayUrl = urls.getInverterData_max;
            monthUrl = urls.getMaxMonthPac;
            yearUrl = urls.getMaxYearPac;
            totalUrl = urls.getMaxTotalPac;
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_power_output,
                    R.string.inverterdps_power_r, R.string.inverterdps_power_s, R.string.inverterdps_power_t,
                    R.string.inverterdps_pv1_voltage, R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage, R.string.inverterdps_pv2_electricity,
                    R.string.PV3电压, R.string.PV3电流, R.string.PV4电压, R.string.PV4电流,
                    R.string.PV5电压, R.string.PV5电流, R.string.PV6电压, R.string.PV6电流,
                    R.string.PV7电压, R.string.PV7电流, R.string.PV8电压, R.string.PV8电流};
            // In the same order as labels above: for example, position 1 is the output power label
            // and sends code 9.
            dataTypes = new int[]{1, 9, 6, 7, 8, 2, 3, 4, 5, 10, 16, 11, 17, 12, 18, 13, 19, 14, 20, 15, 21};
        } else if (inverterType == 2) {
            inverterDeviceType = "inverter_JLINV";
            modelUrl = urls.getInverterParams_jlinv + "&jlinvId=" + deviceId;
            dayUrl = urls.getInverterData_jlinv;
            monthUrl = urls.getMonthPac_jlinv;
            yearUrl = urls.getYearPac_jlinv;
            totalUrl = urls.getTotalPac_jlinv;
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_pv1_voltage,
                    R.string.inverterdps_pv1_electricity, R.string.inverterdps_pv2_voltage,
                    R.string.inverterdps_pv2_electricity, R.string.inverterdps_power_r,
                    R.string.inverterdps_power_s, R.string.inverterdps_power_t,
                    R.string.inverterdps_power_output, R.string.PV3电压, R.string.PV4电压,
                    R.string.PV3电流, R.string.PV4电流};
            // Here the codes simply count from 1 to 13 in label order.
            dataTypes = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
        } else {
            inverterDeviceType = "inverter";
            modelUrl = urls.getInverterParams + "&inverterId=" + deviceId;
            dayUrl = urls.inverterAgetDps;
            monthUrl = urls.inverterAgetgetMps;
            yearUrl = urls.inverterAgetgetYps;
            totalUrl = urls.inverterAgetgetTps;
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_power_output,
                    R.string.inverterdps_pv1_voltage, R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage, R.string.inverterdps_pv2_electricity,
                    R.string.inverterdps_power_r, R.string.inverterdps_power_s, R.string.inverterdps_power_t};
            // Position 1, output power, sends 9; the PV strings then send 2 to 5 and the three
            // phases 6 to 8.
            dataTypes = new int[]{1, 9, 2, 3, 4, 5, 6, 7, 8};
        }
        dataTypeKeys = new ArrayList<>();
        // The labels are resolved once, so the picker and tvPower show the same strings.
        for (int label : labels) {
            dataTypeKeys.add(getString(label));
        }
    }

    private void initViews() {
        tvTitle.setText(deviceAilas);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The right header text is hidden but keeps its space.
        tvRight.setVisibility(View.INVISIBLE);
        // deviceId is shown as the serial number.
        tvSnValue.setText(deviceId);
        // An empty model extra leaves the field unchanged until initModel answers.
        if (!TextUtils.isEmpty(model)) {
            tvModelValue.setText(model);
        }
        tvDeviceStatus.setText(statusText(lost, deviceStatus));
        // Both energy fields start at 0 kWh until initData answers.
        tvEleToday.setText(energyText(R.string.fragment1_Puser, "0"));
        tvEleTotal.setText(energyText(R.string.inverter_allquantity, "0"));
        // Classic inverters have no settings screen here.
        llControl.setVisibility(View.GONE);
        // Under this condition the parameter, full-chart and bottom rows are hidden, and
        // onViewClicked refuses the matching actions with toast m7.
        if (Cons.isflag && !Constant.isOss2Server) {
            MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }
        // Sets type and the unit label for picker position 0 before the first day request.
        selectKeys(0);
        // The formats still hold the day patterns here, so the date shows as dd-MM-yyyy.
        setTime(nowDate);
        rgDate.setOnCheckedChangeListener(this);
        addLineChart();
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // A pull refreshes only the head figures, not the chart.
        mSwipeRefresh.setOnRefreshListener(this::initData);
    }

    /** The state of the device: offline overrides the status code; 5 to 8 are self-checks. */
    private String statusText(boolean lost, int status) {
        if (lost) {
            return getString(R.string.all_Lost);
        }
        switch (status) {
            case 0:
                return getString(R.string.all_Waiting);
            case 1:
                return getString(R.string.all_Normal);
            case 2:
                return getString(R.string.m203保留模式);
            case 3:
                return getString(R.string.all_Fault);
            case 4:
                return getString(R.string.m226升级中);
            case 5:
            case 6:
            case 7:
            case 8:
                return getString(R.string.m202自检模式);
            // An unknown code shows as Lost, the same as an offline device.
            default:
                return getString(R.string.all_Lost);
        }
    }

    /** "label\nvalue kWh", or MWh with two decimals above 10000 kWh. */
    private SpannableStringBuilder energyText(int labelId, String kwh) {
        String value = kwh;
        String unit = "kWh";
        try {
            double v = Double.parseDouble(kwh);
            // For example, 12345.678 kWh goes through divide(12345.678, 1000, 2) and shows as
            // 12.35 MWh; exactly 10000 stays in kWh.
            if (v > 10000) {
                value = String.valueOf(divide(v, 1000, 2));
                unit = "MWh";
            }
        } catch (NumberFormatException e) {
            // Empty or non-numeric text, such as a missing field read with optString, shows as 0.
            value = "0";
        }
        // The label, a line break, the value in regular weight, then the unit at 0.8 size.
        return SpanableStringUtils.getSpanableBuilder(getString(labelId)).append(" ").append("\n")
                .append(value).setBold(false).append(unit).setProportion(0.8f).create();
    }

    public double divide(double v1, int v2, int scale) {
        // Double.toString keeps the printed decimal value, so 12345.678 is divided without binary
        // error, and rounding is half-up at scale digits: 12.345678 becomes 12.35.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal("" + v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** The model as the server knows it. */
    private void initModel() {
        // Nothing is done on error; the model from the extras stays.
        GetUtil.get(modelUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    // optString returns "" when the field is missing, which leaves the current
                    // model in place.
                    String type = new JSONObject(json).optString("inverterType");
                    if (!TextUtils.isEmpty(type)) {
                        model = type;
                        tvModelValue.setText(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
            }
        });
    }

    /** The head of the screen: today's and the total energy, the power and the rated power. */
    private void initData() {
        // Shared by onCreate and pull-to-refresh.
        Mydialog.Show(this, "");
        // Always asks for today and code 1, whatever date and type the chart shows.
        GetUtil.get(dayUrl + "&id=" + deviceId + "&type=1&date=" + sdf.format(new Date()), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                // Null check, because the reply can arrive after the views are unbound.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject obj = new JSONObject(json);
                    // A short reply only carries a code: 501 means the server has no such device.
                    if (json.length() < 30) {
                        if ("501".equals(obj.optString("msg"))) {
                            toast(R.string.inverter_inexistence);
                        }
                        // Any other short reply is ignored, and the previous figures stay.
                        return;
                    }
                    tvEleToday.setText(energyText(R.string.fragment1_Puser, obj.optString("eToday")));
                    tvEleTotal.setText(energyText(R.string.inverter_allquantity, obj.optString("eTotal")));
                    snominalPower = obj.optString("nominalPower");
                    String power = obj.optString("power");
                    tvCurrentPower.setText(SpanableStringUtils.getSpanableBuilder(power).setBold(false)
                            .append("w").setmTextColor(ContextCompat.getColor(InverterDetailActivity.this, R.color.placeholder_text_color))
                            .setProportion(0.5f).create());
                    tvRatePower.setText(getString(R.string.m189额定功率) + " (W):" + snominalPower);
                    // A missing or zero exportLimit hides the anti-backflow line; its text is
                    // still set below.
                    if (obj.optInt("exportLimit") <= 0) {
                        MyUtils.hideAllView(View.GONE, tvAntibackflow);
                    } else {
                        MyUtils.showAllView(tvAntibackflow);
                    }
                    tvAntibackflow.setText(getString(R.string.m防逆流功率设置值) + ":" + obj.optString("exportLimitPower2") + "w");
                    // For example, a power of 1500 with a rated power of 3000 gives 50, so the
                    // ring climbs to 50; an empty rated power gives 0. A non-numeric power throws
                    // before the ring moves and is only logged.
                    double rated = snominalPower.isEmpty() ? 0 : Double.parseDouble(snominalPower);
                    double percent = rated == 0 ? 0 : Double.parseDouble(power) * 100 / rated;
                    // The cast truncates, so 49.9 becomes 49.
                    animateRing((int) percent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
                Mydialog.Dismiss();
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /** Raises the ring one step every 10 ms up to target; the steps reach the view through mHandler. */
    private void animateRing(int target) {
        if (ringTimer != null) {
            // Cancelling the running animation means only one timer writes progress at a time.
            ringTimer.cancel();
        }
        progress = 0;
        // Sets the view back to 0 at once, before the first tick.
        mHandler.obtainMessage(1, 0).sendToTarget();
        Timer timer = new Timer();
        ringTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // progress rises by 1 per tick, so a target of 50 takes about 50 ticks of 10 ms; a
                // target of 0 or less stops on the first tick.
                if (progress < target) {
                    progress++;
                    // msg.obj holds a boxed Integer, which callBack unboxes.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = progress;
                    mHandler.sendMessage(msg);
                } else {
                    // The timer cancels itself once the target is reached.
                    timer.cancel();
                }
            }
        }, 0, 10);
    }

    @Override
    public void callBack(Message msg) {
        // roundProgressBar1 is null after unbind, so late steps are dropped.
        if (msg.what == 1 && roundProgressBar1 != null) {
            roundProgressBar1.setProgress((int) msg.obj);
        }
    }

    private void addLineChart() {
        // Each call replaces whatever chart is in chartsview with a new, empty one.
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        lineChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        chartsview.addView(lineChart);
        MyUtils.initLineChart(this, lineChart, 0, "", true,
                R.color.grid_bg_white, true, R.color.grid_bg_white,
                true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        // Allows horizontal zoom on the day line.
        lineChart.setScaleXEnabled(true);
    }

    private void addBarChart() {
        // Replaces the current chart with a new, empty bar chart.
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        barChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        chartsview.addView(barChart);
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.white, true, R.color.grid_bg_white,
                true, R.color.white, R.color.highLightColor, true, R.string.m4, R.string.m5);
    }

    /** The day line, under invPacData of the reply. */
    private void setLineChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    // Only the invPacData object of the reply is read.
                    JSONObject line = new JSONObject(json).getJSONObject("invPacData");
                    List<ArrayList<Entry>> dataList = new ArrayList<>();
                    // One empty series is prepared for MyUtils.parseLineChart1Data, which is given
                    // a count of 1.
                    dataList.add(new ArrayList<>());
                    dataList = MyUtils.parseLineChart1Data(dataList, line, 1);
                    MyUtils.setLineChartData(InverterDetailActivity.this, lineChart, dataList,
                            new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line},
                            1, R.color.note_bg_white);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any parse failure the chart is cleared, so no line from an earlier
                    // request is left showing.
                    lineChart.clear();
                }
            }

            @Override
            public void error(String json) {
                lineChart.clear();
            }
        });
    }

    /** Month, year or total bars: the whole reply. */
    private void setBarChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    List<List<BarEntry>> dataList = new ArrayList<>();
                    dataList.add(new ArrayList<>());
                    // The whole reply object goes to MyUtils.parseBarChart1Data, which is given a
                    // count of 1.
                    dataList = MyUtils.parseBarChart1Data(dataList, new JSONObject(json), 1);
                    MyUtils.setBarChartData(InverterDetailActivity.this, barChart, dataList,
                            new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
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

    /** Requests the chart of the current range for date (yyyy-MM-dd) and shows the date. */
    private void getRealTimeData(String date) {
        // a holds the year, month and day parts of date.
        String[] a = date.split("-");
        switch (index) {
            case 1:
                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                setLineChart(dayUrl + "&id=" + deviceId + "&date=" + date + "&type=" + type);
                break;
            case 2:
                sourceFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                targetFormat = new SimpleDateFormat("MM-yyyy", Locale.getDefault());
                // The month range sends yyyy-MM, and setTime shows it as MM-yyyy.
                date = a[0] + "-" + a[1];
                setBarChart(monthUrl + "&id=" + deviceId + "&date=" + date + "&type=" + type);
                break;
            case 3:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // The year range sends only yyyy.
                date = a[0];
                setBarChart(yearUrl + "&id=" + deviceId + "&date=" + date + "&type=" + type);
                break;
            default:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                date = a[0];
                // The all-years request carries no date or type; the year is kept only so setTime
                // has something to show.
                setBarChart(totalUrl + "&id=" + deviceId);
                break;
        }
        // Runs after the switch, because setTime reads the formats just set.
        setTime(date);
    }

    private void setTime(String date) {
        String target = MyUtils.getParseDate(sourceFormat, date, targetFormat);
        // If the date does not parse, the old text stays.
        if (!TextUtils.isEmpty(target)) {
            txData.setText(target);
        }
    }

    /** The data type at picker position pos: its server code, label and unit. */
    private void selectKeys(int pos) {
        type = dataTypes[pos];
        String unit = unitOf(type);
        // A V unit picks the voltage label and an A unit the current label; anything else gets the
        // power label.
        int name = "V".equals(unit) ? R.string.m489电压2 : "A".equals(unit) ? R.string.m491电流 : R.string.m491功率;
        // For example, code 9 gives the power label followed by "(W)" in the current language.
        unitChart = String.format("%1$s (%2$s)", getString(name), unit);
        powerUnits.setText(unitChart);
        tvPower.setText(dataTypeKeys.get(pos));
    }

    /** W for the powers (1 and 6 to 9), V and A for the strings' voltages and currents. */
    private String unitOf(int type) {
        if (type == 1 || (type >= 6 && type <= 9)) {
            return "W";
        }
        if (type == 2 || type == 4) {
            return "V";
        }
        if (type == 3 || type == 5) {
            return "A";
        }
        // Past codes 1 to 9, MAX codes 10 to 15 are string voltages and 16 to 21 are currents:
        // position 10 (the PV3 current label) sends 16, which gives A.
        if ("inverter_max".equals(inverterDeviceType)) {
            return type <= 15 ? "V" : "A";
        }
        // For JLINV, codes 10 and 11 are voltages and 12 and 13 are currents; plain inverter codes
        // never reach this line.
        return type <= 11 ? "V" : "A";
    }

    /** One day, month or year back (dir -1) or on (dir 1), never past today. */
    private void stepDate(int dir) {
        // The all-years range has no date to step.
        if (index == 4) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // Steps from the shown date, not from today.
        c.setTime(MyUtils.getParseDate(sdf, nowDate));
        // The step unit follows the range: a day, a month or a year.
        c.add(index == 1 ? Calendar.DAY_OF_MONTH : index == 2 ? Calendar.MONTH : Calendar.YEAR, dir);
        // A step into the future is dropped, and nowDate stays as it was.
        if (MyUtils.isFutureTime(this, c.getTime())) {
            return;
        }
        // nowDate keeps a full day even in the month and year ranges; when the target month is
        // shorter, Calendar moves the day back to fit it.
        nowDate = sdf.format(c.getTime());
        getRealTimeData(nowDate);
    }

    @OnClick({R.id.ivLeft, R.id.btnadvance, R.id.btnback, R.id.txData, R.id.ll_power, R.id.ll_edit,
            R.id.ll_log, R.id.ll_all_params, R.id.fl_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnadvance:
                // btnadvance steps one unit back in time and btnback one unit forward.
                stepDate(-1);
                break;
            case R.id.btnback:
                stepDate(1);
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.ll_edit:
                // The same condition as in initViews; editing, the log, the parameters and the
                // full chart are all refused with toast m7.
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // invType is passed on as a string here, although it arrived as an int.
                startActivity(new Intent(this, EditDeviceActivity.class)
                        .putExtra("deviceId", deviceId)
                        .putExtra("deviceType", deviceBeanType)
                        .putExtra("invType", String.valueOf(inverterType))
                        .putExtra("deviceAilas", deviceAilas));
                break;
            case R.id.ll_log:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                OverViewEventActivity.jumpActivity(this, deviceId, 8);
                break;
            case R.id.ll_all_params:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // JLINV inverters have the older parameter screen.
                Intent params = new Intent(this, "inverter_JLINV".equals(inverterDeviceType)
                        ? InverterdevicedataActivity.class : NewInverterdevicedataActivity.class);
                Bundle b = new Bundle();
                b.putString("inverterId", deviceId);
                b.putString("datalogSn", datalogSn);
                b.putString("deviceAilas", deviceAilas);
                // snominalPower is still null if the head reply has not arrived yet.
                b.putString("snominalPower", snominalPower);
                // The family string, not the deviceType extra, is passed as deviceType.
                b.putString("deviceType", inverterDeviceType);
                params.putExtras(b);
                startActivity(params);
                break;
            case R.id.fl_full:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                Intent full = new Intent(this, InverterdpsActivity.class);
                Bundle bd = new Bundle();
                bd.putString("inverterId", deviceId);
                // The family string is passed here too, so the full chart uses the same family's
                // requests.
                bd.putString("deviceType", inverterDeviceType);
                bd.putString("deviceAilas", deviceAilas);
                full.putExtras(bd);
                startActivity(full);
                break;
        }
    }

    /** Picks the day line's data type (day range only). */
    public void showPickView() {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Outside the day range the choice is dropped, and the bar requests keep the type last
            // set.
            if (index != 1) {
                return;
            }
            // The day line is then requested again for the shown date with the new code.
            selectKeys(options1);
            getRealTimeData(nowDate);
        }).setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .build();
        picker.setPicker(dataTypeKeys);
        picker.show();
    }

    public void showTimePickView() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today, not on the shown date.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePicker months count from 0, hence the +1; Locale.US keeps plain ASCII digits in
            // the text.
            String date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
            Date parsed = MyUtils.getParseDate(sdf, date);
            // A date that does not parse, or lies in the future, is ignored.
            if (parsed == null || MyUtils.isFutureTime(this, parsed)) {
                return;
            }
            nowDate = date;
            getRealTimeData(nowDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than these three gives the day range.
        int newIndex = checkedId == R.id.radio_button22 ? 2 : checkedId == R.id.radio_button33 ? 3
                : checkedId == R.id.radio_button44 ? 4 : 1;
        // Going back to the day range builds a new line chart and resets the data type to position
        // 0.
        if (newIndex == 1) {
            addLineChart();
            selectKeys(0);
            MyUtils.showAllView(tvPower, ivDown);
        } else {
            // index still holds the old range here, so a bar chart is built only when leaving the
            // day range; moving between month, year and all years reuses the same one.
            if (index == 1) {
                addBarChart();
            }
            // The bar ranges always show energy in kWh.
            unitChart = String.format("%1$s (%2$s)", getString(R.string.m201电量), "kWh");
            powerUnits.setText(unitChart);
            MyUtils.hideAllView(View.GONE, tvPower, ivDown);
        }
        // All years have no date to choose; the row keeps its place.
        llDate.setVisibility(newIndex == 4 ? View.INVISIBLE : View.VISIBLE);
        // Updated only after the check above, which needs the old value.
        index = newIndex;
        // Every range change jumps back to today.
        nowDate = sdf.format(new Date());
        getRealTimeData(nowDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg event) {
        // Keeps the title and the name passed to later screens in step.
        deviceAilas = event.getName();
        tvTitle.setText(deviceAilas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg event) {
        // Deleting the device closes its detail screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops queued ring steps, so none reach the unbound views.
        mHandler.removeCallbacksAndMessages(null);
        if (bind != null) {
            bind.unbind();
        }
    }
}
