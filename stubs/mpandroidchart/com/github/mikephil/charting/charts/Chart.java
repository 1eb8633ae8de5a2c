// Stand-in for MPAndroidChart 3.x (not served here): base chart view. Keeps its data, axis,
// legend, description and marker settings and draws them plainly with Canvas: value axes scaled
// to the view, the data (drawn by LineChart / BarChart), a legend row, the description text and,
// after a tap, the marker at the nearest point.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTap = true;
    protected String mNoDataText = "No chart data available.";
    protected int mNoDataTextColor = Color.rgb(247, 189, 51);
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    /** Horizontal zoom (1 = whole range visible) and how far the zoomed view is panned, in px. */
    protected float mViewScaleX = 1f;
    protected float mViewOffset = 0f;

    /** Tapped point, or null. */
    protected Highlight mHighlight;
    protected Entry mHighlightEntry;

    /** Visible value range and the pixel rectangle it maps to, set on each draw. */
    protected float mMinX, mMaxX, mMinY, mMaxY;
    protected final RectF mContent = new RectF();

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only a horizontal drag (which pans a view already zoomed by setScaleMinima) and a single
        // tap are handled here; unlike MPAndroidChart's touch handling, pinch and double-tap never
        // zoom.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!canPan() || Math.abs(distanceX) < Math.abs(distanceY)) {
                    return false;
                }
                float maxOffset = mContent.width() * (mViewScaleX - 1f);
                mViewOffset = Math.max(0f, Math.min(maxOffset, mViewOffset + distanceX));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mHighlightPerTap) {
                    highlightAt(e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    // ---- data ----

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        if (mData != null) {
            mData.notifyDataChanged();
        }
        // This stub redraws on its own after setData, unlike MPAndroidChart, where setData does
        // not redraw and the app calls invalidate() to show the new data.
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    /** Re-reads the bounds of the data after its entries changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        mHighlight = null;
        mHighlightEntry = null;
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    // ---- settings ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
        // This stub also hands a MarkerView this chart through setChartView; MPAndroidChart's
        // setMarker only stores the marker, and the app calls setChartView on the MarkerView
        // itself.
        if (marker instanceof MarkerView) {
            ((MarkerView) marker).setChartView(this);
        }
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    /** Extra space around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    // ---- animation ----

    public void animateY(int durationMillis) {
        animatePhase(false, durationMillis);
    }

    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(true, durationMillisX);
        animatePhase(false, durationMillisY);
    }

    private void animatePhase(final boolean x, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            float v = (Float) a.getAnimatedValue();
            if (x) {
                mPhaseX = v;
            } else {
                mPhaseY = v;
            }
            invalidate();
        });
        animator.start();
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        return mGestureDetector.onTouchEvent(event);
    }

    /** Highlights the entry closest to the pixel (x, y); a tap on the same entry clears it. */
    protected void highlightAt(float px, float py) {
        Entry best = null;
        int bestSet = -1;
        float bestDist = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = toPixelX(e.getX()) - px;
                float dy = toPixelY(e.getY()) - py;
                float dist = dx * dx + dy * dy / 16f;
                if (dist < bestDist) {
                    bestDist = dist;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null || best == mHighlightEntry) {
            mHighlight = null;
            mHighlightEntry = null;
        } else {
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            mHighlight.setDraw(toPixelX(best.getX()), toPixelY(best.getY()));
            mHighlightEntry = best;
        }
        invalidate();
    }

    // ---- layout and drawing ----

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // No child views: everything is drawn in onDraw.
    }

    /** Whether a drag may pan a zoomed-in view. */
    protected boolean canPan() {
        return false;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float toPixelX(float x) {
        float range = mMaxX - mMinX;
        if (range == 0) {
            return mContent.centerX();
        }
        // animateX here squeezes every point toward the left edge by phaseX; MPAndroidChart
        // instead keeps full spacing and reveals the entries from left to right as the phase
        // grows.
        return mContent.left + (x - mMinX) / range * mContent.width() * mViewScaleX * mPhaseX - mViewOffset;
    }

    protected float toPixelY(float y) {
        float range = mMaxY - mMinY;
        if (range == 0) {
            return mContent.bottom;
        }
        return mContent.bottom - (y * mPhaseY - mMinY) / range * mContent.height();
    }

    /** How much room (in x units) the data needs on each side, e.g. half a bar. */
    protected float xPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas);

    protected YAxis leftAxisForDrawing() {
        return mAxisLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mTextPaint.setColor(mNoDataTextColor);
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeBounds();
        float legendHeight = legendHeight();
        YAxis left = leftAxisForDrawing();
        float labelRoom = left.isEnabled() && left.isDrawLabelsEnabled() ? dp(36) : dp(8);
        float rightRoom = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? dp(36) : dp(10);
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        mContent.set(getPaddingLeft() + labelRoom + dp(mExtraLeft),
                getPaddingTop() + dp(10) + dp(mExtraTop) + (legendTop ? legendHeight : 0),
                getWidth() - getPaddingRight() - rightRoom - dp(mExtraRight),
                getHeight() - getPaddingBottom() - (xLabels ? dp(18) : dp(6)) - dp(mExtraBottom)
                        - (legendTop ? 0 : legendHeight));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        mViewOffset = Math.max(0f, Math.min(mContent.width() * (mViewScaleX - 1f), mViewOffset));
        drawAxes(canvas);
        int saveId = canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        drawData(canvas);
        drawHighlight(canvas);
        canvas.restoreToCount(saveId);
        drawLegend(canvas, legendTop);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private void computeBounds() {
        float pad = xPadding();
        mMinX = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - pad;
        mMaxX = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + pad;
        if (mMaxX <= mMinX) {
            mMaxX = mMinX + 1f;
        }
        YAxis axis = leftAxisForDrawing();
        // Without a custom minimum, the y range here always includes zero and gets 10% spare room
        // only above the data; MPAndroidChart by default leaves 10% below the data minimum as well
        // and does not force zero into the range.
        float dataMinY = Math.min(0f, mData.getYMin());
        float dataMaxY = Math.max(0f, mData.getYMax());
        mMinY = axis.isAxisMinCustom() ? axis.getAxisMinimum() : dataMinY;
        if (axis.isAxisMaxCustom()) {
            mMaxY = axis.getAxisMaximum();
        } else {
            float span = dataMaxY - mMinY;
            mMaxY = dataMaxY + (span == 0 ? 1f : span * 0.1f);
        }
        if (mMaxY <= mMinY) {
            mMaxY = mMinY + 1f;
        }
    }

    private void drawAxes(Canvas canvas) {
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        YAxis left = leftAxisForDrawing();
        // Horizontal grid lines and left labels.
        int yCount = Math.max(2, left.getLabelCount());
        // The y labels and grid lines here split the range into equal parts, so labels can be
        // uneven numbers (0 to 11 with six labels gives steps of 2.2); MPAndroidChart instead
        // picks rounded interval values for its labels.
        for (int i = 0; i < yCount; i++) {
            float value = mMinY + (mMaxY - mMinY) * i / (yCount - 1);
            float py = mContent.bottom - mContent.height() * i / (yCount - 1);
            if (left.isEnabled() && left.isDrawGridLinesEnabled()) {
                mPaint.setColor(left.getGridColor());
                mPaint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
            if (left.isEnabled() && left.isDrawLabelsEnabled()) {
                mTextPaint.setColor(left.getTextColor());
                mTextPaint.setTextSize(dp(left.getTextSize()));
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(left.getFormattedLabel(value), mContent.left - dp(4), py + dp(3), mTextPaint);
            }
            if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
                mTextPaint.setColor(mAxisRight.getTextColor());
                mTextPaint.setTextSize(dp(mAxisRight.getTextSize()));
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mAxisRight.getFormattedLabel(value), mContent.right + dp(4), py + dp(3), mTextPaint);
            }
        }
        // Vertical grid lines and x labels.
        float range = mMaxX - mMinX;
        float step = niceStep(range / mViewScaleX / Math.max(1, mXAxis.getLabelCount()));
        step = Math.max(step, mXAxis.getGranularity());
        if (step > 0) {
            float first = (float) Math.ceil(mMinX / step) * step;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            for (float x = first; x <= mMaxX + step * 0.001f; x += step) {
                float px = toPixelX(x);
                if (px < mContent.left - 1 || px > mContent.right + 1) {
                    continue;
                }
                if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    mPaint.setStrokeWidth(dp(0.5f));
                    canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
                }
                if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                    mTextPaint.setColor(mXAxis.getTextColor());
                    String label = mXAxis.getFormattedLabel(x);
                    canvas.drawText(label == null ? "" : label, px, mContent.bottom + dp(13), mTextPaint);
                }
            }
        }
        // Axis lines.
        mPaint.setStrokeWidth(dp(1));
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        if (left.isEnabled() && left.isDrawAxisLineEnabled()) {
            mPaint.setColor(left.getAxisLineColor());
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }
    }

    /** A step of 1, 2 or 5 times a power of ten, at least the raw step. */
    private static float niceStep(float raw) {
        if (raw <= 0 || Float.isNaN(raw) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice = residual <= 1 ? 1 : residual <= 2 ? 2 : residual <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private float legendHeight() {
        if (!mLegend.isEnabled() || mData == null || !hasLegendLabels()) {
            return 0f;
        }
        return dp(Math.max(mLegend.getTextSize(), mLegend.getFormSize())) + dp(8);
    }

    private boolean hasLegendLabels() {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas, boolean top) {
        float height = legendHeight();
        if (height == 0) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float formGap = dp(mLegend.getFormToTextSpace());
        float entryGap = dp(mLegend.getXEntrySpace());
        float total = 0;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            total += form + formGap + mTextPaint.measureText(label) + entryGap;
        }
        total -= entryGap;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - getPaddingRight() - dp(4) - total;
                break;
            default:
                x = getPaddingLeft() + dp(4);
                break;
        }
        float centerY = top ? getPaddingTop() + height / 2f : getHeight() - getPaddingBottom() - height / 2f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
            x += form + formGap;
            canvas.drawText(label, x, centerY + mTextPaint.getTextSize() / 3f, mTextPaint);
            x += mTextPaint.measureText(label) + entryGap;
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.length() == 0) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(mDescription.getTextAlign());
        if (mDescription.getPosition() != null) {
            float y = Math.max(mDescription.getPosition().y, mTextPaint.getTextSize());
            canvas.drawText(text, mDescription.getPosition().x, y, mTextPaint);
        } else {
            canvas.drawText(text, getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), mTextPaint);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || mHighlight == null || mHighlightEntry == null) {
            return;
        }
        float px = toPixelX(mHighlightEntry.getX());
        float py = toPixelY(mHighlightEntry.getY());
        mHighlight.setDraw(px, py);
        mMarker.refreshContent(mHighlightEntry, mHighlight);
        mMarker.draw(canvas, px, py);
    }
}
