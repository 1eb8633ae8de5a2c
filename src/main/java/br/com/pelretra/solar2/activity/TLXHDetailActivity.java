/*
 * Shows one device's detail screen: power-flow arrows, two battery SOC gauges, today's and total
 * energy, and a chart of one chosen data series for the day, month, year or total. onCreate reads
 * the device from the Intent extras and builds the request URLs, then starts independent GET and
 * POST requests whose callbacks fill the views. A line chart serves the day tab and a bar chart
 * the other tabs; each chart is swapped in and out of chartsview. The shared fields index (tab 1
 * to 4), type (the 1-based series position) and nowDate (always yyyy-MM-dd) decide every chart URL
 * and the date label, so selectKeys must run whenever type or the key list changes. Gauges are
 * stepped by Timer threads that only post Messages to mHandler, and callBack applies those
 * Messages to the views.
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
import br.com.pelretra.solar2.activity.v2.TLXHDateDeticalActivity;
import br.com.pelretra.solar2.activity.v2.TLXHSetActivity;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;
import br.com.pelretra.solar2.bean.v2.TLXHInfoBean;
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
import br.com.pelretra.solar2.util.mix.MixUtil;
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
import java.util.Arrays;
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
 * Acts as the RadioGroup listener for the four chart tabs and as the BaseHandlerCallBack that
 * receives the Messages posted to mHandler by the gauge timers.
 */
public class TLXHDetailActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener, BaseHandlerCallBack {
    /**
     * Gauge for the first battery. Its fill and the tv_battary_percent label are driven by what 1
     * and what 2 messages in callBack.
     */
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    /**
     * Second battery gauge, driven by what 3 messages together with tv_battary_percent_2.
     */
    @BindView(R.id.battary_view_2)
    CustomBattaryView battaryView2;
    /**
     * Pull-to-refresh reloads only the info request in initData. Both of that request's handlers
     * stop the spinner.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.groupInvTop4)
    Group mGroupInvTop4;
    @BindView(R.id.groupBatLeft)
    Group mGroupBatLeft;
    /**
     * The Right2x arrows are shown and animated only while the status reports a positive charge
     * power.
     */
    @BindView(R.id.ivInv1Right21)
    ImageView ivInv1Right21;
    @BindView(R.id.ivInv1Right22)
    ImageView ivInv1Right22;
    @BindView(R.id.ivInv1Right23)
    ImageView ivInv1Right23;
    /**
     * The Left2x arrows are shown while discharging. They are animated in the reverse order of the
     * Right2x set.
     */
    @BindView(R.id.ivInv1Left21)
    ImageView mIvInv1Left21;
    @BindView(R.id.ivInv1Left22)
    ImageView mIvInv1Left22;
    @BindView(R.id.ivInv1Left23)
    ImageView mIvInv1Left23;
    /**
     * The Top4x arrows show power taken from the grid. They share their slot with the Down4x
     * export arrows and the Point4x idle dots, and only one of the three sets is visible at a
     * time.
     */
    @BindView(R.id.ivInvTop41)
    ImageView mIvInvTop41;
    @BindView(R.id.ivInvTop42)
    ImageView mIvInvTop42;
    @BindView(R.id.ivInvTop43)
    ImageView mIvInvTop43;
    @BindView(R.id.tv_battary_percent)
    TextView tvBattaryPercent;
    @BindView(R.id.tv_battary_percent_2)
    TextView tvBattaryPercent2;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.btnback)
    FrameLayout btnback;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Ring showing PV power as a percentage of rated power. It is stepped by what 5 messages, or
     * set to 0 by a what 6 message for a lost device.
     */
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    /**
     * The Point4x idle markers for the grid line are visible only when neither export power nor
     * import power is positive.
     */
    @BindView(R.id.ivAmeterPoint41)
    ImageView ivAmeterPoint41;
    @BindView(R.id.ivAmeterPoint42)
    ImageView ivAmeterPoint42;
    @BindView(R.id.ivAmeterPoint43)
    ImageView ivAmeterPoint43;
    /**
     * The Down4x arrows animate while power is fed to the grid.
     */
    @BindView(R.id.ivAmeterDown41)
    ImageView ivAmeterDown41;
    @BindView(R.id.ivAmeterDown42)
    ImageView ivAmeterDown42;
    @BindView(R.id.ivAmeterDown43)
    ImageView ivAmeterDown43;
    /**
     * The Point1x idle markers for the load line swap with the Down1x arrows when the local load
     * is above zero.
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
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * The Point2x idle markers for the battery line are shown when neither charge power nor
     * discharge power is positive.
     */
    @BindView(R.id.ivInv1Point21)
    ImageView ivInv1Point21;
    @BindView(R.id.ivInv1Point22)
    ImageView ivInv1Point22;
    @BindView(R.id.ivInv1Point23)
    ImageView ivInv1Point23;
    @BindView(R.id.group_right_2)
    Group groupRight2;
    @BindView(R.id.group_point_2)
    Group groupPoint2;
    @BindView(R.id.group_down_4)
    Group groupDown4;
    @BindView(R.id.group_point_1)
    Group groupPoint1;
    @BindView(R.id.group_down_1)
    Group groupDown1;
    @BindView(R.id.group_point_3)
    Group groupPoin3;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.tv_electric_status)
    TextView tvElectricStatus;
    /**
     * Created in initVeiws, before initData and getTLXHSysStatus start timers that post to it.
     * onDestroy drops its pending messages.
     */
    private NoLeakHandler mHandler;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_electric_power)
    TextView tvElectricPower;
    @BindView(R.id.tv_take_status)
    TextView tvTakeStatus;
    @BindView(R.id.tv_take_power)
    TextView tvTakePower;
    /**
     * ButterKnife binding, released in onDestroy. After unbinding, the bound view fields are null,
     * so callBack and the refresh callbacks null-check them.
     */
    private Unbinder bind;

    /**
     * Only one of barChart and lineChart sits in chartsview at a time. Each add method clears the
     * container and builds a fresh chart, so settings from a previous chart are not carried over.
     */
    private BarChart barChart;
    private LineChart lineChart;
    /**
     * Bar series from the last month, year or total response. The outer list is seeded with one
     * empty series before parsing.
     */
    private List<List<BarEntry>> dataListBar;
    private List<ArrayList<Entry>> dataListLine;
    /**
     * Labels for the series picker and for tvPower. The list is refilled from one of list1 to
     * list4 on every tab change and is indexed by type minus one.
     */
    private List<String> dataTypeKeys;
    /**
     * Info request URL built in initUrlOrString. Its response feeds the energy totals and both SOC
     * gauges.
     */
    private String dataUrl;
    /**
     * Parameter request URL. Its inverterType value replaces the model passed in the Intent.
     */
    private String modelUrl;
    /**
     * The last chart URL built. It carries the id, the date (except on the total tab) and the
     * 1-based series type.
     */
    private String realTimeDataUrl;
    /**
     * Base URL for each tab, set once in initString. getRealTimeData appends the id, the date and
     * the type.
     */
    private String dayUrl;
    private String monthUrl;
    private String yearUrl;
    private String totalUrl;
    private String datalogSn;
    private String deviceAilas;
    private String deviceBeanType;
    private String deviceId;
    private int deviceStatus;
    private String model;
    private int storageType;
    /**
     * Read from the Intent extra. When true, the status reads as lost, the ring is set to 0, and
     * every power figure and flow line is zeroed.
     */
    private boolean lost;
    private String plantId;
    /**
     * The selected date. Every assignment in this class keeps it as yyyy-MM-dd. getRealTimeData
     * splits it on '-' and trims it to the month or the year for the coarser tabs.
     */
    private String nowDate;
    private TLXHInfoBean paramsBean;
    /**
     * Series names for each tab. list1 serves the day line chart and has 11 entries, the last two
     * being the BDC SOC rows. list2, list3 and list4 serve the month, year and total bars.
     */
    private String[] list1;
    private String[] list2;
    private String[] list3;
    private String[] list4;
    /**
     * Three alpha animations applied one per arrow across each trio, so the arrows appear to move
     * in sequence.
     */
    private Animation mAnimAlpah1;
    private Animation mAnimAlpah2;
    private Animation mAnimAlpah3;
    /**
     * Parse and display formats for the date label. getRealTimeData replaces them on each load, so
     * they always describe the current tab's date shape.
     */
    private SimpleDateFormat sourceFormat;
    private SimpleDateFormat targetFormat;
    /**
     * Formats today's date for nowDate. It keeps the full yyyy-MM-dd shape whatever the tab,
     * unlike sourceFormat.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxh_detail);
        bind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A single tab carries the combined power and energy title. No tab-selection listener is
        // attached to it.
        String tabTitle = getString(R.string.m491功率) + " | " + getString(R.string.m产生能量);
        tlTab.removeAllTabs();
        TabLayout.Tab tab = tlTab.newTab();
        tab.setText(tabTitle);
        tlTab.addTab(tab);

        // The initial formats match the day tab, which index 1 selects by default.
        sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // mapUnit must exist before initIntent runs, because initString calls selectKeys and
        // selectKeys looks units up in it.
        initUnit();

        // initVeiws must come before initIntent. It sets nowDate, which goes into realTimeDataUrl,
        // and it creates mHandler and the line chart that later callbacks use.
        initVeiws();
        initIntent();
        // The requests started below run independently, so their callbacks can arrive in any
        // order. Each callback touches different views, except the model text, which refreshUI and
        // initModel can both set.
        initData();
        initModel();
        initAnim();

        // Loads the day chart for the series chosen in initString, using the URL built there.
        initRealTimeData();

        // The status response drives the flow arrows and the rated-power ring. It uses the
        // animations loaded by initAnim just above.
        getTLXHSysStatus();
    }

    private void initUnit() {
        // Maps a unit symbol to its localized quantity name. selectKeys and onCheckedChanged
        // render each pair as "name (symbol)"; for example, W becomes the power string followed by
        // "(W)".
        mapUnit = new HashMap<>();
        mapUnit.put("A", getString(R.string.m491电流));
        mapUnit.put("V", getString(R.string.m489电压2));
        mapUnit.put("W", getString(R.string.m491功率));
        mapUnit.put("kWh", getString(R.string.m201电量));
        mapUnit.put("%", getString(R.string.storage_percent2));
    }

    private void initModel() {
        Mydialog.Show(this, "");
        GetUtil.get(modelUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // If inverterType is absent, optString returns an empty string, and that empty
                    // string still overwrites the model text that refreshUI set.
                    model = object.optString("inverterType");
                    tvModelValue.setText(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An error response leaves the model from the Intent on screen.
            @Override
            public void error(String json) {

            }
        });
    }

    private void initAnim() {
        // Each Animation is loaded once and shared by every arrow trio, so the same instance may
        // run on several views at once.
        mAnimAlpah1 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_1);
        mAnimAlpah2 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_2);
        mAnimAlpah3 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_3);
    }

    private void getTLXHSysStatus() {
        // POSTs the plantId and the device id. Only a result of 1 is processed; any other result,
        // or a LoginError, leaves the flow diagram as it was first laid out.
        PostUtil.post(Urlsutil.postSystemStatus_TLXH(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", deviceId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result == 1) {
                        // Gson maps the obj payload onto MixStatusBean. A parse failure is caught
                        // below, and in that case nothing is drawn.
                        MixStatusBean mixBean = new Gson().fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class);
                        initMixAnimAndUi(mixBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    private void initMixAnimAndUi(MixStatusBean mixBean) {
        // Charge takes priority over discharge when both are positive. When neither is positive,
        // the battery line shows idle dots.
        if (mixBean.getChargePower() > 0) {
            float pLocal = mixBean.getChargePower();
            animMixCharge();
        } else if (mixBean.getPdisCharge1() > 0) {
            float pLocal = mixBean.getPdisCharge1();
            animMixDisCharge();
        } else {
            animMixNoCharge();
        }
        // PV power in watts, shown with a half-size grey "w" suffix and no bold.
        SpannableStringBuilder spanStr = SpanableStringUtils
                .getSpanableBuilder(String.valueOf(mixBean.getPpv())).setBold(false)
                .append("w").setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                .setProportion(0.5f).create();
        tvCurrentPower.setText(spanStr);
        // Rated power is formatted to one decimal place by MyUtils.double2String and prefixed with
        // its label and "(W)".
        String maxPower = getString(R.string.m189额定功率) + " (W):" + MyUtils.double2String(mixBean.getpMax(), 1);
        tvRatePower.setText(maxPower);
        if (!lost) {
            // Percentage of rated power: 1500 W PV on a 3000 W maximum gives 50. The timer then
            // raises proggress2 by one every 10 ms until it reaches that value, posting what 5
            // each step. With no rated power the target is 0.
            double current = mixBean.getpMax() == 0 ? 0 : (mixBean.getPpv() * 100.0f) / mixBean.getpMax();
            // Runs on its own Timer thread, so it only posts messages; callBack changes the ring.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (proggress2 < current) {
                        proggress2++;
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = proggress2;
                        mHandler.sendMessage(msg);
                    } else {
                        timer.cancel();
                    }
                }
            }, 0, 10);
        } else {
            // A lost device gets a what 6 message, which sets the ring to 0 instead of animating
            // it.
            Message msg = new Message();
            msg.what = 6;
            mHandler.sendMessage(msg);
        }
        if (mixBean.getPpv() > 0) {
            animMixPpv();
        } else {
            animMixNoPpv();
        }
        // A positive local load animates the load arrows. A load of zero or less shows idle dots.
        if (mixBean.getpLocalLoad() > 0) {
            animMixUserLoad();
        } else {
            animMixNoLoad();
        }
        spanStr = SpanableStringUtils
                .getSpanableBuilder(String.valueOf(mixBean.getpLocalLoad())).setBold(true)
                .append("w").setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                .setProportion(0.8f).create();
        tvTakePower.setText(spanStr);

        tvTakeStatus.setText(R.string.m211用电功率);

        // Export is checked before import, so the grid label and arrows show at most one
        // direction. When neither value is positive, the import label is kept and 0 w is shown.
        if (mixBean.getPactogrid() > 0) {
            tvElectricStatus.setText(R.string.m262馈电功率);
            spanStr = SpanableStringUtils
                    .getSpanableBuilder(String.valueOf(mixBean.getPactogrid())).setBold(true)
                    .append("w").setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f).create();
            tvElectricPower.setText(spanStr);
            animMixPacToGrid();
        } else if (mixBean.getPactouser() > 0) {
            tvElectricStatus.setText(R.string.m261取电功率);
            spanStr = SpanableStringUtils
                    .getSpanableBuilder(String.valueOf(mixBean.getPactouser())).setBold(true)
                    .append("w").setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f).create();
            tvElectricPower.setText(spanStr);
            animMixGridToPac();
        } else {
            tvElectricStatus.setText(R.string.m261取电功率);
            spanStr = SpanableStringUtils
                    .getSpanableBuilder(String.valueOf(0)).setBold(true)
                    .append("w").setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f).create();
            tvElectricPower.setText(spanStr);
            animMixNoGrid();
        }

        // This block must stay last. For a lost device it overrides every value and animation set
        // above with zeros and idle markers.
        if (lost) {
            animMixNo();
            spanStr = SpanableStringUtils
                    .getSpanableBuilder("0.0").setBold(true)
                    .append("w").setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f).create();
            SpannableStringBuilder spanStr1 = SpanableStringUtils
                    .getSpanableBuilder("0.0").setBold(false)
                    .append("w").setmTextColor(ContextCompat.getColor(this, R.color.placeholder_text_color))
                    .setProportion(0.8f).create();
            tvCurrentPower.setText(spanStr1);
            tvTakePower.setText(spanStr);
            // Grid power is set here as plain text, without the span styling used for the other
            // power values.
            tvElectricPower.setText("0.0w");
        }
    }

    private void animMixCharge() {
        // The idle dots and the discharge arrows are hidden first, so only the charge trio is
        // visible on the battery line.
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Point21, ivInv1Point22, ivInv1Point23,
                mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Right21, ivInv1Right22, ivInv1Right23);

        ivInv1Right21.startAnimation(mAnimAlpah1);
        ivInv1Right22.startAnimation(mAnimAlpah2);
        ivInv1Right23.startAnimation(mAnimAlpah3);
    }

    private void animMixDisCharge() {
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Point21, ivInv1Point22, ivInv1Point23,
                ivInv1Right21, ivInv1Right22, ivInv1Right23);
        MyUtils.showAllView(mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        // The animations are assigned from 23 down to 21, the reverse of animMixCharge, so the
        // sequence runs toward the other end of the line.
        mIvInv1Left23.startAnimation(mAnimAlpah1);
        mIvInv1Left22.startAnimation(mAnimAlpah2);
        mIvInv1Left21.startAnimation(mAnimAlpah3);
    }

    private void animMixNoCharge() {
        // The animations are cleared before the arrows are hidden, because a view with a running
        // animation can keep being drawn.
        MyUtils.clearAnim(ivInv1Right21, ivInv1Right22, ivInv1Right23,
                mIvInv1Left23, mIvInv1Left22, mIvInv1Left21);
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Right21, ivInv1Right22, ivInv1Right23,
                mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Point21, ivInv1Point22, ivInv1Point23);
    }

    private void animAmterPpv() {

    }

    private void animMixUserLoad() {
        // The Down1x load arrows replace the idle dots, and the three staggered alphas give them
        // the moving effect.
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
        MyUtils.showAllView(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        ivAmeterDown11.startAnimation(mAnimAlpah1);
        ivAmeterDown12.startAnimation(mAnimAlpah2);
        ivAmeterDown13.startAnimation(mAnimAlpah3);
    }

    private void animMixNoLoad() {
        MyUtils.clearAnim(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.showAllView(ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
    }

    private void animMixPpv() {
    }

    private void animMixNoPpv() {
    }

    private void animMixPacToGrid() {
        // Export shows the Down4x arrows and hides both the idle dots and the import arrows.
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43,
                mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.showAllView(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        ivAmeterDown41.startAnimation(mAnimAlpah1);
        ivAmeterDown42.startAnimation(mAnimAlpah2);
        ivAmeterDown43.startAnimation(mAnimAlpah3);
    }

    private void animMixGridToPac() {
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43,
                ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(mIvInvTop41, mIvInvTop42, mIvInvTop43);
        // Import runs the Top4x arrows in the reverse order of animMixPacToGrid.
        mIvInvTop43.startAnimation(mAnimAlpah1);
        mIvInvTop42.startAnimation(mAnimAlpah2);
        mIvInvTop41.startAnimation(mAnimAlpah3);
    }

    private void animMixNoGrid() {
        // Both grid directions are stopped and hidden before the idle dots appear.
        MyUtils.clearAnim(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43,
                mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.hideAllView(View.INVISIBLE, mIvInvTop41, mIvInvTop42, mIvInvTop43,
                ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43);
    }

    private void animMixNo() {
        // Resets every flow line to idle. initMixAnimAndUi calls this for a lost device.
        animMixNoCharge();
        animMixNoPpv();
        animMixNoGrid();
        animMixNoLoad();
    }

    /**
     * Target SOC values read by the gauge timers from their own threads. initData sets them from
     * the info response.
     */
    private float current1;
    private float current2;
    private int progress;//电池电量百分比
    /**
     * Ring percentage counter advanced by the status timer. It starts at 0 as a field, and this
     * class only ever increments it.
     */
    private int proggress2;

    private void initRealTimeData() {
        // Uses the URL prepared by initString, so it must run after initIntent.
        setLineChart(realTimeDataUrl);
    }

    public void setLineChart(String url) {
        // Day series come from the invPacData object in the response. The list starts with one
        // empty series for parseLineChart1Data to fill, and is drawn with a single green colour
        // pair.
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject jsonObject = object.getJSONObject("invPacData");
                    dataListLine = new ArrayList<>();
                    dataListLine.add(new ArrayList<>());
                    dataListLine = MyUtils.parseLineChart1Data(dataListLine, jsonObject, 1);
                    MyUtils.setLineChartData(TLXHDetailActivity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
                } catch (Exception e) {
                    // A parse failure or a request error clears the chart, so data from a previous
                    // date or series is not left on screen.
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

    public void setBarChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    // Bar data is parsed from the whole response object, unlike the line chart,
                    // which reads only invPacData.
                    JSONObject object = new JSONObject(json);
                    dataListBar = new ArrayList<>();
                    dataListBar.add(new ArrayList<>());
                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, object, 1);
                    MyUtils.setBarChartData(TLXHDetailActivity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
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
     * Builds the BigDecimal from Double.toString so the decimal digits as printed are divided, not
     * the binary expansion. A v2 of 0 throws ArithmeticException.
     */
    public double divide(double v1, int v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(v2 + "");
        // Example: divide(12345.6, 1000, 2) gives 12.3456, which rounds half up to 12.35.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void initVeiws() {
        // The title is replaced with the device alias once refreshUI runs from initIntent.
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvRight.setVisibility(View.INVISIBLE);
        // Placeholder totals of 0 kWh until the info response arrives.
        SpannableStringBuilder spanStr = SpanableStringUtils
                .getSpanableBuilder(getString(R.string.fragment1_Puser))
                .append(" ").append("\n").append(String.valueOf(0))
                .setBold(false)
                .append("kWh").setProportion(0.8f).create();

        tvEleToday.setText(spanStr);

        spanStr = SpanableStringUtils
                .getSpanableBuilder(getString(R.string.inverter_allquantity))
                .append(" ").append("\n").append(String.valueOf(0))
                .setBold(false)
                .append("kWh").setProportion(0.8f).create();

        tvEleTotal.setText(spanStr);
        // Registered after the default tab is set, so the listener fires only on tab changes made
        // by the user. onCreate loads the default day view itself.
        rgDate.setOnCheckedChangeListener(this);
        Date date = new Date();
        // nowDate starts as today, and setTime shows it as dd-MM-yyyy through the initial formats.
        nowDate = sdf.format(date);
        setTime(nowDate);
        mHandler = new NoLeakHandler(this);
        // The day tab is the default, so the line chart is created here, before initRealTimeData
        // needs it.
        addLineChart();
        // When this flag pair holds, the parameter, full-data and bottom areas are hidden. The
        // matching click cases show a toast instead of opening their screens.
        if (Cons.isflag && !Constant.isOss2Server) {
            MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }
        tvBattaryPercent.setText("SOC:0%");
        tvBattaryPercent2.setText("SOC:0%");
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // A refresh re-requests only the device info. It does not reload the chart, the model or
        // the flow status.
        mSwipeRefresh.setOnRefreshListener(this::initData);
    }

    private void addLineChart() {
        // Removing the old chart first keeps a single chart view in the container, and the new
        // chart fills it.
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(params);
        chartsview.addView(lineChart);
        initLineChart();
    }

    private void initLineChart() {
        MyUtils.initLineChart(this, lineChart, 0, "",
                true, R.color.grid_bg_white, true, R.color.grid_bg_white,
                true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                R.color.highLightColor, true, R.string.m4, R.string.m5);
        // Horizontal zoom is enabled on the line chart only.
        lineChart.setScaleXEnabled(true);
    }

    private void initBarChart() {
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white,
                true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor, true, R.string.m4, R.string.m5);
    }

    public void addBarChart() {
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(params);
        chartsview.addView(barChart);
        initBarChart();
    }

    private void initIntent() {
        // Without extras, every device field keeps its default, and the steps after this block
        // still run.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceId = bundle.getString("id");
            datalogSn = bundle.getString("datalogSn");
            deviceAilas = bundle.getString("deviceAilas");
            deviceBeanType = bundle.getString("deviceType");
            model = bundle.getString("model");
            // storageType is passed on to the edit screen as invType.
            storageType = bundle.getInt("storageType");
            // lost defaults to false, so a device is treated as online unless the caller says
            // otherwise.
            lost = bundle.getBoolean("lost", false);
            deviceStatus = bundle.getInt("deviceStatus");
            deviceBeanType = bundle.getString("deviceType");
            plantId = bundle.getString("plantId");
        }

        // URLs, then the key lists, then the header text are set after the extras are read,
        // because all three depend on deviceId or the other fields read here.
        initUrlOrString();
        initString();
        refreshUI();
    }

    private void initUrlOrString() {
        // Both URLs append "&id=" and the device id to a fixed endpoint from Urlsutil.
        dataUrl = Urlsutil.postTlxInfo() + mIdKey + deviceId;
        modelUrl = Urlsutil.postParams_TLX() + mIdKey + deviceId;
    }

    private void refreshUI() {
        String status;
        // A lost device always reads as lost. Otherwise MixUtil maps the status code to a string
        // resource.
        if (lost) {
            status = getString(R.string.all_Lost);
        } else {
            status = getString(MixUtil.getTLXHStatusResText(deviceStatus));
        }
        tvDeviceStatus.setText(status);
        tvTitle.setText(deviceAilas);
        // The SN row shows deviceId.
        tvSnValue.setText(deviceId);
        // An empty model leaves whatever is already in the view, whether text from initModel or
        // the layout default.
        if (!TextUtils.isEmpty(model)) {
            tvModelValue.setText(model);
        }
    }

    @OnClick({R.id.ivLeft, R.id.ll_power, R.id.ll_edit, R.id.ll_log, R.id.ll_control, R.id.txData, R.id.btnadvance, R.id.btnback, R.id.ll_all_params, R.id.fl_full, 2131299252})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.txData:
                showTimePickView();
                break;
            // btnadvance moves the date back and btnback moves it forward, each by one unit of the
            // current tab.
            case R.id.btnadvance:
                minusDate();
                break;
            case R.id.btnback:
                plusDate();
                break;
            case R.id.ll_control:
                // Under this flag pair, each gated feature shows a toast and returns instead of
                // opening its screen.
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                Intent intents = new Intent(this, TLXHSetActivity.class);
                Bundle bundles = new Bundle();
                bundles.putString("sn", deviceId);
                intents.putExtras(bundles);
                startActivity(intents);
                break;
            case R.id.ll_edit:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // EditDeviceActivity receives the id, the type, invType and the alias. A
                // DeviceEditNameSucessMsg posted on EventBus later updates the title here.
                Intent intent = new Intent(this, EditDeviceActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceBeanType);
                intent.putExtra("invType", storageType);
                intent.putExtra("deviceAilas", deviceAilas);
                startActivity(intent);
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
                showParams();
                break;
            case R.id.fl_full:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                // The full-data screen receives only the id and the alias.
                Intent intentTemp = new Intent(this, TLXHDateDeticalActivity.class);
                Bundle bundleTemp = new Bundle();
                bundleTemp.putString("id", deviceId);
                bundleTemp.putString("deviceAilas", deviceAilas);
                intentTemp.putExtras(bundleTemp);
                startActivity(intentTemp);
                break;
            default:
                break;
        }
    }

    /**
     * 底部弹出选择框
     */
    public void showPickView() {
        // options1 is the zero-based picker row. selectKeys turns it into the 1-based type, and
        // the chart then reloads for the same nowDate on the current tab.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectKeys(options1);
                getRealTimeData(nowDate);
            }
        })
                .setTitleText("")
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
        // Rows come from dataTypeKeys, so the picker offers only the current tab's series.
        pvOptions.setPicker(dataTypeKeys);
        pvOptions.show();
    }

    public void showTimePickView() {
        Calendar calendar = Calendar.getInstance();
        try {
            // DatePicker months are zero-based. Month 0 and day 5 become "01" and "05" after
            // padding, so the string matches yyyy-MM-dd.
            DatePickerDialog dpd = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                String mMonth;
                String mDay;
                String monthKey = month + 1 + "";
                mMonth = monthKey.length() < 2 ? "0" + monthKey : monthKey;

                String dayKey = String.valueOf(dayOfMonth);
                mDay = dayKey.length() < 2 ? "0" + dayKey : dayKey;
                String date = year + "-" + mMonth + "-" + mDay;
                // Parsed with the current tab's sourceFormat. A null result or a future date
                // leaves nowDate unchanged and skips the reload.
                Date parseDate = MyUtils.getParseDate(sourceFormat, date);
                if (parseDate != null) {
                    if (MyUtils.isFutureTime(TLXHDetailActivity.this, parseDate)) {
                        return;
                    }
                    nowDate = date;
                    getRealTimeData(nowDate);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {

                // The default onStop handling is deliberately skipped
                @Override
                protected void onStop() {
                }
            };
            dpd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTime(String date) {
        // Converts from the tab's source shape to its display shape, for example yyyy-MM to
        // MM-yyyy on the month tab. An empty result keeps the old label.
        date = MyUtils.getParseDate(sourceFormat, date, targetFormat);
        if (!TextUtils.isEmpty(date)) {
            txData.setText(date);
        }
    }

    private void minusDate() {
        // Shifts nowDate back by one day, month or year, depending on index. The total tab (index
        // 4) has no case here, so nothing happens on that tab.
        SimpleDateFormat format;
        Date date;
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            date = format.parse(nowDate);
        } catch (Exception e) {
            date = null;
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (index) {
            case 1:
                calendar.add(Calendar.DATE, -1);// 日期减1
                try {
                    // When MyUtils.isFutureTime reports the shifted date as future, nowDate is
                    // kept and no reload happens.
                    if (MyUtils.isFutureTime(TLXHDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = format.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Calendar.add keeps the day within range: day 31 moved back into a 30-day month
                // becomes day 30.
                calendar.add(Calendar.MONTH, -1);// 月份减1
                try {
                    if (MyUtils.isFutureTime(TLXHDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = format.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                calendar.add(Calendar.YEAR, -1);// 年份减1
                try {
                    if (MyUtils.isFutureTime(TLXHDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = format.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Forward counterpart of minusDate. The isFutureTime check stops nowDate from being moved to a
     * date that MyUtils reports as future.
     */
    private void plusDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        try {
            // If nowDate cannot be parsed, the date stays at the current time and is shifted from
            // there.
            date = format.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (index) {
            case 1:
                calendar.add(Calendar.DATE, 1);// 日期加1
                try {
                    if (MyUtils.isFutureTime(TLXHDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = format.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                calendar.add(Calendar.MONTH, 1);// 月份加1
                try {
                    if (MyUtils.isFutureTime(TLXHDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = format.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                calendar.add(Calendar.YEAR, 1);// 年份加1
                try {
                    if (MyUtils.isFutureTime(TLXHDetailActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = format.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showParams() {
        // Opens the parameter screen with a fixed device type and an empty nominal power.
        Intent intent = new Intent(this, NewInverterdevicedataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("inverterId", deviceId);
        bundle.putString("datalogSn", datalogSn);
        bundle.putString("deviceAilas", deviceAilas);
        bundle.putString("snominalPower", "");
        bundle.putString("deviceType", "inverter_TLX");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initData() {
        // The progress dialog shown here is dismissed by either response handler below.
        Mydialog.Show(this, "");
        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                // The refresh view is null-checked because the callback can arrive after onDestroy
                // has unbound it.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // Only a result of 1 fills the screen. A msg of "502" shows the storage_none
                    // toast, and any other failure is ignored.
                    if (result == 1) {
                        JSONObject jsonObject = object.getJSONObject("obj");
                        Gson gson = new Gson();
                        paramsBean = gson.fromJson(jsonObject.toString(), TLXHInfoBean.class);
                        double edischargeToday = paramsBean.getEdischargeToday();
                        double edischargeTotal = paramsBean.getEdischargeTotal();

                        SpannableStringBuilder spanStr;
                        // Values of 10000 kWh or more are shown in MWh with two decimals, using
                        // divide. Below that, the raw kWh double is printed.
                        if (edischargeToday >= 10000) {
                            spanStr = SpanableStringUtils
                                    .getSpanableBuilder(getString(R.string.fragment1_Puser))
                                    .append(" ").append("\n").append(String.valueOf(divide(edischargeToday, 1000, 2)))
                                    .setBold(false)
                                    .append("MWh").setProportion(0.8f).create();
                        } else {
                            spanStr = SpanableStringUtils
                                    .getSpanableBuilder(getString(R.string.fragment1_Puser))
                                    .append(" ").append("\n").append(String.valueOf(edischargeToday))
                                    .setBold(false)
                                    .append("kWh").setProportion(0.8f).create();
                        }
                        tvEleToday.setText(spanStr);

                        if (edischargeTotal >= 10000) {
                            spanStr = SpanableStringUtils
                                    .getSpanableBuilder(getString(R.string.inverter_allquantity))
                                    .append(" ").append("\n").append(String.valueOf(divide(edischargeTotal, 1000, 2)))
                                    .setBold(false)
                                    .append("MWh").setProportion(0.8f).create();
                        } else {
                            spanStr = SpanableStringUtils
                                    .getSpanableBuilder(getString(R.string.inverter_allquantity))
                                    .append(" ").append("\n").append(String.valueOf(edischargeTotal))
                                    .setBold(false)
                                    .append("kWh").setProportion(0.8f).create();
                        }
                        tvEleTotal.setText(spanStr);
                        double soc1 = paramsBean.getBdc1Soc();
                        double soc2 = paramsBean.getBdc2Soc();
                        int soc1Status = paramsBean.getBdc1Status();
                        int soc2Status = paramsBean.getBdc2Status();

                        // The first gauge's target is the BDC1 SOC. The reset message below puts
                        // the gauge and its label at 0 before the climb, so each refresh replays
                        // the fill from empty.
                        current1 = paramsBean.getBdc1Soc();
                        battaryView.setMaxElectricity(100);
                        // progress is reset so that the timer counts up from 0 again.
                        progress = 0;
                        Message reset = new Message();
                        reset.what = 2;
                        reset.obj = 0f;
                        mHandler.sendMessage(reset);

                        // Example: an SOC of 57.8 gives posts of 1 to 58, because 57.8 > 57 still
                        // triggers one more increment. The label ends at 58.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                // Every 10 ms, progress climbs by one toward current1 and is
                                // posted with what 1, so the first gauge fills in steps. The timer
                                // is cancelled once progress reaches the SOC.
                                if (current1 > progress) {
                                    progress++;
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = progress;
                                    mHandler.sendMessage(msg);
                                } else {
                                    timer.cancel();
                                }
                            }
                        }, 0, 10);

                        // BDC2 SOC for the second gauge. Its timer keeps its own progress2 counter
                        // and posts what 3 carrying the SOC cast to int, so 57.8 is posted as 57.
                        current2 = paramsBean.getBdc2Soc();
                        battaryView2.setMaxElectricity(100);

                        final Timer timer2 = new Timer();
                        timer2.schedule(new TimerTask() {
                            private int progress2;

                            @Override
                            public void run() {
                                if (current2 > progress2) {
                                    progress2++;
                                    Message msg = new Message();
                                    msg.what = 3;
                                    msg.obj = (int) current2;
                                    mHandler.sendMessage(msg);
                                } else {
                                    timer2.cancel();
                                }
                            }
                        }, 0, 10);

                    } else {
                        // The body is parsed again to read msg. A missing msg throws a
                        // JSONException, which is caught here.
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String reason = jsonObject.getString("msg");
                            if (reason.equals("502")) {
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

    private void initString() {
        // Endpoint bases for the four tabs. getRealTimeData chooses one by index.
        dayUrl = Urlsutil.postTlxData_xh();
        monthUrl = Urlsutil.postMonthPac_xh();
        yearUrl = Urlsutil.postYearPac_xh();
        totalUrl = Urlsutil.postTotalPac_xh();

        dataTypeKeys = new ArrayList<>();
        // bdc1 and bdc2 are fixed literals rather than string resources, so the two SOC rows read
        // the same in every locale.
        list1 = new String[]{
                getString(R.string.m159PV1电压),
                getString(R.string.m160PV2电压),
                getString(R.string.m157PV1功率),
                getString(R.string.mPV2功率),
                getString(R.string.storagedps_list1_item1),
                getString(R.string.storagedps_list1_item2),
                getString(R.string.m逆变器功率),
                getString(R.string.m237用户侧功率),
                getString(R.string.m238电网侧功率),
                bdc1,
                bdc2};
        list2 = new String[]{
                getString(R.string.storagedps_list2_item1),
                getString(R.string.storagedps_list2_item2),
                getString(R.string.storagedps_list2_item3)};
        list3 = new String[]{
                getString(R.string.storagedps_list3_item1),
                getString(R.string.storagedps_list3_item2),
                getString(R.string.storagedps_list3_item3)};
        list4 = new String[]{
                getString(R.string.m170Pv的总充电量),
                getString(R.string.m172电池总的充电量),
                getString(R.string.m173电池总的放电量)};
        // The day tab starts with list1.
        dataTypeKeys.addAll(Arrays.asList(list1));
        // list1.length - 2 is 9, so selectKeys sets type 10: the BDC1 SOC series, with unit %.
        selectKeys(list1.length - 2);
        // Needs nowDate from initVeiws and deviceId from the extras, so it must run after both.
        realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        // Pairs with the register call in onCreate, so no events reach a finished screen.
        EventBus.getDefault().unregister(this);
        // Drops queued gauge messages. Timers still running may post more, and callBack tolerates
        // them by null-checking the views.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The key list is rebuilt for the new tab before selectKeys reads from it.
        dataTypeKeys.clear();
        switch (checkedId) {
            // Day tab: the line chart is always rebuilt, list1 is loaded and the third series
            // (type 3) is chosen.
            case R.id.radio_button11: {
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                addLineChart();
                dataTypeKeys.addAll(Arrays.asList(list1));
                index = 1;
                mUnit = "W";
                // index is already 1 here, so selectKeys(2) resolves to type 3 with unit W.
                selectKeys(2);
                llPower.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.radio_button22: {
                dataTypeKeys.addAll(Arrays.asList(list2));
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // A bar chart is built only when leaving the day tab. Moving between the month,
                // year and total tabs reuses the existing bar chart.
                if (index == 1) {
                    addBarChart();
                }
                // selectKeys runs before index changes, so it may pick a unit for the previous
                // tab. The mUnit assignment below, and the label refresh after the switch, put kWh
                // back.
                selectKeys(0);
                index = 2;
                mUnit = "kWh";
            }
            break;
            case R.id.radio_button33: {
                dataTypeKeys.addAll(Arrays.asList(list3));
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                selectKeys(0);
                index = 3;
                mUnit = "kWh";
            }
            break;
            case R.id.radio_button44: {
                dataTypeKeys.addAll(Arrays.asList(list4));
                // The total tab has no date, so the date row is made invisible rather than gone,
                // keeping the layout fixed.
                if (llDate.getVisibility() == View.VISIBLE) {
                    llDate.setVisibility(View.INVISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                selectKeys(0);
                index = 4;
                mUnit = "kWh";
            }
            break;
            default:
                break;
        }
        // Rewrites the unit label from the final mUnit, overriding what selectKeys wrote during
        // the switch.
        String sUnit = mapUnit.get(mUnit);
        sUnit = TextUtils.isEmpty(sUnit) ? "" : sUnit;
        powerUnits.setText(String.format("%1$s (%2$s)", sUnit, mUnit));
        // Any tab change jumps back to today before the data is loaded.
        Date date = new Date();
        nowDate = sdf.format(date);
        getRealTimeData(nowDate);
    }

    private void getRealTimeData(String date) {
        // nowDate is yyyy-MM-dd, so split yields the year, the month and the day.
        String[] split = date.split("-");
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
                // The month tab sends only year-month, and date is trimmed the same way so that
                // setTime can parse it with the yyyy-MM sourceFormat.
                realTimeDataUrl = monthUrl + mIdKey + deviceId + "&date=" + split[0] + "-" + split[1] + "&type=" + type;
                date = split[0] + "-" + split[1];
                setBarChart(realTimeDataUrl);
                break;
            case 3:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // The year tab sends only the year.
                realTimeDataUrl = yearUrl + mIdKey + deviceId + "&date=" + split[0] + "&type=" + type;
                date = split[0];
                setBarChart(realTimeDataUrl);
                break;
            case 4:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // The total request carries no date, yet the label still shows the year.
                realTimeDataUrl = totalUrl + mIdKey + deviceId + "&type=" + type;
                date = split[0];
                setBarChart(realTimeDataUrl);
                break;
            default:
                sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                break;
        }
        // Runs after the formats are switched, so date must already match the new sourceFormat.
        setTime(date);
    }

    /**
     * type is the 1-based position of the selected series in dataTypeKeys and is sent as &type=.
     * index is the tab: 1 day, 2 month, 3 year, 4 total, going by the URL each value selects.
     */
    private int type = 3;
    private int index = 1;
    private String mIdKey = "&id=";
    /**
     * The last two list1 rows, so types 10 and 11 on the day tab.
     */
    private final String bdc1 = "BDC1 SOC";
    private final String bdc2 = "BDC2 SOC";

    /**
     * 每条PV或者CT对应的不同单位可能不一样，由此判断单位文字串
     */
    private String mUnit = "W";
    /**
     * Filled in initUnit. A missing symbol renders as an empty name before the bracketed unit.
     */
    private Map<String, String> mapUnit;

    private void selectKeys(int type) {
        // The zero-based picker position becomes 1-based before it is stored and matched.
        type = type + 1;
        this.type = type;
        // Y轴单位
        switch (index) {
            case 1:
                // On the day tab, types 1 and 2 use V, types 10 and 11 (the BDC SOC rows) use %,
                // and every other type uses W; for example, type 7 gives W.
                switch (type) {
                    case 1:
                    case 2:
                        mUnit = "V";
                        break;
                    case 10:
                    case 11:
                        mUnit = "%";
                        break;
                    default:
                        mUnit = "W";
                        break;
                }
                break;
            // Every other tab plots energy, so it uses kWh whatever the type.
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
        String sUnit = mapUnit.get(mUnit);
        sUnit = TextUtils.isEmpty(sUnit) ? "" : sUnit;
        powerUnits.setText(String.format("%1$s (%2$s)", sUnit, mUnit));
        // type must be within the size of dataTypeKeys, or get throws IndexOutOfBoundsException.
        // For example, type 10 shows list1[9], which is BDC1 SOC.
        tvPower.setText(dataTypeKeys.get(type - 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        // Updates the stored alias as well, so screens opened from here afterwards receive the new
        // name.
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        // Closes the screen when a delete message arrives; the message's contents are not read.
        finish();
    }

    @Override
    public void callBack(Message msg) {
        try {
            // Each what code maps to one view update. The views are null-checked because messages
            // can arrive after unbinding.
            switch (msg.what) {
                case 1:
                    // what 1 carries a boxed Integer from the first gauge timer.
                    String text2 = "SOC:" + msg.obj + "%";
                    if (tvBattaryPercent != null) {
                        tvBattaryPercent.setText(text2);
                    }
                    if (battaryView != null) {
                        battaryView.setElectricity((Integer) msg.obj);
                    }
                    break;
                case 2:
                    if (tvBattaryPercent != null) {
                        tvBattaryPercent.setText("SOC:0%");
                    }
                    if (battaryView != null) {
                        // what 2 carries a Float, hence the double cast to reach an int.
                        battaryView.setElectricity((int) (float) msg.obj);
                    }
                    break;
                case 3:
                    String text3 = "SOC:" + msg.obj + "%";
                    if (tvBattaryPercent2 != null) {
                        tvBattaryPercent2.setText(text3);
                    }
                    if (battaryView2 != null) {
                        battaryView2.setElectricity((Integer) msg.obj);
                    }
                    break;
                case 4:
                    if (tvBattaryPercent2 != null) {
                        tvBattaryPercent2.setText("SOC:0%");
                    }
                    if (battaryView2 != null) {
                        battaryView2.setElectricity((int) (float) msg.obj);
                    }
                    break;
                case 5:
                    // what 5 carries the ring percentage as a boxed Integer.
                    int proggress = (int) msg.obj;
                    if (roundProgressBar1 != null) {
                        roundProgressBar1.setProgress(proggress);
                    }
                    break;
                case 6:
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
