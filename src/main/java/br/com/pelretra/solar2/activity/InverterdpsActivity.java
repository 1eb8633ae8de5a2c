package br.com.pelretra.solar2.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 全功能画面: the full-screen chart of an inverter (extras inverterId, deviceType, deviceAilas).
 * The chart shows one day (a line of the data type picked: PV power, output power, the strings'
 * voltage and current, the phases' power), a month, a year or all years (bars of the energy);
 * the date steps back and forth and can be picked, never past today. deviceType chooses the
 * requests: inverter_TLX, inverter_max, inverter_JLINV, anything else the plain inverter.
 */
public class InverterdpsActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;

    /** One data type of a range: its label, the server's code ("&type=", 0 none) and unit. */
    protected static class DataType {
        final String label;
        final int code;
        final String unit;

        public DataType(String label, int code, String unit) {
            this.label = label;
            this.code = code;
            this.unit = unit;
        }
    }

    protected String deviceId;
    protected String deviceAilas;
    /** The requests of day, month, year and all years (index 1 to 4). */
    protected final String[] urls = new String[5];
    /** The data types that can be picked in each range (index 1 to 4). */
    protected final List<List<DataType>> types = new ArrayList<>();

    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Unbinder bind;
    private LineChart lineChart;
    private BarChart barChart;
    private int index = 1;
    private DataType current;
    private String nowDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverterdps);
        bind = ButterKnife.bind(this);
        for (int i = 0; i < 5; i++) {
            types.add(new ArrayList<>());
        }
        initConfig();
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, deviceAilas);
        nowDate = sdf.format(new Date());
        rgDate.setOnCheckedChangeListener(this);
        select(1, 0);
    }

    /** Reads the extras and sets the requests and data types of the device's family. */
    protected void initConfig() {
        Bundle extras = getIntent().getExtras();
        String deviceType = "";
        if (extras != null) {
            deviceId = extras.getString("inverterId");
            deviceAilas = extras.getString("deviceAilas");
            deviceType = extras.getString("deviceType", "");
        }
        Urlsutil u = new Urlsutil();
        int[] labels;
        int[] codes;
        if ("inverter_TLX".equals(deviceType)) {
            setUrls(Urlsutil.getDeviceData_TLX(), Urlsutil.getDeviceDataMonth_TLX(),
                    Urlsutil.getDeviceDataYear_TLX(), Urlsutil.getDeviceDataTotal_TLX());
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_power_output,
                    R.string.inverterdps_pv1_voltage, R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage, R.string.inverterdps_pv2_electricity};
            codes = new int[]{1, 6, 2, 3, 4, 5};
        } else if ("inverter_max".equals(deviceType)) {
            setUrls(u.getInverterData_max, u.getMaxMonthPac, u.getMaxYearPac, u.getMaxTotalPac);
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_power_output,
                    R.string.inverterdps_power_r, R.string.inverterdps_power_s, R.string.inverterdps_power_t,
                    R.string.inverterdps_pv1_voltage, R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage, R.string.inverterdps_pv2_electricity};
            codes = new int[]{1, 9, 6, 7, 8, 2, 3, 4, 5};
        } else if ("inverter_JLINV".equals(deviceType)) {
            setUrls(u.getInverterData_jlinv, u.getMonthPac_jlinv, u.getYearPac_jlinv, u.getTotalPac_jlinv);
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_pv1_voltage,
                    R.string.inverterdps_pv1_electricity, R.string.inverterdps_pv2_voltage,
                    R.string.inverterdps_pv2_electricity, R.string.inverterdps_power_r,
                    R.string.inverterdps_power_s, R.string.inverterdps_power_t, R.string.inverterdps_power_output};
            codes = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
        } else {
            setUrls(u.inverterAgetDps, u.inverterAgetgetMps, u.inverterAgetgetYps, u.inverterAgetgetTps);
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_power_output,
                    R.string.inverterdps_pv1_voltage, R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage, R.string.inverterdps_pv2_electricity,
                    R.string.inverterdps_power_r, R.string.inverterdps_power_s, R.string.inverterdps_power_t};
            codes = new int[]{1, 9, 2, 3, 4, 5, 6, 7, 8};
        }
        for (int i = 0; i < labels.length; i++) {
            int c = codes[i];
            String unit = c == 2 || c == 4 ? "V" : c == 3 || c == 5 ? "A" : "W";
            types.get(1).add(new DataType(getString(labels[i]), c, unit));
        }
        for (int range = 2; range <= 4; range++) {
            types.get(range).add(new DataType(getString(R.string.m201电量), 0, "kWh"));
        }
    }

    protected void setUrls(String day, String month, String year, String total) {
        urls[1] = day;
        urls[2] = month;
        urls[3] = year;
        urls[4] = total;
    }

    /** Shows range (1 day .. 4 all years) with its data type at position pos and loads it. */
    private void select(int range, int pos) {
        boolean wasDay = index == 1;
        index = range;
        current = types.get(range).get(pos);
        if (range == 1) {
            addLineChart();
        } else if (wasDay || barChart == null) {
            addBarChart();
        }
        llPower.setVisibility(types.get(range).size() > 1 ? View.VISIBLE : View.GONE);
        llDate.setVisibility(range == 4 ? View.INVISIBLE : View.VISIBLE);
        tvPower.setText(current.label);
        powerUnits.setText(String.format("%1$s (%2$s)", unitName(current.unit), current.unit));
        load();
    }

    private String unitName(String unit) {
        switch (unit) {
            case "V":
                return getString(R.string.m489电压2);
            case "A":
                return getString(R.string.m491电流);
            case "%":
                return getString(R.string.storage_percent2);
            case "kWh":
                return getString(R.string.m201电量);
            default:
                return getString(R.string.m491功率);
        }
    }

    /** Requests the chart of the current range, date and data type. */
    private void load() {
        String[] a = nowDate.split("-");
        String date = index == 1 ? nowDate : index == 2 ? a[0] + "-" + a[1] : a[0];
        StringBuilder url = new StringBuilder(urls[index]).append("&id=").append(deviceId);
        if (index != 4) {
            url.append("&date=").append(date);
        }
        if (current.code > 0) {
            url.append("&type=").append(current.code);
        }
        SimpleDateFormat source = new SimpleDateFormat(index == 1 ? "yyyy-MM-dd" : index == 2 ? "yyyy-MM" : "yyyy", Locale.getDefault());
        SimpleDateFormat target = new SimpleDateFormat(index == 1 ? "dd-MM-yyyy" : index == 2 ? "MM-yyyy" : "yyyy", Locale.getDefault());
        String shown = MyUtils.getParseDate(source, date, target);
        if (!TextUtils.isEmpty(shown)) {
            txData.setText(shown);
        }
        final int range = index;
        GetUtil.get(url.toString(), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                if (range != index) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(json);
                    if (range == 1) {
                        // The day line is under invPacData.
                        List<ArrayList<Entry>> lines = new ArrayList<>();
                        lines.add(new ArrayList<>());
                        lines = MyUtils.parseLineChart1Data(lines, obj.getJSONObject("invPacData"), 1);
                        MyUtils.setLineChartData(InverterdpsActivity.this, lineChart, lines,
                                new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line},
                                1, R.color.note_bg_white);
                    } else {
                        List<List<BarEntry>> bars = new ArrayList<>();
                        bars.add(new ArrayList<>());
                        bars = MyUtils.parseBarChart1Data(bars, obj, 1);
                        MyUtils.setBarChartData(InverterdpsActivity.this, barChart, bars,
                                new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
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

    private void addLineChart() {
        chartsview.removeAllViews();
        barChart = null;
        lineChart = new LineChart(this);
        lineChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        chartsview.addView(lineChart);
        MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white,
                true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor,
                true, R.string.m4, R.string.m5);
    }

    private void addBarChart() {
        chartsview.removeAllViews();
        lineChart = null;
        barChart = new BarChart(this);
        barChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        chartsview.addView(barChart);
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white,
                true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor, true, R.string.m4, R.string.m5);
    }

    /** One day, month or year back (dir -1) or on (dir 1), never past today. */
    private void stepDate(int dir) {
        if (index == 4) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(MyUtils.getParseDate(sdf, nowDate));
        c.add(index == 1 ? Calendar.DAY_OF_MONTH : index == 2 ? Calendar.MONTH : Calendar.YEAR, dir);
        if (MyUtils.isFutureTime(this, c.getTime())) {
            return;
        }
        nowDate = sdf.format(c.getTime());
        load();
    }

    @OnClick({R.id.btnadvance, R.id.btnback, R.id.txData, R.id.ll_power})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnadvance:
                stepDate(-1);
                break;
            case R.id.btnback:
                stepDate(1);
                break;
            case R.id.txData:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, (v, year, month, day) -> {
                    String date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day);
                    Date parsed = MyUtils.getParseDate(sdf, date);
                    if (parsed == null || MyUtils.isFutureTime(this, parsed)) {
                        return;
                    }
                    nowDate = date;
                    load();
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_power:
                List<String> labels = new ArrayList<>();
                for (DataType t : types.get(index)) {
                    labels.add(t.label);
                }
                OptionsPickerView<String> picker = new OptionsPickerBuilder(this,
                        (options1, options2, options3, v) -> select(index, options1))
                        .setCancelText(getString(R.string.all_no))
                        .setSubmitText(getString(R.string.all_ok))
                        .build();
                picker.setPicker(labels);
                picker.show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int range = checkedId == R.id.radio_button22 ? 2 : checkedId == R.id.radio_button33 ? 3
                : checkedId == R.id.radio_button44 ? 4 : 1;
        // Every range starts again from today and its first data type.
        nowDate = sdf.format(new Date());
        select(range, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
