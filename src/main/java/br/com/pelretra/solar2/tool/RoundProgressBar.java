/*
 * Setters store a value and call postInvalidate, which schedules onDraw from any thread. onDraw
 * sizes everything from the smaller padded side, so the ring stays round in a view that is not
 * square. Progress and max are guarded by the object's lock, and onDraw copies them together under
 * that lock, so its arc and text always use a matching pair.
 */
package br.com.pelretra.solar2.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0..max, 100 by default) and shows
 * the percentage in its middle, e.g. the state of charge or the share of the rated power.
 */
public class RoundProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mRoundColor = Color.rgb(0xDD, 0xDD, 0xDD);
    private int mProgressColor = Color.rgb(0x4C, 0xAF, 0x50);
    private int mTextColor = Color.rgb(0x33, 0x33, 0x33);
    private int mMax = 100;
    private int mProgress = 0;
    private boolean mTextVisible = true;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public synchronized int getMax() {
        return mMax;
    }

    public synchronized void setMax(int max) {
        // A positive max keeps the divisions in onDraw from dividing by zero.
        if (max <= 0) {
            throw new IllegalArgumentException("max must be positive");
        }
        mMax = max;
        // Shrinking max pulls progress down with it, keeping progress at or below max so the arc
        // never exceeds a full turn.
        if (mProgress > max) {
            mProgress = max;
        }
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    /** Sets the progress, kept within 0..max; may be called from any thread. */
    public synchronized void setProgress(int progress) {
        // For example, with max 100 a value of 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    public void setRoundColor(int color) {
        mRoundColor = color;
        postInvalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        postInvalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        postInvalidate();
    }

    public void setTextVisible(boolean visible) {
        mTextVisible = visible;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Nothing is drawn before layout or when padding leaves no room.
        if (size <= 0) {
            return;
        }
        // The stroke is a twelfth of the size, at least 2 px: a 120 px view gets a 10 px ring of
        // radius 55, so the stroke's outer edge touches the padded bounds.
        float stroke = Math.max(2f, size / 12f);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mRoundColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(mProgressColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        int progress;
        int max;
        // Both values are read in one locked step, so a setMax on another thread cannot land
        // between them.
        synchronized (this) {
            progress = mProgress;
            max = mMax;
        }
        if (progress > 0) {
            // Starts at -90°, the top, and sweeps clockwise: 45 of 100 gives 162°, and 50 of 200
            // gives 90°.
            canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
        }
        if (mTextVisible) {
            // Truncated, not rounded: 2 of 3 shows 66%.
            int percent = (int) (100f * progress / max);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(0);
            mPaint.setColor(mTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(size / 5f);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // ascent is negative, so subtracting the average of ascent and descent puts the text's
            // vertical middle on cy.
            canvas.drawText(percent + "%", cx, cy - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }
}
