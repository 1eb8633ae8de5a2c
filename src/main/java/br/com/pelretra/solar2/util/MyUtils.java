package br.com.pelretra.solar2.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.Impl.AxisValueFormatterImpl;
import br.com.pelretra.solar2.Impl.ChartValueCommonFormatter;
import br.com.pelretra.solar2.Impl.ChartValueDateFormatter;
import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.ShineApplication;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.bean.Powerdata;
import br.com.pelretra.solar2.bean.StorageStatusBean;
import br.com.pelretra.solar2.bean.UserBean;
import br.com.pelretra.solar2.bean.mix.HtmlBean;
import br.com.pelretra.solar2.bean.v2.NewSetReadBean;
import br.com.pelretra.solar2.bean.v2.OssLoginBean;
import br.com.pelretra.solar2.bean.v2.TipViewBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.listener.OnHandlerListener;
import br.com.pelretra.solar2.listener.OnViewEnableListener;
import br.com.pelretra.solar2.ossactivity.OssMainActivity;
import br.com.pelretra.solar2.sqlite.RealmUtils;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.mix.MixUtil;
import br.com.pelretra.solar2.util.oss.OssShowColUtil;
import br.com.pelretra.solar2.view.MyMarkerView2;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * The app's shared helpers: view visibility, the language, the login, the charts (the server's
 * chart replies, see stubs/server/README.md), dates and numbers, the device-setting reads and the
 * plant tips.
 */
public class MyUtils {
    /** Parses and formats the "HH:mm" keys of day lines. */
    public static final SimpleDateFormat sdf_hm = new SimpleDateFormat("HH:mm", Locale.US);

    /** Makes the views visible. */
    public static void showAllView(View... views) {
        showAllView(View.VISIBLE, views);
    }

    /** Gives the views this visibility. */
    public static void showAllView(int visibility, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    /** Hides the views (View.GONE or View.INVISIBLE). */
    public static void hideAllView(int visibility, View... views) {
        showAllView(visibility, views);
    }

    /** 0 Chinese, 1 English, 2 another language. */
    public static int getLanguage(Context context) {
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().locale;
        String lang = locale.getLanguage();
        if ("zh".equals(lang)) {
            return 0;
        }
        return "en".equals(lang) ? 1 : 2;
    }

    /** The language as the plant requests send it. */
    public static int getLanguageNew1() {
        return getLanguage(ShineApplication.context);
    }

    /**
     * Logs in from the login screen with a user name and password on the default server: first
     * as an installer (op=ossLogin; its home opens), else as an ordinary user (serverLogin).
     */
    public static void ossErrAutoLogin(Context context, String user, String pwd, OnViewEnableListener listener) {
        Mydialog.Show(context);
        PostUtil.post("http://" + Urlsutil.url_host + "/api.do?op=ossLogin", new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userName", user);
                params.put("password", pwd);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        Mydialog.Dismiss();
                        JSONObject obj = object.getJSONObject("obj");
                        Cons.mOssLoginBean = new Gson().fromJson(obj.toString(), OssLoginBean.class);
                        Cons.ossUserBean = Cons.mOssLoginBean.getUser();
                        OssShowColUtil.setShowCols(obj.optJSONObject("showCols"));
                        SqliteUtil.login(user, pwd);
                        SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN, 1);
                        SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN_TYPE, 2);
                        context.startActivity(new Intent(context, OssMainActivity.class));
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                        enable(listener);
                        return;
                    }
                } catch (Exception ignored) {
                }
                serverLogin(context, Urlsutil.url_host, user, pwd, listener);
            }

            @Override
            public void LoginError(String msg) {
                serverLogin(context, Urlsutil.url_host, user, pwd, listener);
            }
        });
    }

    /** Logs in as an ordinary user on the given server and opens the main screen. */
    public static void serverLogin(Context context, String url, String user, String pwd, OnViewEnableListener listener) {
        Mydialog.Show(context);
        String host = TextUtils.isEmpty(url) ? Urlsutil.url_host : Urlsutil.replaceUrl(url);
        PostUtil.post("http://" + host + "/api.do?op=login", new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userName", user);
                params.put("password", pwd);
                params.put("language", String.valueOf(getLanguage(context)));
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        JSONObject obj = object.getJSONObject("obj");
                        String serverUrl = obj.optString("serverUrl", host);
                        saveLogin(user, pwd, TextUtils.isEmpty(serverUrl) ? host : serverUrl, obj);
                        SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN, 1);
                        SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN_TYPE, 1);
                        context.startActivity(new Intent(context, MainActivity.class));
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else {
                        String msg = object.optString("msg");
                        Toast.makeText(context, "502".equals(msg) ? R.string.all_blank : R.string.login_pwd_error, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, R.string.serviceerror, Toast.LENGTH_LONG).show();
                }
                enable(listener);
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                Toast.makeText(context, R.string.serviceerror, Toast.LENGTH_LONG).show();
                enable(listener);
            }
        });
    }

    /** Keeps the session of a user login: user, plants, server, saved login and history. */
    static void saveLogin(String user, String pwd, String serverUrl, JSONObject obj) throws Exception {
        UserBean userBean = new Gson().fromJson(obj.getJSONObject("user").toString(), UserBean.class);
        // The reply leaves the password out; the one typed is kept for the screens that send it.
        userBean.setPassword(pwd);
        Cons.userBean = userBean;
        // A signed-in account (not the demo one) may put questions to customer service.
        Cons.addQuestion = !Cons.isflag;
        Cons.userId = userBean.getId();
        List<Map<String, Object>> plants = new ArrayList<>();
        JSONArray array = obj.optJSONArray("plants");
        String defaultPlant = SharedPreferencesUnit.getInstance(ShineApplication.context).get("save_default_plant");
        String plant = null;
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject p = array.getJSONObject(i);
            Map<String, Object> map = new HashMap<>();
            map.put("plantId", p.optString("plantId"));
            map.put("plantName", p.optString("plantName"));
            plants.add(map);
            if (plant == null || p.optString("plantId").equals(defaultPlant)) {
                plant = p.optString("plantId");
            }
        }
        Cons.plants = plants;
        Cons.plant = plant;
        SqliteUtil.plant(plant == null ? "" : plant);
        SqliteUtil.url(serverUrl);
        if (pwd != null) {
            SqliteUtil.login(user, pwd);
        }
        RealmUtils.addUserBean(userBean);
    }

    private static void enable(OnViewEnableListener listener) {
        if (listener != null) {
            listener.onViewEnable();
        }
    }

    // ---- charts: setup ---------------------------------------------------------------------

    /**
     * Sets up a line chart of one day: x is the minute of the day, shown as HH:mm. xType 0 power
     * or energy lines (y from 0), 1 state of charge (y 0..100 %), 2 meter lines (y may go below
     * 0). A non-empty unit is shown as the chart's description. Tapping a point shows its value
     * in markerColorId. With showNoData the empty chart says noDataTextId and noDataDescId.
     */
    public static void initLineChart(Context context, LineChart chart, int xType, String unit,
                                     boolean drawXGrid, int xGridColorId, boolean drawYGrid, int yGridColorId,
                                     boolean touchEnabled, int textColorId, int xAxisColorId, int yAxisColorId,
                                     int markerColorId, boolean showNoData, int noDataTextId, int noDataDescId) {
        if (chart == null) {
            return;
        }
        int textColor = ContextCompat.getColor(context, textColorId);
        chart.setTouchEnabled(touchEnabled);
        chart.setDragEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        setDescription(chart, unit, textColor);
        setNoData(context, chart, showNoData, noDataTextId, noDataDescId, markerColorId);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(textColor);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, xAxisColorId));
        xAxis.setDrawGridLines(drawXGrid);
        xAxis.setGridColor(ContextCompat.getColor(context, xGridColorId));
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setValueFormatter(new ChartValueDateFormatter(new SimpleDateFormat("HH:mm", Locale.US), 60000));

        YAxis left = chart.getAxisLeft();
        left.setTextColor(textColor);
        left.setAxisLineColor(ContextCompat.getColor(context, yAxisColorId));
        left.setDrawGridLines(drawYGrid);
        left.setGridColor(ContextCompat.getColor(context, yGridColorId));
        if (xType == 2) {
            left.resetAxisMinimum();
        } else {
            left.setAxisMinimum(0f);
        }
        if (xType == 1) {
            left.setAxisMaximum(100f);
        } else {
            left.resetAxisMaximum();
        }
        chart.getAxisRight().setEnabled(false);
        setMarker(context, chart, markerColorId, xAxis);
    }

    /**
     * Sets up a bar chart whose x values are whole numbers (day of the month, month, year), with
     * the text, axis and background colours and the grid lines given; a tap shows the bar's
     * value. A non-empty unit is shown as the chart's description.
     */
    public static void initBarChart(Context context, BarChart chart, String unit, boolean touchEnabled,
                                    int textColorId, int axisColorId, int backgroundColorId,
                                    boolean drawXGrid, int xGridColorId, boolean drawYGrid, int yGridColorId,
                                    int markerColorId, boolean showNoData, int noDataTextId, int noDataDescId) {
        if (chart == null) {
            return;
        }
        MixUtil.initBarChartEnergy(context, chart, unit, touchEnabled, textColorId, axisColorId, backgroundColorId,
                8, drawXGrid, xGridColorId, drawYGrid, yGridColorId, markerColorId, false);
        chart.setDoubleTapToZoomEnabled(false);
        setNoData(context, chart, showNoData, noDataTextId, noDataDescId, markerColorId);
        setMarker(context, chart, markerColorId, chart.getXAxis());
    }

    /**
     * Sets up the battery charge / discharge bar chart (one group of bars per day, labelCount
     * labels), with its legend below.
     */
    public static void initBarChartEnergy(Context context, BarChart chart, String unit, boolean touchEnabled,
                                          int textColorId, int axisColorId, int backgroundColorId, int labelCount,
                                          boolean drawXGrid, int xGridColorId, boolean drawYGrid, int yGridColorId,
                                          int highlightColorId) {
        MixUtil.initBarChartEnergy(context, chart, unit, touchEnabled, textColorId, axisColorId, backgroundColorId,
                labelCount, drawXGrid, xGridColorId, drawYGrid, yGridColorId, highlightColorId, true);
    }

    private static void setDescription(BarLineChartBase<?> chart, String unit, int textColor) {
        chart.getDescription().setEnabled(!TextUtils.isEmpty(unit));
        chart.getDescription().setText(unit == null ? "" : unit);
        chart.getDescription().setTextColor(textColor);
    }

    private static void setNoData(Context context, BarLineChartBase<?> chart, boolean showNoData,
                                  int noDataTextId, int noDataDescId, int colorId) {
        if (showNoData) {
            chart.setNoDataText(context.getString(noDataTextId) + " - " + context.getString(noDataDescId));
        } else {
            chart.setNoDataText("");
        }
        chart.setNoDataTextColor(ContextCompat.getColor(context, colorId));
    }

    private static void setMarker(Context context, BarLineChartBase<?> chart, int colorId, XAxis xAxis) {
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        MyMarkerView2 marker = new MyMarkerView2(context, R.layout.chart_marker_view, colorId, false, 0, 0,
                formatter instanceof AxisValueFormatterImpl ? (AxisValueFormatterImpl) formatter : null);
        chart.setMarker(marker);
    }

    // ---- charts: data ----------------------------------------------------------------------

    /**
     * Shows count lines on the chart, line i in colors[i] filled below in fillColors[i] (colour
     * resource ids), the tapped point marked in highlightColorId. Empty lines give the chart's
     * "no data" text.
     */
    public static void setLineChartData(Context context, LineChart chart, List<ArrayList<Entry>> dataList,
                                        int[] colors, int[] fillColors, int count, int highlightColorId) {
        if (chart == null || dataList == null) {
            return;
        }
        int n = Math.min(count, dataList.size());
        List<ILineDataSet> sets = new ArrayList<>();
        boolean hasData = false;
        for (int i = 0; i < n; i++) {
            ArrayList<Entry> values = dataList.get(i) == null ? new ArrayList<>() : dataList.get(i);
            hasData |= !values.isEmpty();
            LineDataSet set = new LineDataSet(values, "");
            set.setColor(ContextCompat.getColor(context, colors[Math.min(i, colors.length - 1)]));
            set.setLineWidth(1.5f);
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.LINEAR);
            set.setDrawFilled(true);
            set.setFillColor(ContextCompat.getColor(context, fillColors[Math.min(i, fillColors.length - 1)]));
            set.setFillAlpha(80);
            set.setHighLightColor(ContextCompat.getColor(context, highlightColorId));
            sets.add(set);
        }
        if (!hasData) {
            chart.clear();
            return;
        }
        chart.setData(new LineData(sets));
        chart.notifyDataSetChanged();
        chart.animateX(800);
        chart.invalidate();
    }

    /**
     * Shows count bar series on the chart, series i in colors[i] and, when tapped, in
     * highColors[i] (colour resource ids). A single series given several colours gets them in
     * turn; several series stand side by side, one group per x.
     */
    public static void setBarChartData(Context context, BarChart chart, List<List<BarEntry>> dataList,
                                       int[] colors, int[] highColors, int count) {
        if (chart == null || dataList == null) {
            return;
        }
        int n = Math.min(count, dataList.size());
        List<IBarDataSet> sets = new ArrayList<>();
        boolean hasData = false;
        float firstX = Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            List<BarEntry> values = dataList.get(i) == null ? new ArrayList<>() : dataList.get(i);
            hasData |= !values.isEmpty();
            if (!values.isEmpty()) {
                firstX = Math.min(firstX, values.get(0).getX());
            }
            BarDataSet set = new BarDataSet(values, "");
            if (n == 1 && colors.length > 1) {
                int[] all = new int[colors.length];
                for (int c = 0; c < colors.length; c++) {
                    all[c] = ContextCompat.getColor(context, colors[c]);
                }
                set.setColors(all);
            } else {
                set.setColor(ContextCompat.getColor(context, colors[Math.min(i, colors.length - 1)]));
            }
            set.setHighLightColor(ContextCompat.getColor(context, highColors[Math.min(i, highColors.length - 1)]));
            set.setDrawValues(false);
            sets.add(set);
        }
        if (!hasData) {
            chart.clear();
            return;
        }
        BarData data = new BarData(sets);
        chart.getXAxis().resetAxisMinimum();
        chart.getXAxis().resetAxisMaximum();
        if (n > 1) {
            // One group per x: n bars and their spaces fill 0.9 of a unit, the rest parts groups.
            float groupSpace = 0.1f;
            float barSpace = 0.02f;
            data.setBarWidth((1f - groupSpace) / n - barSpace);
            chart.setData(data);
            chart.groupBars(firstX - 0.5f, groupSpace, barSpace);
        } else {
            data.setBarWidth(0.6f);
            chart.setData(data);
        }
        chart.notifyDataSetChanged();
        chart.animateY(800);
        chart.invalidate();
    }

    /**
     * The lines without the part of the day that has not come yet: from the end, the points
     * where every line is 0 are dropped, keeping `keep` of them so the lines come back down to
     * 0. A day without any reading is returned as it is.
     */
    public static List<ArrayList<Entry>> removeDataLineChart(List<ArrayList<Entry>> dataList, int keep) {
        if (dataList == null || dataList.isEmpty()) {
            return dataList;
        }
        int size = 0;
        for (ArrayList<Entry> line : dataList) {
            size = Math.max(size, line == null ? 0 : line.size());
        }
        int last = -1;
        for (int i = 0; i < size; i++) {
            for (ArrayList<Entry> line : dataList) {
                if (line != null && i < line.size() && line.get(i).getY() != 0f) {
                    last = i;
                }
            }
        }
        if (last < 0) {
            return dataList;
        }
        int end = Math.min(size, last + 1 + Math.max(0, keep));
        List<ArrayList<Entry>> out = new ArrayList<>();
        for (ArrayList<Entry> line : dataList) {
            ArrayList<Entry> cut = new ArrayList<>();
            if (line != null) {
                cut.addAll(line.subList(0, Math.min(end, line.size())));
            }
            out.add(cut);
        }
        return out;
    }

    /**
     * Reads a day line {"HH:mm": value} (value a number, a list of numbers, one per line, or an
     * object of numbers) into the first count lines of dataList, ordered by time; x is the
     * minute of the day (see sdf_hm). Keys longer than HH:mm keep their last 5 characters.
     */
    public static List<ArrayList<Entry>> parseLineChart1Data(List<ArrayList<Entry>> dataList, JSONObject obj,
                                                             int count) throws Exception {
        fillLines(dataList, obj, count, null);
        return dataList;
    }

    /** As parseLineChart1Data, for keys that carry a date before the time ("yyyy-MM-dd HH:mm"). */
    public static List<ArrayList<Entry>> parseLineChart1DataHm(List<ArrayList<Entry>> dataList, JSONObject obj,
                                                               int count) throws Exception {
        fillLines(dataList, obj, count, null);
        return dataList;
    }

    /** One line {"HH:mm": value} into the given list (sorted by time), which is returned. */
    public static ArrayList<Entry> parseLineChart1Data2(ArrayList<Entry> values, JSONObject obj) {
        if (values == null) {
            values = new ArrayList<>();
        }
        if (obj == null) {
            return values;
        }
        List<ArrayList<Entry>> one = new ArrayList<>();
        one.add(values);
        try {
            fillLines(one, obj, 1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * The lines of the storage prod-and-cons chartData: keys "HH:mm" (day) or whole numbers
     * (day of month, month, year), values [pv, charge, import, load]. With 4 lines they are put
     * in the storage chart's order: pv, battery, home (load), grid (import).
     */
    public static List<ArrayList<Entry>> parseLineChartData(List<ArrayList<Entry>> dataList, JSONObject obj,
                                                            int count) throws Exception {
        fillLines(dataList, obj, count, count == 4 ? new int[]{0, 1, 3, 2} : null);
        return dataList;
    }

    /**
     * The day line of a mix (obj of the prod-and-cons reply; chartData values [pv, charge,
     * import, load]) in the mix chart's order: pv, home (load), grid (import), battery (charge).
     */
    public static List<ArrayList<Entry>> parseLineChartDataMix(LineChart chart, List<ArrayList<Entry>> dataList,
                                                               JSONObject obj, String dateType) throws Exception {
        timeAxis(chart);
        fillLines(dataList, chartData(obj), 4, HYBRID_ORDER);
        return dataList;
    }

    /** The day line of a TLX-H; as parseLineChartDataMix. */
    public static List<ArrayList<Entry>> parseLineChartDataTLXH(LineChart chart, List<ArrayList<Entry>> dataList,
                                                                JSONObject obj, String dateType) throws Exception {
        timeAxis(chart);
        fillLines(dataList, chartData(obj), 4, HYBRID_ORDER);
        return dataList;
    }

    /**
     * The day line of a plant with a meter (the whole reply; chartData values [pv, export,
     * import, load]) in the meter chart's order: pv, export, home (load), grid (import).
     */
    public static List<ArrayList<Entry>> parseLineChartDataAmmter(LineChart chart, List<ArrayList<Entry>> dataList,
                                                                  JSONObject obj, String dateType) throws Exception {
        timeAxis(chart);
        fillLines(dataList, chartData(obj), 4, new int[]{0, 1, 3, 2});
        return dataList;
    }

    /**
     * Reads bars {"<x>": value} (x the day of the month, the month or the year; value a number
     * or a list, one per series) into count series, ordered by x, and returns them. The given
     * list only stands for the series asked for (its contents are not used). Keys that are not
     * numbers (e.g. "date") are left out; a "yyyy-MM-dd" key gives its last part.
     */
    public static List<List<BarEntry>> parseBarChart1Data(List<? extends List<?>> dataList, JSONObject obj, int count)
            throws Exception {
        List<List<BarEntry>> series = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            series.add(new ArrayList<>());
        }
        TreeMap<Float, float[]> rows = barRows(obj);
        for (Map.Entry<Float, float[]> row : rows.entrySet()) {
            for (int i = 0; i < count; i++) {
                if (i < row.getValue().length) {
                    series.get(i).add(new BarEntry(row.getKey(), row.getValue()[i]));
                }
            }
        }
        return series;
    }

    /**
     * The bars of a mix (obj of the prod-and-cons reply, chartData values [pv, charge, import,
     * load]) in the mix chart's order pv, home, grid, battery; null when the reply holds none.
     */
    public static List<ArrayList<BarEntry>> parseBarChartDataMix(BarChart chart, List<ArrayList<BarEntry>> dataList,
                                                                 JSONObject obj, String dateType) throws Exception {
        return fillBars(chart, dataList, chartData(obj), 4, HYBRID_ORDER, dateType);
    }

    /** The bars of a TLX-H; as parseBarChartDataMix. */
    public static List<ArrayList<BarEntry>> parseBarChartDataTLXH(BarChart chart, List<ArrayList<BarEntry>> dataList,
                                                                  JSONObject obj, String dateType) throws Exception {
        return fillBars(chart, dataList, chartData(obj), 4, HYBRID_ORDER, dateType);
    }

    /**
     * The bars of a plant with a meter (the whole reply, chartData values [pv, export, load]) in
     * the meter chart's order: pv, consumption (load), export; null when the reply holds none.
     */
    public static List<ArrayList<BarEntry>> parseBarChartDataAmmeter(BarChart chart, List<ArrayList<BarEntry>> dataList,
                                                                     JSONObject obj, String dateType) throws Exception {
        return fillBars(chart, dataList, chartData(obj), 3, new int[]{0, 2, 1}, dateType);
    }

    /** Server order [pv, charge, import, load] to the hybrid charts' order pv, home, grid, battery. */
    private static final int[] HYBRID_ORDER = {0, 3, 2, 1};

    private static JSONObject chartData(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        JSONObject data = obj.optJSONObject("chartData");
        return data == null ? obj : data;
    }

    private static void timeAxis(LineChart chart) {
        if (chart != null) {
            chart.getXAxis().setValueFormatter(new ChartValueDateFormatter(new SimpleDateFormat("HH:mm", Locale.US), 60000));
        }
    }

    /** Fills count lines from obj; line i takes value order[i] of each key (i when order is null). */
    private static void fillLines(List<ArrayList<Entry>> dataList, JSONObject obj, int count, int[] order)
            throws ParseException {
        while (dataList.size() < count) {
            dataList.add(new ArrayList<>());
        }
        if (obj == null || obj.length() == 0) {
            return;
        }
        TreeMap<Float, float[]> rows = new TreeMap<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("date".equals(key)) {
                continue;
            }
            float[] values = numbers(obj.opt(key));
            if (values == null) {
                continue;
            }
            rows.put(lineX(key), values);
        }
        for (Map.Entry<Float, float[]> row : rows.entrySet()) {
            for (int i = 0; i < count; i++) {
                int src = order == null ? i : order[i];
                if (src < row.getValue().length) {
                    dataList.get(i).add(new Entry(row.getKey(), row.getValue()[src]));
                }
            }
        }
    }

    /** x of a line key: the minute of the day for "HH:mm" keys, else the key's number. */
    private static float lineX(String key) throws ParseException {
        String k = key.trim();
        if (k.contains(":")) {
            if (k.length() > 5) {
                k = k.substring(k.length() - 5);
            }
            return sdf_hm.parse(k).getTime() / 60000;
        }
        return barX(k);
    }

    private static float barX(String key) {
        String k = key.trim();
        int dash = k.lastIndexOf('-');
        if (dash > 0) {
            k = k.substring(dash + 1);
        }
        return Float.parseFloat(k);
    }

    private static TreeMap<Float, float[]> barRows(JSONObject obj) {
        TreeMap<Float, float[]> rows = new TreeMap<>();
        if (obj == null) {
            return rows;
        }
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            float[] values = numbers(obj.opt(key));
            if (values == null) {
                continue;
            }
            try {
                rows.put(barX(key), values);
            } catch (NumberFormatException ignored) {
                // not a bar (e.g. "date")
            }
        }
        return rows;
    }

    private static List<ArrayList<BarEntry>> fillBars(BarChart chart, List<ArrayList<BarEntry>> dataList,
                                                      JSONObject obj, int count, int[] order, String dateType) {
        TreeMap<Float, float[]> rows = barRows(obj);
        if (rows.isEmpty()) {
            return null;
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        while (dataList.size() < count) {
            dataList.add(new ArrayList<>());
        }
        for (Map.Entry<Float, float[]> row : rows.entrySet()) {
            for (int i = 0; i < count; i++) {
                int src = order == null ? i : order[i];
                if (src < row.getValue().length) {
                    dataList.get(i).add(new BarEntry(row.getKey(), row.getValue()[src]));
                }
            }
        }
        if (chart != null) {
            XAxis xAxis = chart.getXAxis();
            xAxis.setValueFormatter(new ChartValueCommonFormatter());
            xAxis.setGranularity(1f);
            // month: days 1..31, year: months 1..12, total: the years there are
            xAxis.setLabelCount("1".equals(dateType) ? 8 : Math.min(12, rows.size()));
        }
        return dataList;
    }

    /** A value of a chart key as numbers: a number, a list of numbers or an object of numbers. */
    private static float[] numbers(Object v) {
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        if (v instanceof JSONArray) {
            JSONArray array = (JSONArray) v;
            float[] out = new float[array.length()];
            for (int i = 0; i < out.length; i++) {
                out[i] = (float) array.optDouble(i, 0);
            }
            return out;
        }
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            List<Float> list = new ArrayList<>();
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                list.add((float) o.optDouble(keys.next(), 0));
            }
            float[] out = new float[list.size()];
            for (int i = 0; i < out.length; i++) {
                out[i] = list.get(i);
            }
            return out;
        }
        try {
            return new float[]{Float.parseFloat(String.valueOf(v).trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- dates -------------------------------------------------------------------------------

    /** The text as a date in the format, or null when it is not one. */
    public static Date getParseDate(SimpleDateFormat format, String text) {
        if (format == null || TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A date written in sourceFormat, rewritten in targetFormat; "" when it cannot be read. */
    public static String getParseDate(SimpleDateFormat sourceFormat, String text, SimpleDateFormat targetFormat) {
        Date date = getParseDate(sourceFormat, text);
        return date == null || targetFormat == null ? "" : targetFormat.format(date);
    }

    public static String dateToString(SimpleDateFormat format, Date date) {
        return format == null || date == null ? "" : format.format(date);
    }

    /** The date as text in the pattern (default yyyy-MM-dd HH:mm); a null date means now. */
    public static String getFormatDate(String pattern, Date date) {
        String p = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm" : pattern;
        return new SimpleDateFormat(p, Locale.getDefault()).format(date == null ? new Date() : date);
    }

    /** The time in milliseconds of a date written in the pattern; now when it cannot be read. */
    public static long dataToTimetamps(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /** Whether the date is after today; if so the user is told that it cannot be chosen. */
    public static boolean isFutureTime(Context context, Date date) {
        if (date == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return isFutureTime(context, 1, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** As above for a time in milliseconds. */
    public static boolean isFutureTime(Context context, long time) {
        return isFutureTime(context, new Date(time));
    }

    /**
     * Whether the date (month from 0, as the date picker gives it) is in the future, compared by
     * dateType: 1 the day, 2 the month, 3 the year. If so the user is told that it cannot be
     * chosen.
     */
    public static boolean isFutureTime(Context context, int dateType, int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        boolean future;
        if (dateType >= 3) {
            future = year > nowYear;
        } else if (dateType == 2) {
            future = year > nowYear || (year == nowYear && month > nowMonth);
        } else {
            future = year > nowYear || (year == nowYear && (month > nowMonth || (month == nowMonth && day > nowDay)));
        }
        if (future && context != null) {
            Toast.makeText(context, R.string.m不能选择未来时间, Toast.LENGTH_SHORT).show();
        }
        return future;
    }

    /** Lets the user pick a date and then a time, and writes them into the view (yyyy-MM-dd HH:mm). */
    public static void showTotalTime(Activity act, TextView textView) {
        if (act == null || textView == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(act, (view, year, month, dayOfMonth) ->
                new TimePickerDialog(act, (view1, hourOfDay, minute) ->
                        textView.setText(String.format(Locale.US, "%d-%02d-%02d %02d:%02d",
                                year, month + 1, dayOfMonth, hourOfDay, minute)),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The phone's time zone as whole hours from GMT: "+8", "-3", "0". */
    public static String getTimeZone() {
        int hours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
        return hours > 0 ? "+" + hours : String.valueOf(hours);
    }

    // ---- numbers -----------------------------------------------------------------------------

    /** part as a percentage of total with one decimal, e.g. "40.0%"; "0%" when total is 0. */
    public static String mathPercent(float total, String part) {
        double p;
        try {
            p = Double.parseDouble(part);
        } catch (Exception e) {
            p = 0;
        }
        if (total == 0 || Float.isNaN(total)) {
            return "0%";
        }
        return new BigDecimal(p * 100 / total).setScale(1, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /** The number with exactly `digits` decimals, rounded half up: 5000 -> "5000.0". */
    public static String double2String(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        return new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** The number rounded half up to `digits` decimals, without trailing zeros: -23.55050 -> "-23.5505". */
    public static String roundDouble2String(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        BigDecimal d = new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    /** A number given as text, rounded to a whole number: "52.6" -> "53"; "0" when it is not a number. */
    public static String getIntString(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            return String.valueOf(Math.round(Double.parseDouble(value.trim())));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    // ---- views -------------------------------------------------------------------------------

    /** Closes the soft keyboard of the view's window. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Stops the flow-arrow animations of the views. */
    public static void clearAnim(View... views) {
        for (View v : views) {
            if (v != null) {
                v.clearAnimation();
            }
        }
    }

    /** Opens the phone's location settings (to turn the location on). */
    public static void openLocation(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS)
                    .addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    // ---- plant tips --------------------------------------------------------------------------

    /** Adds the tip that the plant has no position (no latitude or longitude) to the list. */
    public static void setLocationErrNote(Context context, Powerdata plant, List<TipViewBean> list) {
        if (list == null) {
            return;
        }
        String lat = plant == null ? null : plant.getPlant_lat();
        String lng = plant == null ? null : plant.getPlant_lng();
        if (isZero(lat) || isZero(lng)) {
            TipViewBean bean = new TipViewBean();
            bean.setType(TipViewBean.LOCATION_ERR);
            bean.setTipTitle(context.getString(R.string.m554您尚未填写位置信息));
            bean.setTipContent(context.getString(R.string.m554您尚未填写位置信息));
            bean.setResId(R.drawable.plant_map);
            list.add(bean);
        }
    }

    /** Adds the tip that the plant's design power is far from its devices' power (realPower W). */
    public static void setPowerErrNote(Context context, int realPower, List<TipViewBean> list) {
        if (list == null) {
            return;
        }
        TipViewBean bean = new TipViewBean();
        bean.setType(TipViewBean.POWER_ERR);
        bean.setRealPower(realPower);
        bean.setTipTitle(context.getString(R.string.m555您填写的电站设计功率与逆变器的功率偏差较大));
        bean.setTipContent(context.getString(R.string.m555您填写的电站设计功率与逆变器的功率偏差较大)
                + " (" + realPower + "W)");
        bean.setResId(R.drawable.plant_inveter);
        list.add(bean);
    }

    private static boolean isZero(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return true;
        }
        try {
            return Double.parseDouble(value.trim()) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    // ---- storage status ----------------------------------------------------------------------

    /** The detail note of a 2k/3k storage: its powers and state of charge. */
    public static String storageDetial(StorageStatusBean bean) {
        if (bean == null) {
            return "";
        }
        Context c = ShineApplication.context;
        StringBuilder sb = new StringBuilder();
        line(sb, c.getString(R.string.m157PV1功率), bean.getPpv1(), "W");
        line(sb, c.getString(R.string.mPV2功率), bean.getPpv2(), "W");
        line(sb, c.getString(R.string.m265充电功率), bean.getpCharge(), "W");
        line(sb, c.getString(R.string.m266放电功率), bean.getpDisCharge(), "W");
        line(sb, c.getString(R.string.m262馈电功率), bean.getPacToGrid(), "W");
        line(sb, c.getString(R.string.m237用户侧功率), bean.getPacToUser(), "W");
        line(sb, c.getString(R.string.m163负载的功率), bean.getUserLoad(), "W");
        line(sb, c.getString(R.string.重复22), bean.getCapacity(), "%");
        return sb.toString();
    }

    /** The detail note of an SPF 5000 storage: PV, battery, grid and load powers and SOC. */
    public static String storageSpf5kDetial(StorageStatusBean bean) {
        if (bean == null) {
            return "";
        }
        Context c = ShineApplication.context;
        StringBuilder sb = new StringBuilder();
        line(sb, c.getString(R.string.m260光伏功率), bean.getPanelPower(), "W");
        float bat;
        try {
            bat = Float.parseFloat(bean.getBatPower());
        } catch (Exception e) {
            bat = 0;
        }
        // batPower > 0 discharges the battery, < 0 charges it
        line(sb, c.getString(bat > 0 ? R.string.m266放电功率 : R.string.m265充电功率), String.valueOf(Math.abs(bat)), "W");
        line(sb, c.getString(R.string.m261取电功率), bean.getGridPower(), "W");
        line(sb, c.getString(R.string.m211用电功率), getIntString(bean.getActivePower()) + "W/"
                + getIntString(bean.getApparentPower()), "VA");
        line(sb, c.getString(R.string.重复22), bean.getCapacity(), "%");
        return sb.toString();
    }

    /**
     * Shows the state of an SPF 5000 in the view: 0 standby, 2 the battery supplies the load, 5
     * PV charging, 6 grid charging, 7 PV and grid charging, 8 and 9 charging with the load on the
     * grid (bypass), 10 and 11 the load on the grid (bypass), 12 PV supplies the load.
     */
    public static void setStorageSpf5kStatus(String status, TextView textView) {
        if (textView == null) {
            return;
        }
        int code;
        try {
            code = Integer.parseInt(status == null ? "" : status.trim());
        } catch (NumberFormatException e) {
            code = -1;
        }
        int res;
        String color = "#00a911";
        switch (code) {
            case 0:
                res = R.string.all_Standby;
                color = "#888888";
                break;
            case 2:
                res = R.string.all_Discharge;
                break;
            case 5:
                res = R.string.mSpf5k_光伏充电;
                break;
            case 6:
                res = R.string.mSpf5k_市电充电;
                break;
            case 7:
                res = R.string.mSpf5k_光伏市电充电;
                break;
            case 8:
            case 9:
                res = R.string.mSpf5k_充电旁路;
                break;
            case 10:
            case 11:
                res = R.string.mSpf5k_旁路;
                break;
            case 12:
                res = R.string.mSpf5k_光伏带载;
                break;
            default:
                res = R.string.all_Normal;
                break;
        }
        Context c = textView.getContext();
        textView.setText(MixUtil.setHtml(new HtmlBean(c.getString(R.string.m系统状态), color, c.getString(res), "")));
    }

    private static void line(StringBuilder sb, String title, String value, String unit) {
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(title).append(": ").append(TextUtils.isEmpty(value) ? "0" : value).append(unit);
    }

    // ---- device settings ---------------------------------------------------------------------

    /**
     * Asks for the setting password (a password field); the listener gets what was typed and
     * checks it against the password the server gave.
     */
    public static void showSetPwd(FragmentActivity act, OnInputClickListener listener) {
        if (act == null || act.isFinishing()) {
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(act.getString(R.string.login_no_pwd))
                .setInputHint(act.getString(R.string.login_no_pwd))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setPositiveInput(act.getString(R.string.all_ok), listener)
                .setNegative(act.getString(R.string.all_no), null)
                .show(act.getSupportFragmentManager());
    }

    /**
     * The key under which the setting reads of a device type keep the current values: 0
     * inverter, 1 and 2 storage, 3 SPF 5000, 4 mix, 5 MAX, 7 SPA3000, 19 and 20 TLX / TLX-H,
     * 101 Sacolar.
     */
    public static String getKeyByDeviceType(int deviceType) {
        switch (deviceType) {
            case 0:
                return "invBean";
            case 1:
            case 2:
                return "storageBean";
            case 3:
                return "spf5kBean";
            case 4:
                return "mixBean";
            case 5:
                return "maxBean";
            case 7:
                return "spaBean";
            case 19:
            case 20:
                return "tlxBean";
            case 101:
                return "sacolarBean";
            default:
                return "";
        }
    }

    /** The device family sent with a register read (deviceTypeStr), by the same device type. */
    public static String getDeviceTypeStrByItemType(int deviceType) {
        switch (deviceType) {
            case 0:
                return "inv";
            case 1:
            case 2:
                return "storage";
            case 3:
                return "spf5k";
            case 4:
                return "mix";
            case 5:
                return "max";
            case 7:
                return "spa";
            case 19:
            case 20:
                return "tlx";
            case 101:
                return "sacolar";
            default:
                return "";
        }
    }

    /**
     * Reads one setting's current value from the device (serialNum, paramId, deviceTypeStr). The
     * listener gets (result, reply); on result 1 the reply is {"result":1,"msg":{"param1":..}}.
     * A refusal is told in a toast.
     */
    public static void newSetReadRegist(Activity act, NewSetReadBean bean, OnHandlerListener listener) {
        PostUtil.post("http://" + Urlsutil.host() + "/api.do?op=newSetReadRegist", new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", bean.getSerialNum() == null ? "" : bean.getSerialNum());
                params.put("paramId", bean.getParamId() == null ? "" : bean.getParamId());
                params.put("deviceTypeStr", bean.getDevictTypeStr() == null ? "" : bean.getDevictTypeStr());
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                int result = 0;
                try {
                    result = new JSONObject(json).optInt("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != 1) {
                    toastRes(act, R.string.inverterset_set_other);
                }
                if (listener != null) {
                    listener.handlerDeal(result, json);
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toastRes(act, R.string.serviceerror);
            }
        });
    }

    /**
     * The current settings of a mix. The listener gets (what, reply) with the reply
     * {"result":1,"obj":{"mixBean":{<setting id or value name>: value,...}}}, which the setting
     * screens are given as defaultJson.
     */
    public static void getDevcieSetValue(Activity act, String sn, int what, OnHandlerListener listener) {
        readSetValues(act, "getDevcieSetValue", sn, what, listener);
    }

    /** The current settings of a TLX / TLX-H (under "tlxBean"); as getDevcieSetValue. */
    public static void getDevcieSetValueTlx(Activity act, String sn, int what, OnHandlerListener listener) {
        readSetValues(act, "getDevcieSetValueTlx", sn, what, listener);
    }

    /** The current settings of a SPA3000 (under "spaBean"); as getDevcieSetValue. */
    public static void getDevcieSetValueSpa(Activity act, String sn, int what, OnHandlerListener listener) {
        readSetValues(act, "getDevcieSetValueSpa", sn, what, listener);
    }

    private static void readSetValues(Activity act, String op, String sn, int what, OnHandlerListener listener) {
        Mydialog.Show(act);
        PostUtil.post("http://" + Urlsutil.host() + "/api.do?op=" + op, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn == null ? "" : sn);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                if (listener != null) {
                    listener.handlerDeal(what, json);
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toastRes(act, R.string.serviceerror);
            }
        });
    }

    private static void toastRes(Activity act, int resId) {
        if (act != null && !act.isFinishing()) {
            Toast.makeText(act, resId, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- Wi-Fi datalogger --------------------------------------------------------------------

    /** After a datalogger was added; see MyControl.configWifiServer. */
    public static boolean configWifi(Activity act, int type, String datalogType, String mode, String sn) {
        return MyControl.configWifiServer(act, type, datalogType, mode, sn);
    }

    /** Asks whether to open the phone's Wi-Fi settings; see MyControl.showJumpWifiSet. */
    public static void showJumpWifiSet(FragmentActivity act) {
        MyControl.showJumpWifiSet(act);
    }

    // ---- installer: a customer's account -----------------------------------------------------

    /**
     * An installer opens a customer's account (userName on server serverId) as that user: the
     * session becomes the user's, the main screen opens with Constant.isOss2Server set, and the
     * installer's saved login stays (LogoutUtil.oss2ServerLogout goes back with it).
     */
    public static void ossUserLogin(Activity act, String userName, String serverId) {
        Mydialog.Show(act);
        PostUtil.post(OssUrls.postOssUserLogin(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userName", userName);
                params.put("serverId", serverId);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result != 1) {
                        OssUtils.showOssToast(act, object.optString("msg"), result);
                        return;
                    }
                    JSONObject obj = object.getJSONObject("obj");
                    saveLogin(userName, null, obj.optString("serverUrl", Urlsutil.url_host), obj);
                    Constant.isOss2Server = true;
                    act.startActivity(new Intent(act, MainActivity.class));
                    act.finish();
                } catch (Exception e) {
                    toastRes(act, R.string.serviceerror);
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toastRes(act, R.string.serviceerror);
            }
        });
    }
}
