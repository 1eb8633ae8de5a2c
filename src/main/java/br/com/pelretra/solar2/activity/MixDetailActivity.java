/*
 * Shows the live state and history of one mix storage device, chosen by the intent extras.
 * initData loads its parameters (SOC, today and total energy). getMixSysStatus loads the power
 * flows that drive the arrow animations and the rated-power ring. setLineChart and setBarChart
 * load chart data for the chosen period. Two Timers count the SOC and the ring up in 10 ms steps
 * and post each step to mHandler, and callBack handles those what codes. index, type, nowDate and
 * mUnit are shared by the radio group, series picker and date buttons, and onCreate's call order
 * matters because later steps read state set by earlier ones.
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
import br.com.pelretra.solar2.activity.mix.MixDateDeticalActivity;
import br.com.pelretra.solar2.activity.mix.MixParamsActivity;
import br.com.pelretra.solar2.activity.mix.MixSetActivity;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;
import br.com.pelretra.solar2.bean.mix.MixDetailBean;
import br.com.pelretra.solar2.bean.mix.MixParamsBean;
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
 * Acts as its own listener for the period RadioGroup and as the BaseHandlerCallBack given to
 * NoLeakHandler, so timer steps and period changes both end up in methods of this class.
 */
public class MixDetailActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener, BaseHandlerCallBack {
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.btnback)
    FrameLayout btnback;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    @BindView(R.id.tv_battary_percent)
    TextView tvBattaryPercent;
    @BindView(R.id.tv_charging_status)
    TextView tvChargingStaus;
    @BindView(R.id.tv_charge_power)
    TextView tvChargePower;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_take_status)
    TextView tvTakeStatus;
    @BindView(R.id.tv_take_power)
    TextView tvTakePower;
    @BindView(R.id.tv_electric_status)
    TextView tvElectricStatus;
    @BindView(R.id.tv_electric_power)
    TextView tvElectricPower;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.group_point_1)
    Group groupPoint1;
    @BindView(R.id.group_right_2)
    Group groupRight2;
    @BindView(R.id.group_point_2)
    Group groupPoint2;
    @BindView(R.id.group_point_3)
    Group groupPoin3;
    @BindView(R.id.group_down_4)
    Group groupDown4;
    @BindView(R.id.group_down_1)
    Group groupDown1;

    /**
     * 光伏发电↓
     */
    @BindView(R.id.ivInv1Right21)
    ImageView ivInv1Right21;
    /**
     * 光伏发电↓
     */
    @BindView(R.id.ivInv1Right22)
    ImageView ivInv1Right22;
    /**
     * 光伏发电↓
     */
    @BindView(R.id.ivInv1Right23)
    ImageView ivInv1Right23;
    /**
     * 光伏断开↑
     */
    @BindView(R.id.ivInv1Point21)
    ImageView ivInv1Point21;
    /**
     * 光伏断开↑
     */
    @BindView(R.id.ivInv1Point22)
    ImageView ivInv1Point22;
    /**
     * 光伏断开↑
     */
    @BindView(R.id.ivInv1Point23)
    ImageView ivInv1Point23;


    /**
     * 负载消耗↓
     */
    @BindView(R.id.ivAmeterDown11)
    ImageView ivAmeterDown11;
    /**
     * 负载消耗↓
     */
    @BindView(R.id.ivAmeterDown12)
    ImageView ivAmeterDown12;
    /**
     * 负载消耗↓
     */
    @BindView(R.id.ivAmeterDown13)
    ImageView ivAmeterDown13;
    /**
     * 负载断开↑
     */
    @BindView(R.id.ivAmeterPoint11)
    ImageView ivAmeterPoint11;
    /**
     * 负载断开↑
     */
    @BindView(R.id.ivAmeterPoint12)
    ImageView ivAmeterPoint12;
    /**
     * 负载断开↑
     */
    @BindView(R.id.ivAmeterPoint13)
    ImageView ivAmeterPoint13;

    /**
     * 馈电功率左↑
     */
    @BindView(R.id.ivAmeterDown41)
    ImageView ivAmeterDown41;
    /**
     * 馈电功率左↑
     */
    @BindView(R.id.ivAmeterDown42)
    ImageView ivAmeterDown42;
    /**
     * 馈电功率左↑
     */
    @BindView(R.id.ivAmeterDown43)
    ImageView ivAmeterDown43;
    /**
     * 馈电功率→
     */
    @BindView(R.id.ivAmeterPoint41)
    ImageView ivAmeterPoint41;
    /**
     * 馈电功率→
     */
    @BindView(R.id.ivAmeterPoint42)
    ImageView ivAmeterPoint42;
    /**
     * 馈电功率→
     */
    @BindView(R.id.ivAmeterPoint43)
    ImageView ivAmeterPoint43;

    /**
     * Left-pointing arrow set used only by animMixDisCharge, which pulses the three views in
     * reverse order.
     */
    @BindView(R.id.ivInv1Left21)
    ImageView mIvInv1Left21;
    @BindView(R.id.ivInv1Left22)
    ImageView mIvInv1Left22;
    @BindView(R.id.ivInv1Left23)
    ImageView mIvInv1Left23;
    /**
     * 取电功率↓
     */
    @BindView(R.id.ivInvTop41)
    ImageView mIvInvTop41;
    /**
     * 取电功率↓
     */
    @BindView(R.id.ivInvTop42)
    ImageView mIvInvTop42;
    /**
     * 取电功率↓
     */
    @BindView(R.id.ivInvTop43)
    ImageView mIvInvTop43;


    @BindView(R.id.groupInvTop4)
    Group mGroupInvTop4;
    @BindView(R.id.groupBatLeft)
    Group mGroupBatLeft;
    /**
     * Pull to refresh re-runs initData only, so it refreshes SOC and energy totals but not the
     * power flows or the chart.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Base endpoints for the four chart periods; getRealTimeData picks one by index and appends
     * the mixId key, the date and the type.
     */
    private String dayUrl;
    private String monthUrl;
    private String yearUrl;
    private String totalUrl;
    private String realTimeDataUrl;
    /**
     * Only one chart is attached to chartsview at a time: addLineChart and addBarChart empty the
     * container and then create the chart for their own field.
     */
    private LineChart lineChart;
    private BarChart barChart;
    /**
     * Labels for the series picker, refilled from list1 to list4 on every period change. Picker
     * position p becomes request type p + 1 in selectKeys.
     */
    private List<String> dataTypeKeys;
    private List<ArrayList<Entry>> dataListLine;
    private List<List<BarEntry>> dataListBar;
    /**
     * Parameters endpoint with the device id appended, read by initData on create and on each pull
     * to refresh.
     */
    private String dataUrl;
    /**
     * Null until initData gets result 1; showParams and the control button return early while it
     * is null.
     */
    private MixParamsBean paramsBean;
    private String deviceId;
    private String datalogSn;
    private String deviceAilas;
    private String deviceBeanType;
    private String model;
    /**
     * Formats today's date for nowDate; used on create and each time the period changes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The starting value 3 never reaches a request: initString calls selectKeys(9) first, which
     * sets type to 10 before realTimeDataUrl is built.
     */
    private int type = 3;
    private Unbinder bind;
    /**
     * SOC animation counter. It is reset on each params load, so a new count starts from 0.
     */
    private int progress;
    /**
     * Kept so that a reload can cancel a count still running before a new one starts; otherwise
     * two timers would step the same counter.
     */
    private Timer socTimer;
    private Timer ringTimer;
    /**
     * Counter for the rated-power ring animation; it restarts from 0 on each load.
     */
    private int proggress2;
    /**
     * Target for the ring animation in percent of rated power, read by the ring TimerTask on each
     * tick.
     */
    private double current;
    private int storageType;
    private String storageTypeStr;
    /**
     * Held as yyyy-MM-dd in every period; getRealTimeData trims a copy for the URL and the label,
     * and this field keeps the full day.
     */
    private String nowDate;
    private NoLeakHandler mHandler;
    private int deviceStatus;
    /**
     * Parse and display patterns used by setTime and the date picker. getRealTimeData swaps them
     * per period so the trimmed date string matches sourceFormat.
     */
    private SimpleDateFormat sourceFormat;
    private SimpleDateFormat targetFormat;
    /**
     * Chart period: 1 day (line chart), 2 month, 3 year, 4 total (bar charts). It picks the URL,
     * the date step and the unit rule.
     */
    private int index = 1;
    /**
     * Query key placed before the device id in every chart URL and in dataUrl.
     */
    private String mIdKey = "&mixId=";
    private String plantId;
    /**
     * From the intent; when true the status reads as lost, the ring stays at 0 and all flow arrows
     * and power values are cleared.
     */
    private boolean lost;


    /**
     * Day-chart series. selectKeys depends on this order: positions 0 and 1 (types 1 and 2) use
     * unit V, position 9 (type 10) uses %, and every other position uses W.
     */
    private int[] list1 = {
            R.string.m159PV1电压,
            R.string.m160PV2电压,
            R.string.m157PV1功率,
            R.string.mPV2功率,
            R.string.storagedps_list1_item1,
            R.string.storagedps_list1_item2,
            R.string.m逆变器功率,
            R.string.m237用户侧功率,
            R.string.m238电网侧功率,
            R.string.m161电池的SOC,
    };
    /**
     * Month-chart series; selectKeys shows kWh for every position in periods 2 to 4.
     */
    private int[] list2 = {
            R.string.storagedps_list2_item1,
            R.string.storagedps_list2_item2,
            R.string.storagedps_list2_item3
    };
    private int[] list3 = {R.string.storagedps_list3_item1,
            R.string.storagedps_list3_item2,
            R.string.storagedps_list3_item3,};
    /**
     * Series for the total period, also shown in kWh; this period hides the date row.
     */
    private int[] list4 = {
            R.string.m170Pv的总充电量,
            R.string.m172电池总的充电量,
            R.string.m173电池总的放电量,
    };
    /**
     * Current unit symbol, also the key into mapUnit for the label beside it.
     */
    private String mUnit="W";
    /**
     * Maps a unit symbol to its localized label; powerUnits shows "label (symbol)", and a missing
     * label leaves only " (symbol)".
     */
    private Map<String, String> mapUnit;
    /**
     * Three staggered fades, one per arrow in a set of three, loaded once in initAnim and shared
     * by all arrow sets.
     */
    private Animation mAnimAlpah2;
    private Animation mAnimAlpah1;
    private Animation mAnimAlpah3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_detail);
        bind = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; it receives the rename and delete events
        // handled below.
        EventBus.getDefault().register(this);
        String powerTitle = getString(R.string.m491功率);
        String energyTitle = getString(R.string.m产生能量);
        String tabTitle = powerTitle+" | "+energyTitle;
        // The tab strip holds one tab whose text joins the power and energy titles.
        tlTab.removeAllTabs();
        TabLayout.Tab tab;
        tab = tlTab.newTab();
        tab.setText(tabTitle);
        tlTab.addTab(tab);
        // Start in day format to match index 1, so the first setTime call shows the day pattern.
        sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // initUnit must come before initIntent, because initString calls selectKeys, which reads
        // mapUnit.
        initUnit();
        // initVeiws sets nowDate and creates mHandler; initIntent and initData rely on both.
        initVeiws();
        // Reads the extras and builds dataUrl and realTimeDataUrl, which initData and
        // initRealTimeData need next.
        initIntent();
        initData();
        // Animations are loaded before getMixSysStatus is called, so its callback finds them
        // ready.
        initAnim();
        initRealTimeData();
        getMixSysStatus();
    }

    /**
     * Labels for the five unit symbols that selectKeys and onCheckedChanged can set.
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
     * Posts plantId and mixId; only result 1 reaches initMixAnimAndUi. Other results, parse errors
     * and login errors leave the flow section as it is.
     */
    private void getMixSysStatus() {
        PostUtil.post(new Urlsutil().postMixSystemStatus, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("mixId", deviceId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result == 1) {
                        String keyArray = object.getJSONObject("obj").toString();
                        Gson gson = new Gson();
                        MixStatusBean mixBean = gson.fromJson(keyArray, MixStatusBean.class);
                        initMixAnimAndUi(mixBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMsg) {

            }
        });
    }

    /**
     * Fills the flow section from one status reply: battery direction, PV power and rated-power
     * ring, load, and grid direction. The lost block runs last and overrides what came before.
     */
    private void initMixAnimAndUi(MixStatusBean mixBean) {
        //        充电功率大于0显示充电动画，放电功率大于0显示放电动画
        if (mixBean.getChargePower() > 0) {
            tvChargingStaus.setText(R.string.m265充电功率);
            SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getChargePower())).setBold(true).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.8f).create();
            tvChargePower.setText(builder);
            animMixCharge();
        } else if (mixBean.getPdisCharge1() > 0) {
            tvChargingStaus.setText(R.string.m266放电功率);
            SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getPdisCharge1())).setBold(true).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.8f).create();
            tvChargePower.setText(builder);
            animMixDisCharge();
        } else {
            tvChargingStaus.setText(R.string.m265充电功率);
            SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(String.valueOf(0)).setBold(true).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.8f).create();
            tvChargePower.setText(builder);
            animMixNoCharge();
        }

        // Live PV power is drawn unbolded at a smaller proportion than the other values.
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getPpv())).setBold(false).append("w")
                .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.5f).create();
        tvCurrentPower.setText(builder);
        String pMax = getString(R.string.m189额定功率) + " (W):" + MyUtils.double2String(mixBean.getpMax(), 1);
        tvRatePower.setText(pMax);
        // Live PV power as a percent of rated power. For example, ppv 1500 and pMax 3000 give 50.
        // The ring then climbs one step per 10 ms tick, so about 500 ms in all. With no rated
        // power it stays at 0.
        current = mixBean.getpMax() == 0 ? 0 : (mixBean.getPpv() * 100 / mixBean.getpMax());

        if (!lost) {
            // proggress2 restarts from 0 on each call, and an earlier count is stopped. The timer
            // is cancelled once the counter reaches current. Each step goes to the handler as
            // what=3 because this runs on the Timer thread.
            if (ringTimer != null) {
                ringTimer.cancel();
            }
            proggress2 = 0;
            // what=4 sets the ring to 0 before the new count starts, so a lower value does not
            // appear to jump from the old one.
            mHandler.sendEmptyMessage(4);
            Timer timer = new Timer();
            ringTimer = timer;
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    if (proggress2 < current) {
                        proggress2++;

                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = proggress2;
                        mHandler.sendMessage(msg);

                    } else {
                        timer.cancel();
                    }
                }
            }, 0, 10);
        } else {
            // Offline devices get a ring reset to 0 and no counting timer.
            Message msg = new Message();
            msg.what = 4;
            mHandler.sendMessage(msg);
        }

        //        光伏功率，大于0显示光伏动画
        if (mixBean.getPpv()> 0) {
            animMixPpv();
        } else {
            animMixNoPpv();
        }
//         负载消耗，大于0显示动画
        if (mixBean.getpLocalLoad()> 0) {
            animMixUserLoad();
        } else {
            animMixNoLoad();
        }

        SpannableStringBuilder builder1 = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getpLocalLoad())).setBold(true).append("w")
                .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.8f).create();
        tvTakePower.setText(builder1);
        tvTakeStatus.setText(R.string.m211用电功率);

        // Export is tested before import, so if both are above zero only the export value and its
        // arrows appear.
        if (mixBean.getPactogrid() > 0) {
            tvElectricStatus.setText(R.string.m262馈电功率);
            SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getPactogrid())).setBold(true).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.8f).create();
            tvElectricPower.setText(builder2);
            animMixPacToGrid();
        } else if (mixBean.getPactouser() > 0) {
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixBean.getPactouser())).setBold(true).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.8f).create();
            tvElectricPower.setText(builder2);
            animMixGridToPac();
        } else {
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(String.valueOf(0)).setBold(true).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.5f).create();
            tvElectricPower.setText(builder2);
            animMixNoGrid();
        }

        // Must stay after every branch above: it clears all arrow sets and overwrites the four
        // power texts with 0.0.
        if (lost) {
            animMixNo();
            SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder("0.0").setBold(false).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.8f).create();
            SpannableStringBuilder builder3 = SpanableStringUtils.getSpanableBuilder("0.0").setBold(true).append("w")
                    .setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color)).setProportion(0.8f).create();
            tvCurrentPower.setText(builder2);
            tvChargePower.setText(builder3);
            tvTakePower.setText(builder3);
            tvElectricPower.setText(builder3);
        }

    }

    /**
     * Charging: shows the right-pointing battery arrows, hides the idle set and the discharge set,
     * and pulses the three arrows one after another.
     */
    private void animMixCharge() {
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Point21, ivInv1Point22, ivInv1Point23, mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Right21, ivInv1Right22, ivInv1Right23);
        ivInv1Right21.startAnimation(mAnimAlpah1);
        ivInv1Right22.startAnimation(mAnimAlpah2);
        ivInv1Right23.startAnimation(mAnimAlpah3);
    }

    /**
     * Discharging: starts the animations from the last arrow, so the pulse travels the opposite
     * way to the charging arrows.
     */
    private void animMixDisCharge() {
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Point21, ivInv1Point22, ivInv1Point23, ivInv1Right21, ivInv1Right22, ivInv1Right23);
        MyUtils.showAllView(mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        mIvInv1Left23.startAnimation(mAnimAlpah1);
        mIvInv1Left22.startAnimation(mAnimAlpah2);
        mIvInv1Left21.startAnimation(mAnimAlpah3);
    }

    /**
     * Idle battery state: clears any running animation first, then hides both arrow sets and shows
     * the point set.
     */
    private void animMixNoCharge() {
        MyUtils.clearAnim(ivInv1Right21, ivInv1Right22, ivInv1Right23, mIvInv1Left23, mIvInv1Left22, mIvInv1Left21);
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Right21, ivInv1Right22, ivInv1Right23, mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Point21, ivInv1Point22, ivInv1Point23);
    }


    //    负载消耗动画
    private void animMixUserLoad() {
        // Load arrows replace the idle point set for this flow and pulse in order 1, 2, 3.
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
        MyUtils.showAllView(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        ivAmeterDown11.startAnimation(mAnimAlpah1);
        ivAmeterDown12.startAnimation(mAnimAlpah2);
        ivAmeterDown13.startAnimation(mAnimAlpah3);
    }

    /**
     * Clears the load animations before hiding those arrows, then shows the idle point set.
     */
    private void animMixNoLoad() {
        MyUtils.clearAnim(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.showAllView(ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
    }

    //    馈电功率动画
    private void animMixPacToGrid() {
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43, mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.showAllView(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        ivAmeterDown41.startAnimation(mAnimAlpah1);
        ivAmeterDown42.startAnimation(mAnimAlpah2);
        ivAmeterDown43.startAnimation(mAnimAlpah3);
    }

    /**
     * Import: top arrows pulse in reverse order, starting from the third view.
     */
    private void animMixGridToPac() {
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43, ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(mIvInvTop41, mIvInvTop42, mIvInvTop43);
        mIvInvTop43.startAnimation(mAnimAlpah1);
        mIvInvTop42.startAnimation(mAnimAlpah2);
        mIvInvTop41.startAnimation(mAnimAlpah3);
    }

    /**
     * No grid flow: clears both grid arrow sets, hides them and shows the idle point set.
     */
    private void animMixNoGrid() {
        MyUtils.clearAnim(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43, mIvInvTop43, mIvInvTop42, mIvInvTop41);
        MyUtils.hideAllView(View.INVISIBLE, mIvInvTop41, mIvInvTop42, mIvInvTop43, ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43);
    }

    /**
     * Used for offline devices; resets every flow to its idle display.
     */
    private void animMixNo() {
        animMixNoCharge();
        animMixNoPpv();
        animMixNoGrid();
        animMixNoLoad();

    }


    private void animAmterPpv() {//无光伏动画

    }

    private void animMixPpv() {//有光伏

    }

    private void animMixNoPpv() {

    }

    /**
     * First chart load: realTimeDataUrl is the day URL built in initString with type 10.
     */
    private void initRealTimeData() {
        setLineChart(realTimeDataUrl);
    }

    /**
     * Parses a single series: one empty list is seeded at index 0 before parsing. Errors and
     * failed requests clear the chart.
     */
    public void setLineChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {


                try {
                    JSONObject jsonObject = new JSONObject(json);
                    dataListLine = new ArrayList<>();
                    dataListLine.add(new ArrayList<Entry>());
                    dataListLine = MyUtils.parseLineChart1Data(dataListLine, jsonObject, 1);
                    MyUtils.setLineChartData(MixDetailActivity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line},
                            new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);

                } catch (Exception e) {
                    e.printStackTrace();
                    lineChart.clear();
                }
            }

            @Override
            public void error(String error) {
                lineChart.clear();
            }
        });
    }

    /**
     * Bar counterpart of setLineChart, with one series. Failures clear the chart.
     */
    public void setBarChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    dataListBar = new ArrayList<>();
                    dataListBar.add(new ArrayList<BarEntry>());
                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, jsonObject, 1);
                    MyUtils.setBarChartData(MixDetailActivity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal},
                            new int[]{R.color.chart_green_click}, 1);

                } catch (Exception e) {
                    e.printStackTrace();
                    barChart.clear();
                }
            }

            @Override
            public void error(String error) {
                barChart.clear();
            }
        });
    }

    /**
     * Divides through BigDecimal built from Double.toString, so the decimal value is rounded
     * instead of binary fractions. Example: divide(12345.0, 1000, 2) gives 12.345, rounded half up
     * to 12.35.
     */
    public double divide(double v1, int v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * Sets the starting screen: placeholder energy texts at 0 kWh, today's date in the label, the
     * handler, and the line chart for the day period.
     */
    private void initVeiws() {
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvRight.setVisibility(View.INVISIBLE);
        rgDate.setOnCheckedChangeListener(this);
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser)).append(" ").append("\n")
                .append(String.valueOf(0)).setBold(false).append("kWh").setProportion(0.8f).create();
        tvEleToday.setText(builder);
        SpannableStringBuilder builder1 = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity)).append(" ").append("\n")
                .append(String.valueOf(0)).setBold(false).append("kWh").setProportion(0.8f).create();
        tvEleTotal.setText(builder1);
        Date date = new Date();
        // nowDate starts as today; setTime then shows it in dd-MM-yyyy through the day formats set
        // in onCreate.
        nowDate = sdf.format(date);
        setTime(nowDate);

        // Created before initIntent and initData, whose SOC timer posts to it.
        mHandler = new NoLeakHandler(this);
        addLineChart();

        // This same flag pair also makes the params, log, edit, full-screen and control clicks
        // show a toast instead of acting.
        if (Cons.isflag && !Constant.isOss2Server) {
            MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }
        tvBattaryPercent.setText("SOC:" + "0%");
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Refresh reloads only the parameters; initData stops the spinner on both success and
        // error.
        mSwipeRefresh.setOnRefreshListener(this::initData);
    }

    /**
     * Swaps in a new LineChart that fills chartsview; any bar chart is removed from the container
     * first.
     */
    private void addLineChart() {
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(linLayoutParam);
        chartsview.addView(lineChart);
        // Styling is applied after the chart is added, through MyUtils.initLineChart with fixed
        // colours and string ids.
        initLineChart();
    }

    private void initLineChart() {
        MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        lineChart.setScaleXEnabled(true);
    }

    private void initBarChart() {
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.white, true, R.color.grid_bg_white, true, R.color.white,
                R.color.highLightColor, true, R.string.m4, R.string.m5);
    }

    /**
     * Called by onCheckedChanged only when leaving the day period, so moving between month, year
     * and total keeps the same bar chart.
     */
    public void addBarChart() {
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(linLayoutParam);
        chartsview.addView(barChart);
        initBarChart();
    }

    /**
     * Reads the device extras when present; storageType and deviceStatus default to 0 and lost to
     * false. The URL, string and UI setup that follows uses these values.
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
            lost = bundle.getBoolean("lost", false);
            deviceStatus = bundle.getInt("deviceStatus");
            deviceBeanType = bundle.getString("deviceType");
            plantId = bundle.getString("plantId");
        }
        initUrlOrString();
        initString();
        refreshUI();
    }

    private void initUrlOrString() {
        Urlsutil util = new Urlsutil();

        // deviceId goes into the query as it is; initData reads this URL on create and on refresh.
        dataUrl = util.postMixParams + mIdKey + deviceId;
    }

    /**
     * lost takes priority over deviceStatus. Codes 5 to 8 read as normal; 9 and any unlisted code
     * read as lost.
     */
    private void refreshUI() {
        String status = "";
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
                    break;
                case 9:
                    status = getString(R.string.all_Lost);
                    break;
                default:
                    status = getString(R.string.all_Lost);
            }
        }
        tvDeviceStatus.setText(status);

        tvTitle.setText(deviceAilas);
        // The serial-number field shows the device id from the extras.
        tvSnValue.setText(deviceId);
        if (!TextUtils.isEmpty(model)) {
            // The model from the extras is only a placeholder; initData overwrites this field with
            // innerVersion on success.
            tvModelValue.setText(model);
        }
    }

    /**
     * Loads the parameters, shows today and total energy, and starts the SOC count. The spinner
     * and the refresh indicator are cleared on both paths.
     */
    private void initData() {
        Mydialog.Show(this, "");
        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                // Null after ButterKnife unbinds in onDestroy, so a late reply must not touch it.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        String keyArray = jsonObject.getJSONObject("obj").toString();
                        Gson gson = new Gson();
                        paramsBean = gson.fromJson(keyArray, MixParamsBean.class);
                        MixDetailBean bean = paramsBean.getMixDetailBean();
                        String innerVersion = paramsBean.getMixBean().getInnerVersion();
                        tvModelValue.setText(innerVersion);
                        double todayPac = bean.getEdischarge1Today();
                        double totalPac = bean.getEdischarge1Total();
                        SpannableStringBuilder builder = null;
                        // From 10000 kWh up the value is shown in MWh: 12345 kWh becomes 12.35 MWh
                        // through divide. Smaller values print as the raw double, for example
                        // 9999.5 kWh.
                        if (todayPac >= 10000) {
                            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser))
                                    .append(" ").append("\n").append(String.valueOf(divide(todayPac, 1000, 2))).setBold(false)
                                    .append("MWh").setProportion(0.8f).create();
                        } else {
                            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser))
                                    .append(" ").append("\n").append(String.valueOf(todayPac)).setBold(false)
                                    .append("kWh").setProportion(0.8f).create();
                        }
                        tvEleToday.setText(builder);
                        SpannableStringBuilder builder1 = null;
                        if (totalPac >= 10000) {
                            builder1 = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity))
                                    .append(" ").append("\n").append(String.valueOf(divide(totalPac, 1000, 2))).setBold(false)
                                    .append("MWh").setProportion(0.8f).create();
                        } else {
                            builder1 = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity))
                                    .append(" ").append("\n").append(String.valueOf(totalPac)).setBold(false)
                                    .append("kWh").setProportion(0.8f).create();
                        }
                        tvEleTotal.setText(builder1);

                        // This local current hides the field of the same name. The SOC timer posts
                        // what=1 once per percent, every 10 ms, and stops when progress reaches
                        // the SOC. progress is reset first, so each count starts from 0.
                        float current = bean.getSoc();
                        // The battery view's scale is 0 to 100, the same range the SOC steps
                        // cover.
                        battaryView.setMaxElectricity(100);
                        if (socTimer != null) {
                            socTimer.cancel();
                        }
                        // progress is shared with the timer thread, so the reset and each tick
                        // lock on the activity.
                        synchronized (MixDetailActivity.this) {
                            progress = 0;
                        }
                        // Shows SOC 0 at once so the count visibly restarts. Example: SOC 75.5
                        // gives messages 1 to 76 over about 760 ms; on the next tick 76 < 75.5
                        // fails and the timer cancels.
                        mHandler.obtainMessage(1, 0).sendToTarget();
                        Timer timer = new Timer();
                        socTimer = timer;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                synchronized (MixDetailActivity.this) {
                                    if (progress < current) {
                                        progress++;
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = progress;
                                        mHandler.sendMessage(msg);
                                    } else {
                                        timer.cancel();
                                    }
                                }
                            }
                        }, 0, 10);
                    } else {
                        // A failed reply shows the storage_none toast only when msg is "502"; any
                        // other message is ignored.
                        try {
                            String msg = new JSONObject(json).getString("msg");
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
            public void error(String error) {
                Mydialog.Dismiss();
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The tvPower text set here is replaced by selectKeys(9), so the screen opens on the last
     * list1 item with the % unit. realTimeDataUrl needs nowDate, which initVeiws sets first.
     */
    private void initString() {
        Urlsutil util = new Urlsutil();
        dayUrl = util.postDayLineMix;
        monthUrl = util.getMixMonthPac;
        yearUrl = util.getMixYearPac;
        totalUrl = util.getMixTotalPac;
        dataTypeKeys = new ArrayList<>();
        for (int i : list1) {
            dataTypeKeys.add(getString(i));
        }
        // Overwritten at once by selectKeys(9), which also sets type and the unit label.
        tvPower.setText(dataTypeKeys.get(0));
        selectKeys(9);
        // Built after selectKeys so the first day request carries type 10, the last list1 series.
        realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;
    }

    /**
     * Unbinding nulls the bound views, which is why callBack and the refresh callbacks check for
     * null. Pending handler messages are removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each action except back, series picker and date controls is blocked by the same flag pair,
     * which shows toast m7 instead.
     */
    @OnClick({R.id.ivLeft, R.id.ll_all_params, R.id.btnback, R.id.txData, R.id.btnadvance, R.id.ll_log,
            R.id.ll_edit, R.id.fl_full, R.id.ll_control,R.id.ll_power})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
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
            // btnback moves the date forward with plusDate, and btnadvance moves it back with
            // minusDate.
            case R.id.btnback:
                plusDate();
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.btnadvance:
                minusDate();
                break;
            case R.id.ll_log:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                OverViewEventActivity.jumpActivity(this, deviceId, 3);
                break;
            case R.id.ll_edit:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                Intent intent = new Intent(this, EditDeviceActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceBeanType);
                intent.putExtra("invType", storageType);
                intent.putExtra("deviceAilas", deviceAilas);
                this.startActivity(intent);
                break;
            case R.id.fl_full:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }

                Intent toHori = new Intent(this, MixDateDeticalActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", deviceId);
                bundle1.putString("deviceAilas", deviceAilas);
                toHori.putExtras(bundle1);
                startActivity(toHori);
                break;
            case R.id.ll_control:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // The control screen needs the serial number and device type from the loaded
                // parameters, so nothing opens before initData succeeds.
                if (paramsBean == null) {
                    return;
                }
                Intent intent2 = new Intent(this, MixSetActivity.class);
                Bundle bundle = new Bundle();
                String serialNum = paramsBean.getMixDetailBean().getSerialNum();
                bundle.putString("serialNum", serialNum);
                bundle.putInt("deviceType", paramsBean.getMixBean().getDeviceType());
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Lists the current period's series; choosing one sets type and the unit and reloads the chart
     * for nowDate.
     */
    public void showPickView() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(
                    int options1, int options2, int options3, View v) {
                selectKeys(options1);
                getRealTimeData(nowDate);
            }
        }).setTitleText("").setCancelText(getString(R.string.all_no)).setSubmitText(getString(R.string.all_ok)).setTitleBgColor(0xFFFFFFFF).setTitleColor(0xFF333333)
                .setSubmitColor(0xFF666666).setCancelColor(0xFF666666).setBgColor(0xFFFFFFFF).setTitleSize(22).setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666).build();
        pickerView.setPicker(dataTypeKeys);
        pickerView.show();
    }


    /**
     * The dialog always opens on today rather than on nowDate. A chosen future date is ignored;
     * any other date becomes nowDate and reloads the chart.
     */
    public void showTimePickView() {
        Calendar mcalendar = Calendar.getInstance();
        try {
            DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                // Months arrive zero-based from DatePickerDialog, so 1 is added; month and day are
                // padded to two digits to give yyyy-MM-dd.
                String activeTime = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

                // Parsed with the current sourceFormat, which in month or year mode holds a
                // shorter pattern than the day string built above.
                Date activeDate = MyUtils.getParseDate(sourceFormat, activeTime);
                if (activeDate != null) {

                    if (MyUtils.isFutureTime(MixDetailActivity.this, activeDate)) {
                        return;
                    }
                    nowDate = activeTime;
                    getRealTimeData(activeTime);
                }
            }, mcalendar.get(Calendar.YEAR), mcalendar.get(Calendar.MONTH), mcalendar.get(Calendar.DAY_OF_MONTH)) {
                @Override
                protected void onStop() {
                }
            };
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reformats date from sourceFormat to targetFormat, for example yyyy-MM-dd to dd-MM-yyyy in
     * day mode; an empty result leaves the label unchanged.
     */
    private void setTime(String date) {
        String targetDate = MyUtils.getParseDate(sourceFormat, date, targetFormat);
        if (!TextUtils.isEmpty(targetDate)) {
            txData.setText(targetDate);
        }
    }

    /**
     * Steps nowDate back one day, month or year according to index, reloading only when the new
     * date is not in the future. Index 4 has no date to step.
     */
    private void minusDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date1 = null;
        try {
            date1 = formatter.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        // Each case repeats the same check, store and reload; only the Calendar field changes.
        switch (index) {
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                try {
                    if (MyUtils.isFutureTime(MixDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = formatter.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                calendar.add(Calendar.MONTH, -1);
                try {
                    if (MyUtils.isFutureTime(MixDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = formatter.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                calendar.add(Calendar.YEAR, -1);
                try {
                    if (MyUtils.isFutureTime(MixDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = formatter.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Moves nowDate forward by the unit of the current period. A step into the future is refused,
     * so the chart cannot go past today.
     */
    private void plusDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Starts at the current time, so if nowDate fails to parse the step counts from now.
        Date date1 = new Date();
        try {
            date1 = formatter.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        switch (index) {
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                try {
                    if (MyUtils.isFutureTime(MixDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = formatter.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                calendar.add(Calendar.MONTH, 1);
                try {
                    if (MyUtils.isFutureTime(MixDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = formatter.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                calendar.add(Calendar.YEAR, 1);
                try {
                    if (MyUtils.isFutureTime(MixDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = formatter.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            default:

                break;
        }
    }

    /**
     * Hands the loaded parameters to MixParamsActivity as a sticky event, which EventBus delivers
     * even though that screen subscribes after this post.
     */
    private void showParams() {
        if (paramsBean == null) {
            return;
        }
        EventBus.getDefault().postSticky(paramsBean);
        jumpTo(MixParamsActivity.class, false);
    }

    /**
     * Switches the period: refills the series list, swaps the chart type if needed, resets to the
     * first series and to today, then reloads.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checked) {
        // Cleared first because each case adds its own list; an id not listed here leaves the list
        // empty.
        dataTypeKeys.clear();

        switch (checked) {
            case R.id.radio_button11:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // The day case always rebuilds the line chart and shows the series row.
                index = 1;
                mUnit="W";
                addLineChart();
                for (int i : list1) {
                    dataTypeKeys.add(getString(i));
                }
                llPower.setVisibility(View.VISIBLE);

                break;
            case R.id.radio_button22:
                for (int i : list2) {
                    dataTypeKeys.add(getString(i));
                }
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // Checked before index is updated: a bar chart is created only when coming from
                // the day period.
                if (index == 1) {
                    addBarChart();
                }
                index = 2;
                mUnit="kWh";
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
                mUnit="kWh";
                break;
            case R.id.radio_button44:
                for (int i : list4) {
                    dataTypeKeys.add(getString(i));
                }
                // The total period has no date, so the date row is hidden but keeps its space.
                if (llDate.getVisibility() == View.VISIBLE) {
                    llDate.setVisibility(View.INVISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 4;
                mUnit="kWh";
                break;
        }
        // Runs after index is set, because selectKeys picks the unit rule by index.
        selectKeys(0);
        String unitStr = mapUnit.get(mUnit);
        String unitString = String.format("%1$s (%2$s)", TextUtils.isEmpty(unitStr) ? "" : unitStr, mUnit);
        powerUnits.setText(unitString);
        Date date = new Date();
        // Every period change starts again from today, dropping any date chosen before.
        nowDate = sdf.format(date);
        getRealTimeData(nowDate);
    }

    //根据选择的时间间隔切换的刷新UI显示
    private void getRealTimeData(String nowTime) {
        // nowTime is expected as yyyy-MM-dd; the month case needs parts 0 and 1 and the year cases
        // need part 0.
        String[] times = nowTime.split("-");
        switch (index) {
            case 1:
                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowTime + "&type=" +
                        type;
                setLineChart(realTimeDataUrl);
                break;
            case 2:
                sourceFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                targetFormat = new SimpleDateFormat("MM-yyyy", Locale.getDefault());
                realTimeDataUrl = monthUrl + mIdKey + deviceId + "&date=" + times[0]
                        + "-" + times[1] + "&type=" + type;
                nowTime = times[0] + "-" + times[1];
                setBarChart(realTimeDataUrl);
                break;
            case 3:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                realTimeDataUrl = yearUrl + mIdKey + deviceId + "&date=" + times[0] + "&type=" + type;
                nowTime = times[0];
                setBarChart(realTimeDataUrl);
                break;

            case 4:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // The total URL carries no date; the label still shows the year through the yyyy
                // formats.
                realTimeDataUrl = totalUrl + mIdKey + deviceId + "&type=" + type;
                nowTime = times[0];
                setBarChart(realTimeDataUrl);
                break;
            default:

                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                break;
        }
        // Uses the formats just set, so the label pattern always matches the period.
        setTime(nowTime);

    }

    /**
     * Turns a picker position into the request type and unit. Example: in day mode, position 0
     * gives type 1 and V, position 9 gives type 10 and %, position 6 gives type 7 and W; other
     * periods always use kWh.
     */
    private void selectKeys(int select) {
        type = select + 1;
        switch (index) {
            case 1:
            //电压
            if (type==1||type==2){
                mUnit="V";
                //soc
            }
                else if (type==10){
                mUnit="%";
                //其他
            }else {
                mUnit="W";
            }
                break;
            case 2:
            case 3:
            case 4:
            default:
                mUnit="kWh";
                break;
        }
            String unitStr1 = mapUnit.get(mUnit);
            String unitString1 = String.format("%1$s (%2$s)", TextUtils.isEmpty(unitStr1) ? "" : unitStr1, mUnit);
            powerUnits.setText(unitString1);
        // select must be a valid position in dataTypeKeys, which onCheckedChanged and initString
        // refill before calling.
        tvPower.setText(dataTypeKeys.get(select));
    }

    /**
     * Rename events arrive on the main thread and update both the stored alias and the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }

    /**
     * Deleting the device elsewhere closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        finish();
    }

    /**
     * Runs the what codes posted by the SOC and ring timers; any exception is printed and the
     * message is dropped.
     */
    @Override
    public void callBack(Message msg) {
        try {
            switch (msg.what) {
                // obj is the boxed int progress from the SOC timer, shown as text and used as the
                // battery fill.
                case 1:
                    String powerString1 = "SOC:" + msg.obj + "%";
                    if (tvBattaryPercent != null) {
                        tvBattaryPercent.setText(powerString1);
                    }
                    if (battaryView != null) {
                        battaryView.setElectricity((int) msg.obj);
                    }
                    break;
                case 2:
                    String powerString = "SOC:" + paramsBean.getMixDetailBean().getSoc() + "%";
                    if (tvBattaryPercent != null) {
                        tvBattaryPercent.setText(powerString);
                    }
                    if (battaryView != null) {
                        float percent = (float) msg.obj;
                        battaryView.setElectricity((int) percent);
                    }
                    break;
                // obj is the ring counter posted by the ring timer; the cast needs an Integer.
                case 3:
                    int num = (int) msg.obj;
                    if (roundProgressBar1 != null) {
                        roundProgressBar1.setProgress(num);
                    }
                    break;
                // Resets the ring before a new count starts, or leaves it at 0 for an offline
                // device.
                case 4:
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
        if (requestCode == 11002) {
            EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
