/*
 * Draws, in a landscape activity, a chart handed over from another screen. Each jump method stores
 * the series in the static lineData or barData, clears the other one, and starts the activity with
 * kind and mode. onCreate reads the series back. mode alone decides which chart is shown and hides
 * the other. kind only sets the title and the line chart's x type and unit. Series i takes entry i
 * of the colour arrays below.
 */
package br.com.pelretra.solar2.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * One chart of the plant home full screen, in landscape. kind tells what it shows: 0 the
 * hybrid's power lines, 1 and 3 state of charge, 2 and 8 charge/discharge bars, 4 the PV of the
 * inverters, 5 the meter's lines, 6 the meter's bars, 7 the storage's power lines. mode 0 draws
 * lines, 1 bars, 2 grouped charge/discharge bars. The series are handed over in memory.
 */
public class EnergyDataV3Activity extends DemoBase {
    /**
     * Line colour and fill colour for series 0 to 3, matched by index.
     */
    private static final int[] LINE_COLORS = {R.color.pv_line_mix, R.color.bat_line_mix, R.color.home_line_mix, R.color.grid_line_mix};
    private static final int[] LINE_FILLS = {R.color.pv_line_a_mix, R.color.bat_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix};
    /**
     * Bar colour and highlight colour for series 0 to 3, matched by index.
     */
    private static final int[] BAR_COLORS = {R.color.chart_green_normal, R.color.bar_data2, R.color.home_line_mix, R.color.grid_line_mix};
    private static final int[] BAR_HIGH = {R.color.chart_green_click, R.color.bar_data2_click, R.color.home_line_mix, R.color.grid_line_mix};

    /**
     * Static because the chart entries travel in memory rather than in the Intent; each jump sets
     * one of the two and nulls the other.
     */
    private static List<ArrayList<Entry>> lineData;
    private static List<List<BarEntry>> barData;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.lineChart)
    LineChart mLineChart;
    @BindView(R.id.barChart)
    BarChart mBarChart;

    public static void jumpAct(Activity act, int kind, int mode, List<ArrayList<Entry>> data) {
        lineData = data;
        barData = null;
        start(act, kind, mode);
    }

    public static void jumpAct2(Activity act, int kind, int mode, List<ArrayList<BarEntry>> data) {
        // The outer list is copied into a new ArrayList only to change its element type; the inner
        // lists are still the caller's own.
        jumpAct3(act, kind, mode, data == null ? null : new ArrayList<List<BarEntry>>(data));
    }

    public static void jumpAct3(Activity act, int kind, int mode, List<List<BarEntry>> data) {
        barData = data;
        lineData = null;
        start(act, kind, mode);
    }

    private static void start(Activity act, int kind, int mode) {
        Intent intent = new Intent(act, EnergyDataV3Activity.class);
        intent.putExtra("kind", kind);
        intent.putExtra("mode", mode);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_energy_data_v3);
        ButterKnife.bind(this);
        int kind = getIntent().getIntExtra("kind", 0);
        int mode = getIntent().getIntExtra("mode", 0);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(titleOf(kind)));
        if (mode == 0) {
            MyUtils.hideAllView(View.GONE, mBarChart);
            // For example, kind 3 gives x type 1 and unit "%", kind 5 gives x type 2 and unit "W",
            // and any other kind gives x type 0 and "W".
            int xType = kind == 1 || kind == 3 ? 1 : kind == 5 ? 2 : 0;
            MyUtils.initLineChart(this, mLineChart, xType, kind == 1 || kind == 3 ? "%" : "W", true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                    R.color.highLightColor, true, R.string.m4, R.string.m5);
            // mode, not the jump method used, picks the chart, so if the matching list was not set
            // an empty chart is drawn.
            List<ArrayList<Entry>> data = lineData == null ? new ArrayList<>() : lineData;
            MyUtils.setLineChartData(this, mLineChart, data, LINE_COLORS, LINE_FILLS, data.size(), R.color.note_bg_white);
        } else {
            MyUtils.hideAllView(View.GONE, mLineChart);
            // mode 2 uses the energy bar setup; any other non-zero mode uses the plain bar setup.
            if (mode == 2) {
                MyUtils.initBarChartEnergy(this, mBarChart, "kWh", true, R.color.note_bg_white, R.color.grid_bg_white,
                        R.color.white, 7, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor);
            } else {
                MyUtils.initBarChart(this, mBarChart, "kWh", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white,
                        true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            }
            List<List<BarEntry>> data = barData == null ? new ArrayList<>() : barData;
            // The series count is the number of lists handed over.
            MyUtils.setBarChartData(this, mBarChart, data, BAR_COLORS, BAR_HIGH, data.size());
        }
    }

    private static int titleOf(int kind) {
        switch (kind) {
            case 1:
            case 3:
                return R.string.storagedps_list1_item7;
            case 2:
            case 8:
                return R.string.m充放电;
            case 4:
            case 6:
                return R.string.m产生能量;
            // Kinds 0, 5 and 7, and any unknown kind, get the power title.
            default:
                return R.string.m491功率;
        }
    }
}
