/*
 * Shows a chart marker bubble with the value of the highlighted entry, and can put an x label with
 * the formatted x value and a y label in front of it. The constructor stores the label string ids,
 * the text colour, the display flag and the x formatter. The chart calls refreshContent on each
 * redraw; it rebuilds the text from those fields and then hands over to MarkerView. getOffset
 * places the bubble relative to the touched point.
 */
package br.com.pelretra.solar2.view;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.Impl.AxisValueFormatterImpl;
import br.com.pelretra.solar2.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 自定义气泡类
 **/
public class MyMarkerView2 extends MarkerView {

    private TextView tvContent;
    private Context mContext;
    private int mXTextId;
    private int mYTextId;
    /**
     * When false, only the value is shown; when true, the text takes the form "xLabel:x yLabel:y".
     */
    private boolean mShowXy;
    private AxisValueFormatterImpl mAxisValueFormatter;

    /**
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerView2(Context context, int layoutResource,
                         int textColorId, boolean showXy, int mXTextId, int mYTextId,
                         AxisValueFormatterImpl axisValueFormatterImp) {
        super(context, layoutResource);
        mContext = context;

        //字符串资源引用标识
        this.mXTextId = mXTextId;
        this.mYTextId = mYTextId;

        //是否显示xy
        mShowXy = showXy;

        // this markerview only displays a textview
        tvContent = (TextView) findViewById(R.id.tvContent);

        //字体颜色
        tvContent.setTextColor(ContextCompat.getColor(context, textColorId));

        //x轴内容格式化器
        mAxisValueFormatter = axisValueFormatterImp;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        //字符串拼接
        StringBuilder stringBuilder = new StringBuilder();
        // For candle entries the high is shown instead of getY, in both modes.
        if (!mShowXy) {
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
                tvContent.setText("" + ce.getHigh());
            } else {
                tvContent.setText("" + e.getY());
            }
        } else {
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
                String x = mAxisValueFormatter.getFormattedValue(e.getX());
                // Labels come from string resources. For example, labels "Time" and "Power",
                // formatted x "10:00" and high 5.0 give "Time:10:00 Power:5.0".
                stringBuilder.append(mContext.getText(mXTextId)).
                        append(":").append(x).append(" ")
                        .append(mContext.getText(mYTextId))
                        .append(":").append(ce.getHigh());
                tvContent.setText(stringBuilder.toString());
            } else {
                String x = mAxisValueFormatter.getFormattedValue(e.getX());
                stringBuilder.append(mContext.getText(mXTextId)).
                        append(":").append(x).append(" ")
                        .append(mContext.getText(mYTextId))
                        .append(":").append(e.getY());
                tvContent.setText(stringBuilder.toString());
            }
        }
        // MarkerView measures and lays itself out here, so this must come after setText or the
        // bubble keeps the size of the old text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the bubble's bottom centre
        // sits on the point; a 200x80 bubble gives (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
