/*
 * Shows one chart at a time in chartsview: a line chart for the day range and a bar chart
 * otherwise, for the device, range, date and data type held in fields. onCreate reads the extras
 * and fills types with five empty lists, then lets initConfig set urls and types; initConfig can
 * be overridden, and it must finish before select runs. select swaps the chart when needed and
 * calls load. load builds the request from urls[index], idKey, the date cut to the range and the
 * type code. The radio group, the date buttons, the calendar and the type picker all end in select
 * or load.
 */
package br.com.pelretra.solar2.activity.mix;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The full-screen chart of a mix (extras id, deviceAilas), opened from its detail screen: the
 * device's data for a chosen date. A day is a line of the data type picked (PV strings, battery
 * charge and discharge, inverter, user and grid side power, SOC); a month or a year are bars of
 * charge, discharge and energy from the grid; all years are bars of PV, charge and discharge. The
 * date steps back and forth or is picked from a calendar, never past today.
 * <p>
 * The inverter, SPA3000 and storage full views are this screen with their own requests and
 * data types (initConfig).
 */
public class MixDateDeticalActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener {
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

    /** One data type of a range: its label, the server's code ("&type=", 0 none) and its unit. */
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

    /**
     * Both come from the extras; deviceId goes into every request after idKey, and it is the
     * header title when deviceAilas is empty.
     */
    protected String deviceId;
    protected String deviceAilas;
    /** The query key of the device's serial number in every request. */
    protected String idKey = "&mixId=";
    /** The requests of day, month, year and all years (index 1 to 4). */
    protected final String[] urls = new String[5];
    /** The data types that can be picked in each range (index 1 to 4). */
    protected final List<List<DataType>> types = new ArrayList<>();

    /**
     * Parses and formats nowDate, which always holds a full yyyy-MM-dd day, even in the month and
     * year ranges; load cuts it down to the range.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Unbinder bind;
    /**
     * At most one of lineChart and barChart is non-null, because addLineChart and addBarChart each
     * set the other to null.
     */
    private LineChart lineChart;
    private BarChart barChart;
    /** 1 day, 2 month, 3 year, 4 all years. */
    private int index = 1;
    /**
     * Compared by identity in load's reply, so a reply for a type that has since been replaced is
     * ignored.
     */
    private DataType current;
    private String nowDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_date_detical);
        bind = ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceId = extras.getString("id");
            deviceAilas = extras.getString("deviceAilas");
        }
        // Index 0 stays empty so types.get(range) can take the range number 1 to 4 directly;
        // initConfig's add calls rely on these lists already existing.
        for (int i = 0; i < 5; i++) {
            types.add(new ArrayList<>());
        }
        initConfig();
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, TextUtils.isEmpty(deviceAilas) ? deviceId : deviceAilas);
        nowDate = sdf.format(new Date());
        rgDate.setOnCheckedChangeListener(this);
        // Starts on the day range with its first data type.
        select(1, 0);
    }

    /** The mix's requests and data types. */
    protected void initConfig() {
        Urlsutil u = new Urlsutil();
        setUrls(u.postDayLineMix, u.getMixMonthPac, u.getMixYearPac, u.getMixTotalPac);
        // One unit per label, matched by index: two V, seven W, then % for SOC.
        add(1, new int[]{R.string.m159PV1电压, R.string.m160PV2电压, R.string.m157PV1功率, R.string.mPV2功率,
                        R.string.storagedps_list1_item1, R.string.storagedps_list1_item2, R.string.m逆变器功率,
                        R.string.m237用户侧功率, R.string.m238电网侧功率, R.string.m161电池的SOC},
                "V", "V", "W", "W", "W", "W", "W", "W", "W", "%");
        // A single unit covers all three types, because add reuses the last unit for every index
        // past the end of units.
        add(2, new int[]{R.string.storagedps_list2_item1, R.string.storagedps_list2_item2,
                R.string.storagedps_list2_item3}, "kWh");
        add(3, new int[]{R.string.storagedps_list3_item1, R.string.storagedps_list3_item2,
                R.string.storagedps_list3_item3}, "kWh");
        add(4, new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量}, "kWh");
    }

    protected void setUrls(String day, String month, String year, String total) {
        urls[1] = day;
        urls[2] = month;
        urls[3] = year;
        urls[4] = total;
    }

    /**
     * Data types of a range with the codes 1, 2, 3 ... in the order given; one unit stands for
     * all of them.
     */
    protected void add(int range, int[] labels, String... units) {
        // Codes start at 1 so no listed type gets code 0, which load treats as no &type=
        // parameter; three labels, for example, get codes 1, 2 and 3.
        int[] codes = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            codes[i] = i + 1;
        }
        add(range, labels, codes, units);
    }

    protected void add(int range, int[] labels, int[] codes, String... units) {
        for (int i = 0; i < labels.length; i++) {
            // Math.min takes units[i] while one exists and the last unit after that, so units
            // {"kWh"} gives kWh to labels 0, 1 and 2. units must hold at least one entry, and
            // codes must be at least as long as labels.
            types.get(range).add(new DataType(getString(labels[i]), codes[i], units[Math.min(i, units.length - 1)]));
        }
    }

    /** Shows range (1 day .. 4 all years) with its data type at position pos and loads it. */
    private void select(int range, int pos) {
        // A new bar chart is built only when leaving the day range or when none exists yet; moving
        // between month, year and all years keeps the same BarChart.
        boolean wasDay = index == 1;
        index = range;
        current = types.get(range).get(pos);
        if (range == 1) {
            addLineChart();
        } else if (wasDay || barChart == null) {
            addBarChart();
        }
        // The type row is shown only when there is a choice to make; in all years the date row is
        // INVISIBLE, so the layout keeps its space.
        llPower.setVisibility(types.get(range).size() > 1 ? View.VISIBLE : View.GONE);
        llDate.setVisibility(range == 4 ? View.INVISIBLE : View.VISIBLE);
        tvPower.setText(current.label);
        // Reads as the unit's localized name followed by the symbol in brackets, such as the
        // voltage name with (V).
        powerUnits.setText(String.format("%1$s (%2$s)", unitName(current.unit), current.unit));
        load();
    }

    private String unitName(String unit) {
        // Any unit other than V, A, % and kWh, such as W, is labelled as power.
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

    /** Requests the chart of the current range, date and data type; the whole reply is the data. */
    private void load() {
        // nowDate is cut to the range: the day range sends all of yyyy-MM-dd, the month range
        // yyyy-MM and the year range yyyy. All years sends no date at all.
        String[] dateParts = nowDate.split("-");
        String date = index == 1 ? nowDate : index == 2 ? dateParts[0] + "-" + dateParts[1] : dateParts[0];
        StringBuilder url = new StringBuilder(urls[index]).append(idKey).append(deviceId);
        if (index != 4) {
            url.append("&date=").append(date);
        }
        // Code 0 means the request carries no type.
        if (current.code > 0) {
            url.append("&type=").append(current.code);
        }
        // Turns the request's date into day-first order for display: yyyy-MM-dd becomes dd-MM-yyyy
        // and yyyy-MM becomes MM-yyyy. When the result is empty, txData keeps its previous text.
        SimpleDateFormat source = new SimpleDateFormat(index == 1 ? "yyyy-MM-dd" : index == 2 ? "yyyy-MM" : "yyyy", Locale.getDefault());
        SimpleDateFormat target = new SimpleDateFormat(index == 1 ? "dd-MM-yyyy" : index == 2 ? "MM-yyyy" : "yyyy", Locale.getDefault());
        String shown = MyUtils.getParseDate(source, date, target);
        if (!TextUtils.isEmpty(shown)) {
            txData.setText(shown);
        }
        // The range and type are captured so success can tell whether the user has picked
        // something else since the request went out.
        final int range = index;
        final DataType asked = current;
        GetUtil.get(url.toString(), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                // A reply to an earlier choice is dropped.
                if (range != index || asked != current || chartsview == null) {
                    // chartsview is null once onDestroy unbinds the views, so a reply that arrives
                    // after the screen closes is also ignored here.
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(json);
                    // The day reply goes through dayLine first, so an override can point at a
                    // nested object; month, year and total replies are parsed whole into one bar
                    // series.
                    if (range == 1) {
                        List<ArrayList<Entry>> lines = new ArrayList<>();
                        lines.add(new ArrayList<>());
                        lines = MyUtils.parseLineChart1Data(lines, dayLine(obj), 1);
                        MyUtils.setLineChartData(MixDateDeticalActivity.this, lineChart, lines,
                                new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line},
                                1, R.color.note_bg_white);
                    } else {
                        List<List<BarEntry>> bars = new ArrayList<>();
                        bars.add(new ArrayList<>());
                        bars = MyUtils.parseBarChart1Data(bars, obj, 1);
                        MyUtils.setBarChartData(MixDateDeticalActivity.this, barChart, bars,
                                new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed or drawn clears whichever chart exists, so no
                    // older data stays on screen.
                    e.printStackTrace();
                    if (lineChart != null) {
                        lineChart.clear();
                    }
                    if (barChart != null) {
                        barChart.clear();
                    }
                }
            }

            @Override
            public void error(String json) {
            }
        });
    }

    /** The day line in a reply: the whole reply here. */
    protected JSONObject dayLine(JSONObject reply) throws JSONException {
        return reply;
    }

    private void addLineChart() {
        // Only one chart lives in chartsview at a time; the bar chart is dropped so select knows
        // to rebuild it later.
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
        // All years has no date to step.
        if (index == 4) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(MyUtils.getParseDate(sdf, nowDate));
        // dir is added in the range's own unit; Calendar rolls over month and year ends, so one
        // day on from the last of a month lands on the first of the next.
        c.add(index == 1 ? Calendar.DAY_OF_MONTH : index == 2 ? Calendar.MONTH : Calendar.YEAR, dir);
        // A step into the future is refused and nowDate keeps its value.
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
                // btnadvance moves one step back in time and btnback one step on.
                stepDate(-1);
                break;
            case R.id.btnback:
                stepDate(1);
                break;
            case R.id.txData:
                Calendar calendar = Calendar.getInstance();
                // The dialog opens on the date currently shown.
                calendar.setTime(MyUtils.getParseDate(sdf, nowDate));
                new DatePickerDialog(this, (v, year, month, day) -> {
                    // DatePickerDialog counts months from 0, hence month + 1; the zero-padded
                    // string matches sdf's yyyy-MM-dd, so the later split in load still works.
                    String date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day);
                    Date picked = MyUtils.getParseDate(sdf, date);
                    // A pick that cannot be parsed, or one in the future, leaves the date
                    // unchanged.
                    if (picked == null || MyUtils.isFutureTime(this, picked)) {
                        return;
                    }
                    nowDate = date;
                    load();
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_power:
                // Labels follow the order of types, so the picker's options1 is the position
                // select expects.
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
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the three buttons, the day button included, means range 1.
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
