/*
 * Draws an upright battery in the padded area: a filled terminal on top, a stroked rounded body
 * below it, and a bar that rises from the body's bottom by mProgress percent of its inner height.
 * setProgress and setColors store their values and invalidate. onDraw recomputes every size from
 * the current view size on each pass.
 */
package br.com.pelretra.solar2.view.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An upright battery of the plant home's battery panel: an outline with its terminal on top,
 * filled from the bottom with the state of charge (0..100 %).
 */
public class BatteryView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress = 0f;
    private int mBorderColor = Color.rgb(0x88, 0x88, 0x88);
    private int mFillColor = Color.rgb(0x4C, 0xAF, 0x50);
    private int mLowColor = Color.rgb(0xF4, 0x43, 0x36);

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getProgress() {
        return mProgress;
    }

    /** The state of charge in percent, kept within 0..100. */
    public void setProgress(float progress) {
        // Math.min and Math.max pass NaN through, so NaN is turned into 0 first. E.g. 120.5
        // becomes 100 and -3 becomes 0.
        if (Float.isNaN(progress)) {
            progress = 0f;
        }
        mProgress = Math.max(0f, Math.min(progress, 100f));
        invalidate();
    }

    public void setColors(int borderColor, int fillColor, int lowColor) {
        mBorderColor = borderColor;
        mFillColor = fillColor;
        mLowColor = lowColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The stroke follows the width, at least 2 px. The terminal takes the top twelfth of the
        // height, centred in the middle third of the width.
        float stroke = Math.max(2f, w / 12f);
        float head = h / 12f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBorderColor);
        canvas.drawRect(left + w / 3f, top, left + w * 2f / 3f, top + head, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        // The body starts under the terminal, and half-stroke insets keep the line inside the
        // view.
        mRect.set(left + stroke / 2, top + head + stroke / 2, left + w - stroke / 2, top + h - stroke / 2);
        canvas.drawRoundRect(mRect, stroke, stroke, mPaint);
        if (mProgress > 0) {
            float inset = stroke * 1.5f;
            // E.g. w 60, h 120 gives stroke 5, a terminal 10 high, inset 7.5, bar bottom 112.5 and
            // full height 95. Progress 40 fills 38 px, up to y 74.5.
            float bottom = top + h - inset;
            float fullHeight = bottom - (top + head + inset);
            mPaint.setStyle(Paint.Style.FILL);
            // 20 % or less uses the low colour.
            mPaint.setColor(mProgress > 20f ? mFillColor : mLowColor);
            canvas.drawRect(left + inset, bottom - fullHeight * mProgress / 100f, left + w - inset, bottom, mPaint);
        }
    }
}
