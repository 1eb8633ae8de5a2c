package br.com.pelretra.solar2.util.mix;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.Impl.ChartValueCommonFormatter;
import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.mix.HtmlBean;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * Helpers of the hybrid (mix, SPA3000, TLX-H) panels: coloured status texts, the work-mode
 * names, the detail note of the battery panel and the energy bar charts.
 */
public class MixUtil {

    /**
     * "title:" in grey, then the content and its unit in the bean's colour. A bean made with
     * (color, content) gives just the coloured content.
     */
    public static Spanned setHtml(HtmlBean bean) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getTitle())) {
            sb.append("<font color='#888888'>").append(escape(bean.getTitle())).append(":</font>");
        }
        String color = TextUtils.isEmpty(bean.getColor()) ? "#333333" : bean.getColor();
        sb.append("<font color='").append(color).append("'>")
                .append(escape(bean.getContent() == null ? "" : bean.getContent()))
                .append(escape(bean.getUnit() == null ? "" : bean.getUnit()))
                .append("</font>");
        return toHtml(sb.toString());
    }

    /** Text with HTML markup (from the server or built here) as styled text. */
    public static Spanned toHtml(String html) {
        String text = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }

    /** The name of a mix work mode (uwSysWorkMode). */
    public static String getMixStatusText(int mode, Context context) {
        return context.getString(workModeRes(mode));
    }

    /** The name of a TLX-H work mode. */
    public static String getTLXHStatusText(int mode, Context context) {
        return context.getString(getTLXHStatusResText(mode));
    }

    /**
     * The string of a TLX-H work mode: 0 waiting, 1 self-check, 2 reserved, 3 fault, 4 flash
     * update, 5 and 6 working on-grid, 7 and 8 working off-grid.
     */
    public static int getTLXHStatusResText(int mode) {
        return workModeRes(mode);
    }

    private static int workModeRes(int mode) {
        switch (mode) {
            case 0:
                return R.string.m201等待模式;
            case 1:
                return R.string.m202自检模式;
            case 2:
                return R.string.m203保留模式;
            case 3:
                return R.string.m204SysFault模式;
            case 4:
                return R.string.m205Flash模式;
            case 7:
            case 8:
                return R.string.m207离网工作中;
            default:
                return R.string.m206并网工作中;
        }
    }

    /** The battery panel's detail note of a mix device: every power of its status and the SOC. */
    public static String mixStorageDetial(MixStatusBean bean, Context context) {
        if (bean == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        line(sb, context.getString(R.string.m260光伏功率), bean.getPpv() + "W");
        line(sb, context.getString(R.string.m265充电功率), bean.getChargePower() + "W");
        line(sb, context.getString(R.string.m266放电功率), bean.getPdisCharge1() + "W");
        line(sb, context.getString(R.string.m262馈电功率), bean.getPactogrid() + "W");
        line(sb, context.getString(R.string.m261取电功率), bean.getPactouser() + "W");
        line(sb, context.getString(R.string.m163负载的功率), bean.getpLocalLoad() + "W");
        line(sb, context.getString(R.string.m电池电压), bean.getvBat() + "V");
        line(sb, context.getString(R.string.重复22), (bean.getSOC() == null ? "0" : bean.getSOC()) + "%");
        return sb.toString();
    }

    /**
     * The same note for a SPA3000, which is coupled on the AC side: its PV figure is the power of
     * the PV inverter next to it.
     */
    public static String spa3000StorageDetial(MixStatusBean bean, Context context) {
        if (bean == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        line(sb, context.getString(R.string.m光伏逆变器功率), bean.getPpv() + "W");
        line(sb, context.getString(R.string.m265充电功率), bean.getChargePower() + "W");
        line(sb, context.getString(R.string.m266放电功率), bean.getPdisCharge1() + "W");
        line(sb, context.getString(R.string.m262馈电功率), bean.getPactogrid() + "W");
        line(sb, context.getString(R.string.m261取电功率), bean.getPactouser() + "W");
        line(sb, context.getString(R.string.m163负载的功率), bean.getpLocalLoad() + "W");
        line(sb, context.getString(R.string.m电池电压), bean.getvBat() + "V");
        line(sb, context.getString(R.string.重复22), (bean.getSOC() == null ? "0" : bean.getSOC()) + "%");
        return sb.toString();
    }

    /** Stops the moving dots of the power-flow animation and hides them. */
    public static void clearAllAnim(View... views) {
        for (View v : views) {
            if (v != null) {
                v.animate().cancel();
                v.clearAnimation();
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets up an energy bar chart whose x values are whole numbers (days, months, years):
     * labelCount labels, text, axis, background and grid colours as given, no marker; the legend
     * is shown at the bottom when showLegend is set.
     */
    public static void initBarChartEnergy(Context context, BarChart chart, String unit, boolean touchEnabled,
                                          int textColorId, int axisColorId, int backgroundColorId, int labelCount,
                                          boolean drawXGrid, int xGridColorId, boolean drawYGrid, int yGridColorId,
                                          int highlightColorId, boolean showLegend) {
        if (chart == null) {
            return;
        }
        int textColor = ContextCompat.getColor(context, textColorId);
        chart.setTouchEnabled(touchEnabled);
        chart.setDragEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setFitBars(true);
        chart.setNoDataText(context.getString(R.string.m4));
        chart.setNoDataTextColor(ContextCompat.getColor(context, highlightColorId));
        chart.getDescription().setEnabled(!TextUtils.isEmpty(unit));
        chart.getDescription().setText(unit == null ? "" : unit);
        chart.getDescription().setTextColor(textColor);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(textColor);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, axisColorId));
        xAxis.setDrawGridLines(drawXGrid);
        xAxis.setGridColor(ContextCompat.getColor(context, xGridColorId));
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(labelCount);
        xAxis.setValueFormatter(new ChartValueCommonFormatter());

        YAxis left = chart.getAxisLeft();
        left.setTextColor(textColor);
        left.setAxisLineColor(ContextCompat.getColor(context, axisColorId));
        left.setDrawGridLines(drawYGrid);
        left.setGridColor(ContextCompat.getColor(context, yGridColorId));
        left.setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(showLegend);
        legend.setTextColor(textColor);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.SQUARE);
        chart.setBackgroundColor(ContextCompat.getColor(context, backgroundColorId));
    }

    private static void line(StringBuilder sb, String title, String value) {
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(title).append(": ").append(value);
    }

    private static String escape(String s) {
        return TextUtils.htmlEncode(s);
    }
}
