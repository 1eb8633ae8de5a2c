/*
 * Shows a TLX inverter's live summary. On creation it reads the id, datalog serial and alias from
 * the launching intent, builds a URL for today's device data, and fetches it once through GetUtil.
 * The success callback fills today's and total energy and the current power. It also sets the ring
 * gauge percentage, shows or hides the export-limit and dry-contact rows, and draws the day's
 * power curve. Four icons open the settings, device data, event and detail screens, each keyed by
 * the same id. Leaving through the header back arrow or the back key broadcasts
 * Constant.Frag_Receiver before finishing.
 */
package br.com.pelretra.solar2.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DoActivity;
import br.com.pelretra.solar2.activity.InverterdpsActivity;
import br.com.pelretra.solar2.activity.NewInverterdevicedataActivity;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.tool.DrawCharts;
import br.com.pelretra.solar2.tool.RoundProgressBar;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.achartengine.chart.XYChart;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description : TLX类型逆变器主界面
 */
public class TLXHNoBDCMainActivity extends DoActivity {

    List<double[]> dataPoints;
    private ImageView imageview1, imageview2, imageview3, imageview5;     //功能图标
    private TextView eToday, eTotal, power, powerunit,tvBactFlowPower;   //显示
    private RelativeLayout rlView;                          //界面
    private RoundProgressBar mRoundProgressBar1;            //环形显示条件
    private View mPopupView;
    private View mPopupView2;
    private TextView tvXY, tvPointStatus;
    /**
     * Set from the response's nominalPower and forwarded to the device data screen, so it is still
     * null if that icon is tapped before the response arrives.
     */
    private String snominalPower;
    /**
     * Current ring value, raised one step at a time by the animation thread toward powerPercent;
     * nothing in this class lowers it, so the ring only climbs.
     */
    private int progress = 0;                               //环形显示条件用到的值
    private LineChart lineChart;                            //线形图
    private String deviceAilas;
    private String plant;
    private String datalogSn;
    private DrawCharts drawCharts;
    /**
     * Created in onCreate before any exit path can use it; both the header back arrow and the back
     * key send it.
     */
    private Intent frgIntent;
    private LinearLayout.LayoutParams layoutParams;
    private String dataUrl;                                 //请求数据地址
    private String deviceType;
    private View headerView;
    private Map<String, Object> timemap;
    /**
     * Day-level pattern for the date query parameter, so the request covers the current calendar
     * day in the device's default time zone.
     */
    private String dateFormat = "yyyy-MM-dd";

    private View llPointStatus,llFlowPower;  //干节点状态与逆流显示状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlx);
        // init only looks up tvXY and inflates the popups, so it can run before the intent is
        // read.
        init();
        frgIntent = new Intent(Constant.Frag_Receiver);
        // initIntent has to precede initUrlOrString and initHeaderView, which read plant and
        // deviceAilas.
        initIntent();
        initUrlOrString();

        initHeaderView();

        initLineChart();

        // SetViews sends the request, so the URL and the chart must already exist; SetListeners
        // needs the views that SetViews looks up.
        SetViews();
        SetListeners();

    }

    private void initIntent() {
        // getExtras() returning null would throw here, so the launcher must supply a bundle; id is
        // the identifier used for every request and every screen opened from here.
        Bundle extras = getIntent().getExtras();
        plant = extras.getString("id");
        datalogSn = extras.getString("datalogSn");
        deviceAilas = extras.getString("deviceAilas");

    }

    private void initUrlOrString() {
        // Gives a URL of the form base&id=<plant>&type=1&date=<today>; the raw id is URL-encoded
        // later in SetViews.
        String currentDate = new SimpleDateFormat(dateFormat).format(new Date());
        dataUrl = Urlsutil.getDeviceData_TLX() + "&id=" + plant + "&type=1"
                + "&date=" + currentDate;
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        // The back arrow behaves like the hardware back key: broadcast first, then finish.
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(frgIntent);
                finish();
            }
        });
        setHeaderTitle(headerView, deviceAilas);
    }

    private void initLineChart() {
        lineChart = (LineChart) findViewById(R.id.lineChart);
        MyUtils.initLineChart(TLXHNoBDCMainActivity.this, lineChart, 0, "", true, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor,
                true, R.string.m4, R.string.m5);
        // Allows horizontal pinch-zoom over the day's curve.
        lineChart.setScaleXEnabled(true);
    }


    private void init() {
        mPopupView = View.inflate(this, R.layout.pop_msg, null);
        mPopupView2 = View.inflate(this, R.layout.pop_msg2, null);
        tvXY = (TextView) findViewById(R.id.tvXY);
    }

    /**
     * @Description : 设置界面
     */
    private void SetViews() {
        //滚动区域布局
        rlView = (RelativeLayout) findViewById(R.id.view);
        llPointStatus = findViewById(R.id.llPointStatus);
        llFlowPower = findViewById(R.id.llFlowPower);

        //图标
        imageview1 = (ImageView) findViewById(R.id.imageView1);
        imageview2 = (ImageView) findViewById(R.id.imageView2);
        imageview3 = (ImageView) findViewById(R.id.imageView3);
        imageview5 = (ImageView) findViewById(R.id.imageView5);

        //显示内容
        eToday = (TextView) findViewById(R.id.textView2);
        eTotal = (TextView) findViewById(R.id.textView4);
        power = (TextView) findViewById(R.id.textView9);
        tvPointStatus = (TextView) findViewById(R.id.tvPointStatus);
        tvBactFlowPower = (TextView) findViewById(R.id.tvBactFlowPower);
        powerunit = (TextView) findViewById(R.id.textView11);

        mRoundProgressBar1 = (RoundProgressBar) findViewById(R.id.roundProgressBar1);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        drawCharts = new DrawCharts();

        // The assignment expression also stores the current time in AppUtils.newtime as a side
        // effect.
        timemap = AppUtils.Timemap(AppUtils.newtime = System.currentTimeMillis(), 0L);

        // The loading dialog stays up until success() dismisses it.
        Mydialog.Show(TLXHNoBDCMainActivity.this, "");
        try {
            // Swaps the raw id in the URL for its UTF-8 URL-encoded form, so ids with spaces or
            // symbols still form a valid query; the match depends on the exact "&id=<plant>&type="
            // text that initUrlOrString built.
            dataUrl = dataUrl.replace("&id=" + plant + "&type=", "&id=" + URLEncoder.encode(plant, "UTF-8") + "&type=");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            private XYChart mChart;
            // Percentage of nominal power shown by the ring; it is a field of the listener so the
            // animation thread can read it, and it stays 0 on the short-response path.
            private int powerPercent;

            @Override
            public void success(String json) {
                Mydialog.Dismiss();

                try {
                    // Responses under 30 characters are treated as an envelope carrying only msg.
                    // A msg of 501 gets a toast, any other msg is ignored, and the ring stays at
                    // 0.
                    if(json.length()<30){
                        String msg = new JSONObject(json).getString("msg");
                        if(msg.equals("501")){
                            toast(R.string.inverterset_set_no_facility);
                        }
                    }else {
                        JSONObject   object = new JSONObject(json);

                        String etoday = object.optString("eToday");
                        String etotal = object.optString("eTotal");
                        //这里要处理一下 JSON中存在snominalPower为空的可能，在慢慢查找的过程中
                        snominalPower = object.optString("nominalPower");
                        final String spower = object.optString("power");
                        final String exportLimitPower=object.optString("exportLimitPower");
                        final int exportLimit=object.optInt("exportLimit");
                        final String uBactFlowPower=object.optString("exportLimitPower2");
                        // An exportLimit of 0 or less, or a missing key, hides the export-limit
                        // row; the value text is set either way.
                        if(exportLimit<=0){
                            MyUtils.hideAllView(View.GONE,llFlowPower);
                        }else{
                            MyUtils.showAllView( llFlowPower);
                        }
                        // optString yields an empty string for a missing key, which shows just
                        // "w".
                        tvBactFlowPower.setText(uBactFlowPower + "w");

                        if (object.optInt("dryContactStatus") <= 0) {
                            MyUtils.hideAllView(View.GONE,llPointStatus);
                        }else {
                            MyUtils.showAllView(llPointStatus);
                        }

                        // parseDouble throws on an empty or non-numeric value; the outer catch
                        // then skips every later step, including the chart and the ring animation.
                        double eet=Double.parseDouble(etoday);
                        // Above 10000 kWh the value is shown in MWh with two decimals: 15000 gives
                        // divide(15000, 1000, 2) = 15.0, shown as 15.0MWh, while exactly 10000
                        // stays 10000kWh.
                        if(eet>10000){
                            double dataSum0 = divide(eet, 1000,2);
                            eToday.setText(dataSum0+"MWh");
                        }else{
                            eToday.setText(etoday+"kWh");
                        }

                        // The same kWh/MWh switch applies to lifetime energy.
                        double eett=Double.parseDouble(etotal);
                        if(eett>10000){
                            double dataSum0 = divide(eett, 1000,2);
                            eTotal.setText(dataSum0+"MWh");
                        }else{
                            eTotal.setText(etotal+"kWh");
                        }

                        power.setText(spower);

                        // Worked case: power 3.5 and nominal 10 give 350 / 10 = 35, so the ring
                        // climbs to 35. A missing nominal power counts as 0.
                        double spowerDubale=Double.parseDouble(spower)*100d;

                        double nominalPowerDouble = snominalPower.isEmpty() ? 0 : Double.parseDouble(snominalPower);
                        double powerPercentDouble=spowerDubale/nominalPowerDouble;

                        // A zero nominal power would give an infinite or NaN quotient; this guard
                        // keeps that out of the int cast and shows 0 instead.
                        if (spowerDubale == 0 || nominalPowerDouble==0) {
                            powerPercent = 0;
                        }else{
                            // The cast truncates, so 37.9 becomes 37.
                            powerPercent=(int)powerPercentDouble;
                        }
                        /*图表数据处理*/
                        JSONObject invPacData = object.getJSONObject(("invPacData"));
                        // The getJSONObject call above throws if invPacData is missing, which
                        // skips the chart and the ring animation. One empty series is seeded
                        // before the shared parser fills it, and the parser's result replaces the
                        // list.
                        List<ArrayList<Entry>> yDatas1 = new ArrayList<>();
                        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

                        yDatas1.add(yVals1);
                        yDatas1 = MyUtils.parseLineChart1Data(yDatas1,invPacData,1);
                        MyUtils.setLineChartData(TLXHNoBDCMainActivity.this,lineChart,yDatas1,
                                new int[]{R.color.chart_green_click_line},
                                new int[]{R.color.chart_green_normal_line},
                                1,R.color.note_bg_white);
                    }

                    //-----------环形进度闪动
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Steps the ring by 1 every 35 ms from its current value up to
                            // powerPercent: going from 0 to 35 takes 35 steps, about 1.2 seconds.
                            // If powerPercent is not above progress, the loop does nothing.
                            while (progress < powerPercent) {
                                progress++;
                                mRoundProgressBar1.setProgress(progress);
                                try {
                                    Thread.sleep(35);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
            }
        });


    }

    private void SetListeners() {
        /**
         * @Description : TextView监听
         */
        View.OnClickListener textlistener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyControl.textClick(v);
            }
        };

        // All three value fields share one handler that delegates to MyControl.textClick.
        eToday.setOnClickListener(textlistener);
        eTotal.setOnClickListener(textlistener);
        power.setOnClickListener(textlistener);
        /**
         * @Description : ImageView监听
         */
        imageview1.setOnClickListener(view -> {
            // The settings screen reads this id under the key sn and uses it as the device serial
            // and header title.
            Intent intent = new Intent(this, TLXHNoBDCSetActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sn", plant);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        imageview2.setOnClickListener(view -> {
            // The device data screen also gets the alias, datalog serial and nominal power; the
            // nominal power is null until the first response arrives.
            Intent intent = new Intent(this, NewInverterdevicedataActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("inverterId", plant);
            bundle.putString("datalogSn", datalogSn);
            bundle.putString("deviceAilas", deviceAilas);
            bundle.putString("snominalPower", snominalPower);
            bundle.putString("deviceType", "inverter_TLX");
            intent.putExtras(bundle);
            startActivity(intent);
        });

        imageview3.setOnClickListener(view -> {
            OverViewEventActivity.jumpActivity(this, plant, 8);
        });

        imageview5.setOnClickListener(view -> {
            Intent intent = new Intent(this, InverterdpsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("inverterId", plant);
            bundle.putString("deviceType", "inverter_TLX");
            intent.putExtras(bundle);
            startActivity(intent);
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {   //返回键思路 ， 发送广播到前一个界面刷新  *特别处理   后退直接刷新界面
        // The back key broadcasts and finishes, then still passes the event to super; other keys
        // go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendBroadcast(frgIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Divides through BigDecimals built from the double's decimal string, so 12345.678 / 1000 at
     * scale 2 rounds half up to 12.35 without carrying binary error. The result goes back to a
     * double, so trailing zeros drop: 15000 gives 15.0.
     */
    public double divide(double v1, int v2, int scale){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(v2+"");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 11002) {
            boolean b = EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
