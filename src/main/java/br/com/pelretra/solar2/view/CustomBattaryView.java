/*
 * Draws a horizontal battery gauge in the view's padded area. The stroke and terminal scale with
 * the view's size, and the fill width is electricity divided by maxElectricity. Each setter clamps
 * its value and calls invalidate, and onDraw reads the fields again on every pass. Set
 * maxElectricity before electricity, because a charge above the current maximum is cut down as
 * soon as it is set.
 */
package br.com.pelretra.solar2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal battery: an outline with its terminal on the right, filled from the left in
 * proportion to electricity / maxElectricity; green when fuller than 50 %, orange above 20 %,
 * red below.
 */
public class CustomBattaryView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMaxElectricity = 100;
    private int mElectricity = 0;
    private int mBorderColor = Color.rgb(0x88, 0x88, 0x88);

    public CustomBattaryView(Context context) {
        this(context, null);
    }

    public CustomBattaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBattaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxElectricity() {
        return mMaxElectricity;
    }

    public void setMaxElectricity(int maxElectricity) {
        // At least 1 keeps the division in onDraw defined. The charge is then cut to the new
        // maximum, e.g. max 50 with charge 80 leaves charge 50.
        mMaxElectricity = Math.max(1, maxElectricity);
        mElectricity = Math.min(mElectricity, mMaxElectricity);
        invalidate();
    }

    public int getElectricity() {
        return mElectricity;
    }

    /** The charge, kept within 0..maxElectricity. */
    public void setElectricity(int electricity) {
        // With max 100, 150 becomes 100 and -5 becomes 0.
        mElectricity = Math.max(0, Math.min(electricity, mMaxElectricity));
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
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
        // The stroke grows with the height but is never thinner than 2 px, and the terminal takes
        // the right twelfth of the width. E.g. w 120, h 60 gives stroke 5, a terminal 10 px wide
        // and the body's right edge at left + 110.
        float stroke = Math.max(2f, h / 12f);
        float head = w / 12f;
        float bodyRight = left + w - head;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mBorderColor);
        // Inset by half the stroke so the stroked line stays inside the body's bounds.
        mRect.set(left + stroke / 2, top + stroke / 2, bodyRight - stroke / 2, top + h - stroke / 2);
        canvas.drawRoundRect(mRect, stroke, stroke, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // The terminal covers the middle third of the height and is filled in the border colour.
        canvas.drawRect(bodyRight, top + h / 3f, left + w, top + h * 2f / 3f, mPaint);
        // Cast to float before dividing, since integer division would give 0 for any charge below
        // the maximum.
        float level = (float) mElectricity / mMaxElectricity;
        if (level > 0) {
            float inset = stroke * 1.5f;
            float fullWidth = bodyRight - left - 2 * inset;
            // The thresholds are strict, so exactly 50 % is orange and exactly 20 % is red. In the
            // example above, charge 50 of 100 gives an orange bar 47.5 px wide (95 * 0.5) after a
            // 7.5 px inset.
            mPaint.setColor(level > 0.5f ? Color.rgb(0x4C, 0xAF, 0x50)
                    : level > 0.2f ? Color.rgb(0xFF, 0x98, 0x00) : Color.rgb(0xF4, 0x43, 0x36));
            canvas.drawRect(left + inset, top + inset, left + inset + fullWidth * level, top + h - inset, mPaint);
        }
    }
}
