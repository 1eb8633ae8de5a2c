/*
 * Shows a detail screen for one device. It reads the device's identity from intent extras, builds
 * request URLs and starts three loads: totals and parameters (initData), a power-flow status
 * (getSpa3000Status) and the day chart (initRealTimeData). Status values set the flow texts and
 * staggered alpha animations on the battery, grid and local-load paths, plus a rated-power ring.
 * java.util.Timer tasks count the SOC gauge and the ring upward and post Messages through mHandler
 * to callBack, which updates the views. The chart mode is held in index and the date in nowDate;
 * the radio group, the date buttons and the pickers change them, and getRealTimeData rebuilds the
 * chart URL from index, nowDate and type. The loaded paramsBean is shared state that the params
 * and control actions need, and EventBus events rename or close the screen.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.bean.SPA3000ParamsBean;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;
import br.com.pelretra.solar2.bean.mix.MixDetailBean;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;
import br.com.pelretra.solar2.handler.BaseHandlerCallBack;
import br.com.pelretra.solar2.handler.NoLeakHandler;
import br.com.pelretra.solar2.tool.RoundProgressBar;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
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
 * spa3000详情
 */
public class Spa3000DetailActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener,
        BaseHandlerCallBack {

    /**
     * Views are bound by ButterKnife in onCreate; ButterKnife's unbind in onDestroy sets these
     * fields back to null, which is why callBack null-checks them before use.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btnback)
    FrameLayout btnback;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    /**
     * Taken from the "id" extra, appended after mIdKey in every request URL here and shown as the
     * serial number text. If the extra is missing it stays null, and string concatenation writes
     * the text "null" into the URLs.
     */
    private String deviceId;
    /**
     * Ring for PV output as a percent of rated power; callBack moves it on what=3 steps and resets
     * it to 0 on what=4.
     */
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    /**
     * SOC gauge on a 0 to 100 scale, set by callBack on what=1 and what=2.
     */
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    /**
     * Holds one chart at a time; addLineChart and addBarChart empty it before adding a new one.
     */
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_battary_percent)
    TextView tvBattaryPercent;
    /**
     * Local-load path: the three Point images are the idle markers and the three Down images are
     * the animated arrows, switched by animMixUserLoad and animMixNoLoad.
     */
    @BindView(R.id.ivAmeterPoint11)
    ImageView ivAmeterPoint11;
    @BindView(R.id.ivAmeterPoint12)
    ImageView ivAmeterPoint12;
    @BindView(R.id.ivAmeterPoint13)
    ImageView ivAmeterPoint13;
    @BindView(R.id.ivAmeterDown11)
    ImageView ivAmeterDown11;
    @BindView(R.id.ivAmeterDown12)
    ImageView ivAmeterDown12;
    @BindView(R.id.ivAmeterDown13)
    ImageView ivAmeterDown13;
    @BindView(R.id.group_point_1)
    Group groupPoint1;
    @BindView(R.id.group_point_2)
    Group groupPoint2;
    @BindView(R.id.group_point_3)
    Group groupPoin3;
    /**
     * Grid path: Point4x are idle markers, Down4x animate while feeding, and mIvInvTop41 to 43
     * animate while drawing.
     */
    @BindView(R.id.ivAmeterPoint41)
    ImageView ivAmeterPoint41;
    @BindView(R.id.ivAmeterPoint42)
    ImageView ivAmeterPoint42;
    @BindView(R.id.ivAmeterPoint43)
    ImageView ivAmeterPoint43;
    @BindView(R.id.ivAmeterDown41)
    ImageView ivAmeterDown41;
    @BindView(R.id.ivAmeterDown42)
    ImageView ivAmeterDown42;
    @BindView(R.id.ivAmeterDown43)
    ImageView ivAmeterDown43;
    @BindView(R.id.group_down_1)
    Group groupDown1;
    @BindView(R.id.group_down_4)
    Group groupDown4;
    /**
     * Battery path: Point2x are idle markers, Right2x animate while charging and mIvInv1Left21 to
     * 23 while discharging.
     */
    @BindView(R.id.ivInv1Point21)
    ImageView ivInv1Point21;
    @BindView(R.id.ivInv1Point22)
    ImageView ivInv1Point22;
    @BindView(R.id.ivInv1Point23)
    ImageView ivInv1Point23;
    @BindView(R.id.ivInv1Right21)
    ImageView ivInv1Right21;
    @BindView(R.id.ivInv1Right22)
    ImageView ivInv1Right22;
    @BindView(R.id.ivInv1Right23)
    ImageView ivInv1Right23;
    @BindView(R.id.tv_charge_power)
    TextView tvChargePower;
    @BindView(R.id.group_right_2)
    Group groupRight2;
    @BindView(R.id.tv_charging_status)
    TextView tvChargingStaus;
    @BindView(R.id.tv_take_power)
    TextView tvTakePower;
    @BindView(R.id.ivInv1Left21)
    ImageView mIvInv1Left21;
    @BindView(R.id.ivInv1Left22)
    ImageView mIvInv1Left22;
    @BindView(R.id.ivInv1Left23)
    ImageView mIvInv1Left23;

    @BindView(R.id.tv_take_status)
    TextView tvTakeStatus;
    @BindView(R.id.groupBatLeft)
    Group mGroupBatLeft;
    @BindView(R.id.ivInvTop41)
    ImageView mIvInvTop41;
    @BindView(R.id.ivInvTop42)
    ImageView mIvInvTop42;
    @BindView(R.id.ivInvTop43)
    ImageView mIvInvTop43;
    @BindView(R.id.groupInvTop4)
    Group mGroupInvTop4;
    @BindView(R.id.tv_electric_power)
    TextView tvElectricPower;
    @BindView(R.id.tv_electric_status)
    TextView tvElectricStatus;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Raw status code from the intent; refreshUI maps it to text, and lost takes precedence over
     * any code.
     */
    private int deviceStatus;
    private String datalogSn, deviceAilas, deviceBeanType, model, plantId;
    private int storageType;
    /**
     * When true, the status reads lost, the rated-power ring is reset to 0 instead of animated,
     * and every flow power text is forced to 0.0w.
     */
    private boolean lost;

    /**
     * Full yyyy-MM-dd formatter, used to seed nowDate with today in initVeiws and again on every
     * mode change.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Chart mode: 1 day (line chart), 2 month, 3 year, 4 total (bar charts). It picks the URL in
     * getRealTimeData, the step in plusDate and minusDate, and the unit in selectKeys.
     */
    private int index = 1;

    /**
     * Series handed to the chart helpers; each response rebuilds them from a list holding one
     * empty series.
     */
    private List<ArrayList<Entry>> dataListLine;
    private List<List<BarEntry>> dataListBar;
    private LineChart lineChart;
    private BarChart barChart;
    /**
     * SOC gauge count, incremented on the socTimer thread and posted as what=1; reset to 0 on each
     * successful initData.
     */
    private int progress;
    private Timer socTimer;
    /**
     * Timer of the running ring count; cancelled and replaced on each status response.
     */
    private Timer ringTimer;
    /**
     * Sent as "&type=" in chart URLs. selectKeys sets it to the picker position plus one, so this
     * initial 3 is replaced in initString before the first URL is built.
     */
    private int type = 3;
    /**
     * Selected date, kept in full yyyy-MM-dd form; getRealTimeData shortens only its own parameter
     * copy for the month, year and total modes.
     */
    private String nowDate;
    private String storageTypeStr;
    /**
     * Maps a unit symbol to the localized quantity name shown as "name (symbol)" in powerUnits; a
     * symbol with no entry shows an empty name.
     */
    private Map<String, String> mapUnit;
    /**
     * Pattern pair for setTime: sourceFormat parses the date text and targetFormat displays it.
     * getRealTimeData swaps both per mode, so day shows dd-MM-yyyy, month MM-yyyy, and year and
     * total yyyy.
     */
    private SimpleDateFormat sourceFormat;
    private SimpleDateFormat targetFormat;
    /**
     * Base URLs per chart mode, filled by initString; getRealTimeData appends the device id, date
     * and type.
     */
    private String dayUrl;
    private String monthUrl;
    private String yearUrl;
    private String totalUrl;
    /**
     * Parameters endpoint with the device id; requested by initData on create and on
     * pull-to-refresh.
     */
    private String dataUrl;
    /**
     * Last successful initData result. The params and control actions and callBack case 2 read it,
     * so until a load succeeds the params and control taps do nothing.
     */
    private SPA3000ParamsBean paramsBean;
    /**
     * Ring target in percent of rated power, written on the main thread by initMixAnimAndUi and
     * read by the ringTimer thread while proggress2 counts up.
     */
    private double current;
    private int proggress2;

    /**
     * Three alpha animations started on a path's three arrows in turn; the order in which a method
     * assigns them to the arrows sets the visible flow direction.
     */
    private Animation mAnimAlpah3;
    private Animation mAnimAlpah2;
    private Animation mAnimAlpah1;
    private Unbinder bind;

    /**
     * Day-mode picker entries: position p gives type p+1, so the seventh entry (type 7) uses unit
     * V, the eighth (type 8) uses %, and the rest use W, as selectKeys decides.
     */
    private int[] list1 = new int[]{
            R.string.m电池充电功率,    //1
            R.string.m177电池放电,  //2
            R.string.m263电网取电,    //3
            R.string.m217馈回电网,  //4
            R.string.m211用电功率, //5
            R.string.m光伏逆变器发电,      //6
            R.string.m196电池电压,         //7
            R.string.m161电池的SOC
    };
    /**
     * The month, year and total modes each offer these two entries, giving type 1 or 2.
     */
    private int[] list2 = new int[]{
            R.string.m217馈回电网,
            R.string.m263电网取电,
    };
    private int[] list3 = new int[]{
            R.string.m217馈回电网,
            R.string.m263电网取电,
    };
    private int[] list4 = new int[]{
            R.string.m217馈回电网,
            R.string.m263电网取电,
    };
    /**
     * Picker strings for the current mode; onCheckedChanged clears and refills it, and selectKeys
     * reads the chosen title from it by position, so a position must be within its size.
     */
    private List<String> dataTypeKeys;

    /**
     * Unit symbol of the current chart, looked up in mapUnit for the unit label.
     */
    private String mUnit = "W";
    /**
     * Query key placed before the device id in every URL built here.
     */
    private String mIdKey = "&spaId=";
    private String realTimeDataUrl;
    /**
     * Carries Messages from the Timer threads to callBack on the main thread, since timer threads
     * must not touch views. It is created in initVeiws, before any timer or response can post to
     * it.
     */
    private NoLeakHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spa3000_detail);
        bind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        String powerTitle = getString(R.string.m491功率);
        String energyTitle = getString(R.string.m产生能量);
        String title = powerTitle + " | " + energyTitle;
        // One tab is built holding both titles joined by " | ".
        tlTab.removeAllTabs();
        TabLayout.Tab tabAt = tlTab.newTab();
        tabAt.setText(title);
        tlTab.addTab(tabAt);
        // Day-mode display patterns, set before initVeiws calls setTime so the first header label
        // reads dd-MM-yyyy.
        sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // Order matters: initVeiws sets nowDate and mHandler and creates the line chart;
        // initIntent then needs nowDate for realTimeDataUrl and builds dataUrl from deviceId
        // before initData requests it.
        initUnit();
        initVeiws();
        initIntent();
        initData();
        // Animations are loaded before the status request below, because the flow methods run in
        // its response and start these animations.
        initAnim();

        // The day chart and status requests run alongside the initData request started above, so
        // their responses may arrive in any order.
        initRealTimeData();
        getSpa3000Status();
        // Placeholder SOC text shown until the count started by initData begins posting.
        tvBattaryPercent.setText("SOC:" + "0" + "%");
    }

    /**
     * Only the five symbols that selectKeys and onCheckedChanged can set are mapped.
     */
    private void initUnit() {
        mapUnit = new HashMap<>();
        mapUnit.put("A", getString(R.string.m491电流));
        mapUnit.put("V", getString(R.string.m489电压2));
        mapUnit.put("W", getString(R.string.m491功率));
        mapUnit.put("kWh", getString(R.string.m201电量));
        mapUnit.put("%", getString(R.string.storage_percent2));
    }

    private void initAnim() {
        mAnimAlpah1 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_1);
        mAnimAlpah2 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_2);
        mAnimAlpah3 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_3);
    }

    /**
     * Posts plantId and spaId to the status endpoint; on result 1 the "obj" field is parsed into
     * MixStatusBean and drives the flow view. Other results, parse errors and login errors leave
     * the view unchanged.
     */
    private void getSpa3000Status() {
        PostUtil.post(Urlsutil.postSystemStatus_SPA3k(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("result") == 1) {
                        Gson gson = new Gson();
                        MixStatusBean mixBean = gson.fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class);
                        initMixAnimAndUi(mixBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                map.put("spaId", deviceId);
            }
        });
    }

    /**
     * Each path picks one state by checking values in a fixed order. For example, with charge
     * power 500 and discharge power 200 the battery shows charging, because the charge check comes
     * first.
     */
    private void initMixAnimAndUi(MixStatusBean mixBean) {
        // All paths are first reset to idle, so no arrow set from a previous response keeps
        // animating.
        animMixNo();
        //充电功率
        if (mixBean.getChargePower() > 0) {
            // 正在充电:电池 <-- 非并网逆变器
            tvChargingStaus.setText(R.string.m265充电功率);
            // Charge power is tested before discharge power; when neither is positive the idle
            // branch shows 0w under the charge title.
            SpannableStringBuilder spStr = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getChargePower()))
                    .setBold(true)
                    .append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f)
                    .create();
            tvChargePower.setText(spStr);
            animMixCharge();
        } else if (mixBean.getPdisCharge1() > 0) {
            // 正在放电:电池 --> 非并网逆变器
            tvChargingStaus.setText(R.string.m266放电功率);
            SpannableStringBuilder spStr = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getPdisCharge1()))
                    .setBold(true)
                    .append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f)
                    .create();
            tvChargePower.setText(spStr);
            animMixDisCharge();
        } else {
            // 未充电
            tvChargingStaus.setText(R.string.m265充电功率);
            SpannableStringBuilder spStr = SpanableStringUtils.getSpanableBuilder(String.valueOf(0))
                    .setBold(true)
                    .append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f)
                    .create();
            tvChargePower.setText(spStr);
            animMixNoCharge();
        }

        //额定功率
        //光伏输入功率
        SpannableStringBuilder spStr = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getPpv()))
                .setBold(false)
                .append("w")
                .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                .setProportion(0.5f)
                .create();
        // PV power is shown without bold and with a smaller unit suffix than the other flow
        // values.
        tvCurrentPower.setText(spStr);
        // Rated power text, formatted to one decimal place by MyUtils.double2String.
        String str = getString(R.string.m189额定功率) + " (W):"
                + MyUtils.double2String(mixBean.getpMax(), 1);
        tvRatePower.setText(str);
        // PV output as a percentage of rated power. For example, Ppv 1500 with pMax 3000 gives
        // 50.0, which is the target of the ring animation below. With no rated power it is 0.
        current = mixBean.getpMax() == 0 ? 0 : mixBean.getPpv() * 100f / mixBean.getpMax();
        if (!lost) {
            //普通 正常
            //设置数据,开启异步加载数据

            if (ringTimer != null) {
                // Cancelling the previous ring timer keeps two tasks from counting proggress2 at
                // once when status responses arrive close together.
                ringTimer.cancel();
            }
            // The count restarts at 0 and what=4 empties the ring first, so each response animates
            // from empty.
            proggress2 = 0;
            mHandler.sendEmptyMessage(4);
            // The task cancels the timer it captured, so it stops its own thread even after
            // ringTimer points to a newer one. A target of 50.3 stops at 51, because the int count
            // is compared with the double.
            Timer timer = new Timer();
            ringTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (proggress2 < current) {
                        proggress2++;
                        Message message = new Message();
                        message.what = 3;
                        message.obj = proggress2;
                        mHandler.sendMessage(message);
                    } else {
                        timer.cancel();
                    }
                }
            }, 0, 10);
        } else {
            // For a lost device only the reset is sent, so the ring stays at 0.
            Message message = new Message();
            message.what = 4;
            mHandler.sendMessage(message);
        }

        //n. 逆变器

        if (mixBean.getPpv() > 0) {
            animMixPpv();
        } else {
            animMixNoPpv();
        }
        //o. 本地负载
        if (mixBean.getpLocalLoad() > 0) {
            animMixUserLoad();
        } else {
            animMixNoLoad();
        }
        // Local-load power is shown in every state, 0 included.
        SpannableStringBuilder spStr1 = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getpLocalLoad()))
                .setBold(true).append("w")
                .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                .setProportion(0.8f)
                .create();
        tvTakePower.setText(spStr1);
        tvTakeStatus.setText(R.string.m211用电功率);
        //p. 并网参数
        if (mixBean.getPactogrid() > 0) {
            // Pactogrid > 0 : 馈电
            tvElectricStatus.setText(R.string.m262馈电功率);
            // Feed power is tested before draw power, so only one grid arrow set runs; a value of
            // zero or below in both falls to the idle branch.
            SpannableStringBuilder spStr2 = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getPactogrid()))
                    .setBold(true).append("w").
                            setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f)
                    .create();
            tvElectricPower.setText(spStr2);
            animMixPacToGrid();
        } else if (mixBean.getPactouser() > 0) {
            // Pactouser > 0 : 取电
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder spStr2 = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getPactouser()))
                    .setBold(true).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f)
                    .create();
            tvElectricPower.setText(spStr2);
            animMixGridToPac();
        } else {
            // 接近零
            // p=0: 无
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder spStr2 = SpanableStringUtils.getSpanableBuilder(String.valueOf(0))
                    .setBold(true).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f)
                    .create();
            tvElectricPower.setText(spStr2);
            animMixNoGrid();
        }

        if (lost) {
            // Lost overrides everything set above: all paths go back to idle and every power text
            // shows 0.0w.
            animMixNo();
            SpannableStringBuilder spStr3 = SpanableStringUtils.getSpanableBuilder("0.0")
                    .setBold(true)
                    .append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f)
                    .create();
            SpannableStringBuilder spStr4 = SpanableStringUtils.getSpanableBuilder("0.0")
                    .setBold(false)
                    .append("w").
                            setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f)
                    .create();
            tvCurrentPower.setText(spStr4);
            tvChargePower.setText(spStr3);
            tvTakePower.setText(spStr3);
            tvElectricPower.setText(spStr3);
        }
    }


    /**
     * Only the Right arrows of the battery path stay visible; they start in the order 21, 22, 23
     * on animations 1, 2, 3.
     */
    private void animMixCharge() {
        // 正在充电:电池 <-- 混合逆变器
        MyUtils.hideAllView(View.INVISIBLE
                , ivInv1Point21
                , ivInv1Point22
                , ivInv1Point23
                , mIvInv1Left21
                , mIvInv1Left22
                , mIvInv1Left23
        );
        MyUtils.showAllView(ivInv1Right21
                , ivInv1Right22
                , ivInv1Right23
        );
        ivInv1Right21.startAnimation(mAnimAlpah1);
        ivInv1Right22.startAnimation(mAnimAlpah2);
        ivInv1Right23.startAnimation(mAnimAlpah3);
    }

    /**
     * Same path in reverse: the Left arrows start from 23 down to 21, so the staggered sequence
     * runs the other way.
     */
    private void animMixDisCharge() {
        // 正在放电:电池 --> 混合逆变器
        MyUtils.hideAllView(View.INVISIBLE
                , ivInv1Point21
                , ivInv1Point22
                , ivInv1Point23
                , ivInv1Right21
                , ivInv1Right22
                , ivInv1Right23
        );
        MyUtils.showAllView(mIvInv1Left21
                , mIvInv1Left22
                , mIvInv1Left23
        );
        mIvInv1Left23.startAnimation(mAnimAlpah1);
        mIvInv1Left22.startAnimation(mAnimAlpah2);
        mIvInv1Left21.startAnimation(mAnimAlpah3);
    }

    /**
     * Arrow animations are stopped before the arrows are hidden, and the idle points are shown.
     */
    private void animMixNoCharge() {
        // 没有充电或放电:电池 <-> 混合逆变器
        MyUtils.clearAnim(ivInv1Right21
                , ivInv1Right22
                , ivInv1Right23
                , mIvInv1Left23
                , mIvInv1Left22
                , mIvInv1Left21
        );
        MyUtils.hideAllView(View.INVISIBLE
                , ivInv1Right21
                , ivInv1Right22
                , ivInv1Right23
                , mIvInv1Left21
                , mIvInv1Left22
                , mIvInv1Left23
        );
        MyUtils.showAllView(ivInv1Point21
                , ivInv1Point22
                , ivInv1Point23
        );
    }


    private void animAmterPpv() {
    }

    private void animMixPpv() {
    }

    private void animMixNoPpv() {
    }

    /**
     * Feeding: the idle points and the draw arrows are hidden, and the Down4x arrows start in
     * order 41 to 43.
     */
    private void animMixPacToGrid() {
        // 馈电:灯,电网 <-- 非并网逆变器
        MyUtils.hideAllView(View.INVISIBLE
                , ivAmeterPoint41
                , ivAmeterPoint42
                , ivAmeterPoint43
                , mIvInvTop41
                , mIvInvTop42
                , mIvInvTop43
        );
        MyUtils.showAllView(ivAmeterDown41
                , ivAmeterDown42
                , ivAmeterDown43
        );
        ivAmeterDown41.startAnimation(mAnimAlpah1);
        ivAmeterDown42.startAnimation(mAnimAlpah2);
        ivAmeterDown43.startAnimation(mAnimAlpah3);
    }

    /**
     * Drawing: the Top4x arrows start from 43 down to 41, the opposite sequence to feeding.
     */
    private void animMixGridToPac() {
        // 取电:灯,电网 --> 非并网逆变器
        MyUtils.hideAllView(View.INVISIBLE
                , ivAmeterPoint41
                , ivAmeterPoint42
                , ivAmeterPoint43
                , ivAmeterDown41
                , ivAmeterDown42
                , ivAmeterDown43
        );
        MyUtils.showAllView(mIvInvTop41
                , mIvInvTop42
                , mIvInvTop43
        );
        mIvInvTop43.startAnimation(mAnimAlpah1);
        mIvInvTop42.startAnimation(mAnimAlpah2);
        mIvInvTop41.startAnimation(mAnimAlpah3);
    }

    /**
     * Idle grid path: both arrow sets are stopped and hidden, and the points are shown.
     */
    private void animMixNoGrid() {
        // p=0: 灯,电网 <-> 非并网逆变器
        MyUtils.clearAnim(ivAmeterDown41
                , ivAmeterDown42
                , ivAmeterDown43
                , mIvInvTop43
                , mIvInvTop42
                , mIvInvTop41
        );
        MyUtils.hideAllView(View.INVISIBLE
                , ivAmeterDown41
                , ivAmeterDown42
                , ivAmeterDown43
                , mIvInvTop41
                , mIvInvTop42
                , mIvInvTop43
        );
        MyUtils.showAllView(ivAmeterPoint41
                , ivAmeterPoint42
                , ivAmeterPoint43
        );
    }

    /**
     * Load arrows start in order 11 to 13 after the idle points are hidden.
     */
    private void animMixUserLoad() {
        // 本地负载:混合逆变器 --> 本地负载
        MyUtils.hideAllView(View.INVISIBLE
                , ivAmeterPoint11
                , ivAmeterPoint12
                , ivAmeterPoint13
        );
        MyUtils.showAllView(ivAmeterDown11
                , ivAmeterDown12
                , ivAmeterDown13
        );
        ivAmeterDown11.startAnimation(mAnimAlpah1);
        ivAmeterDown12.startAnimation(mAnimAlpah2);
        ivAmeterDown13.startAnimation(mAnimAlpah3);
    }

    /**
     * Idle load path: the arrows are stopped and hidden and the points are shown.
     */
    private void animMixNoLoad() {
        // 本地负载:混合逆变器 <-> 本地负载
        MyUtils.clearAnim(ivAmeterDown11
                , ivAmeterDown12
                , ivAmeterDown13
        );
        MyUtils.hideAllView(View.INVISIBLE
                , ivAmeterDown11
                , ivAmeterDown12
                , ivAmeterDown13
        );
        MyUtils.showAllView(ivAmeterPoint11
                , ivAmeterPoint12
                , ivAmeterPoint13
        );
    }

    /**
     * Used at the start of every status update and again when the device is lost, so each path
     * ends in one known state.
     */
    private void animMixNo() {
        animMixNoPpv();
        animMixNoCharge();
        animMixNoGrid();
        animMixNoLoad();
    }

    /**
     * Loads the day line chart from realTimeDataUrl, which initString built during initIntent.
     */
    private void initRealTimeData() {

        setLineChart(realTimeDataUrl);
    }

    /**
     * Fetches the URL and draws one series into lineChart with a single color pair. A parse
     * failure or request error clears the chart, leaving it empty.
     */
    public void setLineChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    // 实时数据
                    JSONObject object = new JSONObject(json);
                    // A list holding one empty series is passed in, and the helper's return value
                    // replaces it.
                    dataListLine = new ArrayList<>();
                    dataListLine.add(new ArrayList<>());
                    dataListLine = MyUtils.parseLineChart1Data(dataListLine, object, 1);
                    MyUtils.setLineChartData(Spa3000DetailActivity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line},
                            new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);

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

    /**
     * Bar counterpart of setLineChart, used by the month, year and total modes; failures clear
     * barChart.
     */
    public void setBarChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    // 实时数据
                    JSONObject object = new JSONObject(json);
                    dataListBar = new ArrayList<>();
                    dataListBar.add(new ArrayList<>());
                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, object, 1);
                    MyUtils.setBarChartData(Spa3000DetailActivity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal},
                            new int[]{R.color.chart_green_click}, 1);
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
     * Building the BigDecimal from Double.toString keeps v1's decimal form, then the result is
     * rounded half up to p places. For example, 12345.0 / 1000 at 2 places is 12.345, which
     * becomes 12.35. A v2 of 0 throws ArithmeticException.
     */
    public double divide(double v1, int v2, int p) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.divide(b2, p, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void initVeiws() {
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvRight.setVisibility(View.INVISIBLE);

        // The energy labels start at 0 kWh until initData replaces them with loaded values.
        SpannableStringBuilder spEleTody = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser))
                .append(" ")
                .append("\n")
                .append(String.valueOf(0))
                .setBold(false)
                .append("kWh")
                .setProportion(0.8f)
                .create();
        tvEleToday.setText(spEleTody);

        SpannableStringBuilder spEleTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity))
                .append(" ")
                .append("\n")
                .append(String.valueOf(0))
                .setBold(false)
                .append("kWh")
                .setProportion(0.8f)
                .create();
        tvEleTotal.setText(spEleTotal);

        rgDate.setOnCheckedChangeListener(this);

        //拿到当前的时间java.util.date类

        Date curDate = new Date();

        // 设置此时的时间
        nowDate = sdf.format(curDate);

        // Shows today in the header with the day-mode patterns set in onCreate.
        setTime(nowDate);

        // Created before initIntent and initData, which start the timers and requests that post to
        // it.
        mHandler = new NoLeakHandler(this);

        // Day mode starts with the line chart.
        addLineChart();
        //是否演示
        if (Cons.isflag && !Constant.isOss2Server) {
            // When Cons.isflag is set and Constant.isOss2Server is not, the params, detail and
            // bottom areas are hidden; onViewClicked shows a toast for the same test.
            MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh reloads only initData; the status, ring and chart are not fetched again.
        mSwipeRefresh.setOnRefreshListener(this::initData);
    }


    /**
     * Replaces whatever chart is in chartsview with a new full-size LineChart, and lineChart then
     * refers to the new one.
     */
    private void addLineChart() {
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(ll);
        chartsview.addView(lineChart);
        initLineChart();
    }

    private void initLineChart() {
        // Axis, grid, note and highlight colors are passed by position to MyUtils.initLineChart.
        MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        //缩放（x，y）
        lineChart.setScaleXEnabled(true);
    }

    private void initBarChart() {
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.white, true, R.color.grid_bg_white, true, R.color.white,
                R.color.highLightColor, true, R.string.m4, R.string.m5);
    }

    /**
     * Replaces the container's chart with a new full-size BarChart, and barChart then refers to
     * it.
     */
    public void addBarChart() {
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(ll);
        chartsview.addView(barChart);
        initBarChart();
    }


    /**
     * Without a bundle the fields keep their defaults: null strings, 0 codes and lost false.
     */
    private void initIntent() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            deviceId = bundle.getString("id");
            datalogSn = bundle.getString("datalogSn");
            deviceAilas = bundle.getString("deviceAilas");
            deviceBeanType = bundle.getString("deviceType");
            model = bundle.getString("model");
            storageType = bundle.getInt("storageType");
            // lost defaults to false when the extra is absent.
            lost = bundle.getBoolean("lost",false);
            deviceStatus = bundle.getInt("deviceStatus");
            deviceBeanType = bundle.getString("deviceType");
            plantId = bundle.getString("plantId");
        }

        // These run after the extras are read, because the URLs embed deviceId, and before
        // onCreate calls initData.
        initUrlOrString();
        initString();
        refreshUI();
    }

    private void initUrlOrString() {
        // The parameters URL is the endpoint followed by "&spaId=" and deviceId.
        dataUrl = Urlsutil.postParams_SPA3000() + mIdKey + deviceId;
    }


    /**
     * Lost overrides the code. Codes 5 to 8 read normal, 3 reads fault, and 9 or any unlisted code
     * reads lost.
     */
    private void refreshUI() {
        String status;
        if (lost) {
            status = getString(R.string.all_Lost);
        } else {
            switch (deviceStatus) {
                case 0:
                    status = getString(R.string.m201等待模式);
                    break;
                case 1:
                    status = getString(R.string.m202自检模式);
                    break;
                case 2:
                    status = getString(R.string.m203保留模式);
                    break;
                case 3:
                    status = getString(R.string.all_Fault);
                    break;
                case 4:
                    status = getString(R.string.m205Flash模式);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    status = getString(R.string.all_Normal);
                    //正常
                    break;
                case 9:
                    status = getString(R.string.all_Lost);
                    //通信丢失
                    break;
                default:
                    //通信丢失
                    status = getString(R.string.all_Lost);
                    break;
            }
        }
        tvDeviceStatus.setText(status);
        tvTitle.setText(deviceAilas);
        tvSnValue.setText(deviceId);

        // With no model extra, the layout's own text stays until initData sets the equipment type.
        if (!TextUtils.isEmpty(model)) {
            tvModelValue.setText(model);
        }
    }


    /**
     * The detail, params, control, edit and log taps are blocked with a toast under the same demo
     * test used in initVeiws.
     */
    @OnClick({R.id.ivLeft, R.id.btnback, R.id.txData, R.id.btnadvance, R.id.ll_power, R.id.fl_full
            , R.id.ll_all_params, R.id.ll_control, R.id.ll_edit, R.id.ll_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnback:
                // btnback steps the date through plusDate and btnadvance through minusDate, by the
                // unit set in index.
                plusDate();
                break;
            case R.id.btnadvance:
                minusDate();
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.fl_full:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // The detail screen receives only the id and the alias.
                Intent intent = new Intent(this, Spa3000DateDeticalActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("id", deviceId);
                mBundle.putString("deviceAilas", deviceAilas);
                intent.putExtras(mBundle);
                startActivity(intent);
                break;
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.ll_all_params:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                showParams();
                break;
            case R.id.ll_control:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // Control needs the serial number from a loaded paramsBean, so the tap does
                // nothing before initData succeeds.
                if (paramsBean == null) {
                    return;
                }
                Intent intent1 = new Intent(this, Spa3000SetActivity.class);
                Bundle mBundle1 = new Bundle();
                mBundle1.putString("serialNum", paramsBean.getSpaDetailBean().getSerialNum());
                intent1.putExtras(mBundle1);
                startActivity(intent1);
                break;
            case R.id.ll_edit:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // The edit screen receives storageType under "invType"; a rename or deletion comes
                // back through the EventBus handlers below.
                Intent intent2 = new Intent(this, EditDeviceActivity.class);
                intent2.putExtra("deviceId", deviceId);
                intent2.putExtra("deviceType", deviceBeanType);
                intent2.putExtra("invType", storageType);
                intent2.putExtra("deviceAilas", deviceAilas);
                startActivity(intent2);
                break;
            case R.id.ll_log:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // Opens the event list for this device, passing the value 4 unchanged.
                OverViewEventActivity.jumpActivity(this, deviceId, 4);
                break;
        }
    }


    /**
     * Offers the current mode's dataTypeKeys. The chosen position sets type and unit through
     * selectKeys, then the chart reloads for nowDate.
     */
    public void showPickView() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectKeys(options1);
                getRealTimeData(nowDate);
            }
        }).setTitleText("")
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF666666)
                .setCancelColor(0xFF666666)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();
        pvNoLinkOptions.setPicker(dataTypeKeys);
        pvNoLinkOptions.show();
    }

    /**
     * The dialog opens on today, whatever nowDate holds.
     */
    public void showTimePickView() {
        Calendar calendar = Calendar.getInstance();
        try {
            new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                // 注意monthofyear是从0开始的
                String dateDay = year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                        + "-" + ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth);
                // The picked day is zero-padded: monthOfYear 2 and dayOfMonth 5 give "-03-05"
                // after the year. A day that fails to parse, or that isFutureTime reports as
                // future, leaves nowDate unchanged.
                Date day = MyUtils.getParseDate(sourceFormat, dateDay);
                if (day == null) {
                    return;
                }
                boolean futureTime = MyUtils.isFutureTime(this, day);
                if (futureTime) {
                    return;
                }
                nowDate = dateDay;
                getRealTimeData(nowDate);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                @Override
                protected void onStop() {

                }
            }.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reformats the text with the current source and target patterns; if MyUtils returns empty,
     * the header keeps its old text.
     */
    private void setTime(String nowDate) {
        String machineDateNew = MyUtils.getParseDate(sourceFormat, nowDate, targetFormat);
        if (!TextUtils.isEmpty(machineDateNew)) {
            txData.setText(machineDateNew);
        }
    }

    /**
     * Parses the full nowDate and moves back one day, month or year by index; index 4 has no case,
     * so total mode never changes. The new date is stored and loaded only when isFutureTime
     * returns false.
     */
    private void minusDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date date = null;

        try {
            date = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取当前的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        switch (index) {
            case 1:
                //天
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                try {
                    boolean futureTime = MyUtils.isFutureTime(this, calendar.getTime());
                    if (futureTime) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                //月
                calendar.add(Calendar.MONTH, -1);
                try {
                    boolean futureTime = MyUtils.isFutureTime(this, calendar.getTime());
                    if (futureTime) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                //年
                calendar.add(Calendar.YEAR, -1);
                try {
                    boolean futureTime = MyUtils.isFutureTime(this, calendar.getTime());
                    if (futureTime) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Moves forward one day, month or year by index. When MyUtils.isFutureTime returns true for
     * the new date, the step is dropped and nowDate stays the same. In month mode the day part is
     * kept and only the month advances, so the stored value stays yyyy-MM-dd.
     */
    private void plusDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // If parsing fails, date stays the current time, so the step starts from today.
        Date date = new Date();

        try {
            date = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取当前的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        switch (index) {
            case 1:
                //天
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                try {
                    boolean futureTime = MyUtils.isFutureTime(this, calendar.getTime());
                    if (futureTime) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                //月
                calendar.add(Calendar.MONTH, 1);

                try {
                    boolean futureTime = MyUtils.isFutureTime(this, calendar.getTime());
                    if (futureTime) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                //年
                calendar.add(Calendar.YEAR, 1);
                try {
                    boolean futureTime = MyUtils.isFutureTime(this, calendar.getTime());
                    if (futureTime) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * The sticky post stays in EventBus, so the params screen receives it after it starts and
     * registers. Nothing happens until paramsBean has loaded.
     */
    private void showParams() {
        if (paramsBean == null) {
            return;
        }
        EventBus.getDefault().postSticky(paramsBean);
        jumpTo(Spa3000ParamsActivity.class, false);
    }


    /**
     * Both callbacks dismiss the loading dialog and end the refresh spinner before anything else.
     */
    private void initData() {
        Mydialog.Show(this, "");
        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject object = new JSONObject(json);
                    // The result 1 parses "obj"; any other result goes to the msg check below.
                    boolean result = object.getInt("result") == 1;
                    if (result) {
                        Gson gson = new Gson();
                        paramsBean = gson.fromJson(object.getJSONObject("obj").toString()
                                , SPA3000ParamsBean.class);
                        MixDetailBean mixDetailBean = paramsBean.getSpaDetailBean();
                        String equipmentType = paramsBean.getSpaBean().getEquipmentType();
                        tvModelValue.setText(equipmentType);

                        // Energy switches to MWh at 10000: for example, 15000 gives divide(15000,
                        // 1000, 2) = 15.0 MWh, while 9999.9 is shown as is in kWh.
                        double eleToday = mixDetailBean.getEdischarge1Today();
                        double eleTotal = mixDetailBean.getEdischarge1Total();
                        SpannableStringBuilder spEleTody = eleToday >= 1e4 ?
                                SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser))
                                        .append(" ")
                                        .append("\n")
                                        .append(String.valueOf(divide(eleToday, 1000, 2)))
                                        .setBold(false)
                                        .append("MWh")
                                        .setProportion(0.8f)
                                        .create()
                                :
                                SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser))
                                        .append(" ")
                                        .append("\n")
                                        .append(String.valueOf(eleToday))
                                        .setBold(false)
                                        .append("kWh")
                                        .setProportion(0.8f)
                                        .create();
                        tvEleToday.setText(spEleTody);


                        SpannableStringBuilder spEleTotal = eleTotal >= 1e4 ?
                                SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity))
                                        .append(" ")
                                        .append("\n")
                                        .append(String.valueOf(divide(eleTotal, 1000, 2)))
                                        .setBold(false)
                                        .append("MWh")
                                        .setProportion(0.8f)
                                        .create()
                                :SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity))
                                .append(" ")
                                .append("\n")
                                .append(String.valueOf(eleTotal))
                                .setBold(false)
                                .append("kWh")
                                .setProportion(0.8f)
                                .create();
                        tvEleTotal.setText(spEleTotal);


                        // This local current holds the SOC and hides the ring-percent field of the
                        // same name inside this block.
                        float current = mixDetailBean.getSoc();
                        // The gauge scale is 0 to 100, matching an SOC percent.
                        battaryView.setMaxElectricity(100);

                        // The SOC gauge counts up 1 per 10 ms: a SOC of 80 takes 80 ticks, about
                        // 0.8 s. Because the comparison is against a float, a SOC of 80.5 stops at
                        // 81. Steps are posted as what=1 for callBack, from 0 on each load.
                        if (socTimer != null) {
                            socTimer.cancel();
                        }
                        progress = 0;
                        mHandler.obtainMessage(1, 0).sendToTarget();
                        // The task cancels the timer it captured, so it stops its own thread even
                        // after socTimer is replaced by a later load.
                        Timer timer = new Timer();
                        socTimer = timer;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (progress < current) {
                                    progress++;
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = progress;
                                    mHandler.sendMessage(message);
                                } else {
                                    timer.cancel();
                                }

                            }
                        }, 0, 10);
                    } else {
                        // The JSON is parsed again to read "msg"; only "502" shows a toast, and
                        // other failures stay silent.
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String msg = jsonObject.getString("msg");
                            if (msg.equals("502")) {
                                toast(R.string.storage_none);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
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

    //天产生能量接口
    private void initString() {
        // The four chart base URLs are fetched once; getRealTimeData appends the query for each
        // request.
        dayUrl = Urlsutil.postDayLine_SPA3000();
        monthUrl = Urlsutil.getMonthPac_SPA3000();
        yearUrl = Urlsutil.getYearPac_SPA3000();
        totalUrl = Urlsutil.getTotalPac_SPA3000();

        // The day-mode picker list is built before selectKeys reads a title from it by position.
        dataTypeKeys = new ArrayList<>();
        for (int unit : list1) {
            dataTypeKeys.add(getString(unit));
        }
        // Starts on the last day-mode entry: position 7 gives type 8 and unit %, so the first
        // chart requested is type 8.
        selectKeys(list1.length - 1);
        // nowDate already holds today here, because initVeiws ran before initIntent.
        realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are dropped so queued timer steps do not reach callBack after
        // the views are unbound.
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Switching mode refills the picker list, shows or hides the date row, and swaps in a bar
     * chart when leaving day mode; it then resets to the first entry and today, and reloads. For
     * example, day to month runs addBarChart, sets index 2, fills list2, then type 1 with unit
     * kWh.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        dataTypeKeys.clear();
        switch (checkedId) {
            case R.id.radio_button11:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                index = 1;
                mUnit = "W";
                // Day mode always recreates the line chart, even when already in day mode, and
                // shows the type row.
                addLineChart();
                for (int anA : list1) {
                    dataTypeKeys.add(getString(anA));
                }
                llPower.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button22:
                for (int anA : list2) {
                    dataTypeKeys.add(getString(anA));
                }
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // A new bar chart is needed only when leaving day mode; month, year and total
                // share the same one.
                if (index == 1) {
                    addBarChart();
                }
                index = 2;
                mUnit = "kWh";
                break;
            case R.id.radio_button33:
                for (int anA : list3) {
                    dataTypeKeys.add(getString(anA));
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
                for (int anA : list4) {
                    dataTypeKeys.add(getString(anA));
                }

                // Total mode sends no date, so the date row is hidden.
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
        // type resets to 1 and selectKeys sets the unit from index, replacing the mUnit set above.
        selectKeys(0);
        String unit = mapUnit.get(mUnit);
        unit = unit == null ? "" : unit;
        String unitResult = String.format("%1$s (%2$s)", unit, mUnit);
        powerUnits.setText(unitResult);
        Date curData = new Date();
        // The date resets to today on every mode change.
        nowDate = sdf.format(curData);
        getRealTimeData(nowDate);
    }

    /**
     * The parameter hides the field: month and year modes shorten only this copy, so the URL and
     * header use the short form while the field keeps the full date for plusDate and minusDate.
     * Month mode reads split[1], so the date text must contain a dash.
     */
    private void getRealTimeData(String nowDate) {
        String[] split = nowDate.split("-");
        switch (index) {
            case 1:
                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;
                setLineChart(realTimeDataUrl);
                break;
            case 2:
                sourceFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                targetFormat = new SimpleDateFormat("MM-yyyy", Locale.getDefault());
                // The month query sends year and month, for example yyyy-MM taken from the first
                // two parts.
                realTimeDataUrl = monthUrl + mIdKey + deviceId + "&date=" + (split[0] + "-" + split[1]) + "&type=" + type;
                nowDate = split[0] + "-" + split[1];
                setBarChart(realTimeDataUrl);
                break;
            case 3:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                realTimeDataUrl = yearUrl + mIdKey + deviceId + "&date=" + split[0] + "&type=" + type;
                nowDate = split[0];
                setBarChart(realTimeDataUrl);
                break;
            case 4:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // Total mode sends no date, but the header still shows the year.
                realTimeDataUrl = totalUrl + mIdKey + deviceId + "&type=" + type;
                nowDate = split[0];
                setBarChart(realTimeDataUrl);
                break;
            default:
                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                break;
        }
        // The header is refreshed with the patterns just chosen for this mode.
        setTime(nowDate);
    }

    /**
     * Sets type to position plus one and the unit. In day mode, position 6 gives type 7 and unit
     * V; every other mode uses kWh. It throws if the position is outside dataTypeKeys.
     */
    private void selectKeys(int position) {
        type = position + 1;
        switch (index) {
            case 1:
                switch (type) {
                    case 7:

                        mUnit = "V";
                        break;
                    case 8:

                        mUnit = "%";
                        break;
                    default:

                        mUnit = "W";
                        break;
                }
                break;
            case 2:

                mUnit = "kWh";
                break;
            case 3:

                mUnit = "kWh";
                break;
            case 4:

                mUnit = "kWh";
                break;
            default:

                mUnit = "kWh";
                break;
        }
        String unit = mapUnit.get(mUnit);
        unit = unit == null ? "" : unit;
        String unitResult = String.format("%1$s (%2$s)", unit, mUnit);
        powerUnits.setText(unitResult);
        // The title comes from the list of the current mode, so onCheckedChanged must refill it
        // before calling here.
        tvPower.setText(dataTypeKeys.get(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        // Runs on the main thread after the edit screen posts the new name, and updates the title.
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        // A deletion event closes this screen.
        finish();
    }

    @Override
    public void callBack(Message msg) {
        // Exceptions such as a message carrying the wrong obj type are caught and printed, so a
        // bad message only skips its update.
        try {
            switch (msg.what) {
                case 1:
                    String battaryPercent = "SOC:" + msg.obj + "%";
                    if (tvBattaryPercent != null) {
                        tvBattaryPercent.setText(battaryPercent);
                    }
                    if (battaryView != null) {
                        // The obj is an Integer, because the SOC timer posts the boxed int
                        // progress.
                        battaryView.setElectricity((int) msg.obj);
                    }
                    break;
                case 2:
                    // Case 2 reads the SOC text from paramsBean but takes the gauge value from a
                    // Float obj, so both must be present.
                    battaryPercent = "SOC:" + paramsBean.getSpaDetailBean().getSoc() + "%";
                    if (tvBattaryPercent != null) {
                        tvBattaryPercent.setText(battaryPercent);
                    }
                    if (battaryView != null) {
                        float temp = (float) msg.obj;
                        battaryView.setElectricity((int) temp);
                    }
                    break;
                case 3:
                    //带动画
                    int temp1 = (int) msg.obj;
                    if (roundProgressBar1 != null) {
                        roundProgressBar1.setProgress(temp1);
                    }
                    break;
                case 4:
                    // 丢失

                    if (roundProgressBar1 != null) {
                        roundProgressBar1.setProgress(0);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 11002 is handled here.
        if (requestCode == 11002) {
            EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
