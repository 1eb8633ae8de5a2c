// Stand-in for MPAndroidChart 3.x (not served here): a line chart: each LineDataSet is drawn as a
// polyline (optionally filled below, with point circles and values).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each visible, non-empty line data set as a path of straight segments, then an optional
 * fill down to the content bottom, the stroke, and per-point circles and value labels;
 * drawHighlight adds a vertical line and a dot at the tapped entry.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            // The set's Mode is never read, so cubic and stepped sets are drawn straight here,
            // unlike MPAndroidChart.
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY());
                if (i == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(toPixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mContent.bottom);
                fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setColor(mXAxis.getTextColor());
                    mTextPaint.setTextSize(dp(9));
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), px, py - dp(5), mTextPaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlightEntry == null) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        float px = toPixelX(mHighlightEntry.getX());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(set.getHighLightColor());
        canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(px, toPixelY(mHighlightEntry.getY()), dp(3), mPaint);
    }
}
