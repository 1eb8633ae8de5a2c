/*
 * Extends RadioButton so the top compound drawable can be sized through custom attributes, and so
 * a small filled red dot can be drawn as a tip marker. initView reads the attributes and applies
 * the drawable through the overridden setCompoundDrawablesWithIntrinsicBounds, which sets the
 * bounds from the configured size. onDraw draws the dot over the normal button only while the tip
 * is on, and setTipOn switches that state and asks for a redraw.
 */
package br.com.pelretra.solar2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RadioButton;

import br.com.pelretra.solar2.R;

public class MyRadioButton extends RadioButton {

    private Dot mDot;
    private boolean mTipOn = false;
    /**
     * Pixel sizes for the top drawable; zero or less means the drawable's own intrinsic width or
     * minimum height is used.
     */
    private int mTopWith, mTopHeight;
    private Drawable drawableTop;

    public MyRadioButton(Context context) {
        super(context);
        initView(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mDot = new Dot();

        if (attrs != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
            int count = ta.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = ta.getIndex(i);
                switch (attr) {
                    // A size falls back to 20 px when the attribute has no usable dimension.
                    case R.styleable.MyRadioButton_rb_drawableTop:
                        drawableTop = ta.getDrawable(attr);
                        break;
                    case R.styleable.MyRadioButton_rb_drawableTopHeight:
                        mTopHeight = ta.getDimensionPixelSize(attr, 20);
                        break;
                    case R.styleable.MyRadioButton_rb_drawableTopWidth:
                        mTopWith = ta.getDimensionPixelSize(attr, 20);
                        break;
                }
            }
            ta.recycle();
            // Applied after the loop so both configured sizes are known; it goes through the
            // override below.
            setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTipOn) {
            // The default spot is the top-right corner, inset by margin plus radius; at density 2
            // the size is 6, so cx = width - 12 and cy = 12.
            float cx = this.getWidth() - mDot.marginRight - mDot.radius,
                    cy = mDot.marginTop + mDot.radius;

            Drawable[] drawables = this.getCompoundDrawables();
            // Index 1 of the compound drawables is the top one.
            Drawable drawable = drawables[1];
            if (drawable != null) {
                int intrinsicWidth = drawable.getBounds().width();

                // Integer division applies. With width 100, drawable width 40 and radius 6, cx =
                // 50 + 20 + 6 = 76.
                if (intrinsicWidth > 0) {
                    // place the dot just right of the top drawable
                    cx = this.getWidth() / 2 + intrinsicWidth / 2 + mDot.radius;
                }

            }

            Paint paint = this.getPaint();
            // The view's own text paint is borrowed, so its colour is restored afterwards to keep
            // the label colour unchanged.
            int color = paint.getColor();

            paint.setColor(mDot.color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, mDot.radius, paint);

            paint.setColor(color);
        }
    }

    public void setTipOn(boolean on) {
        // Redraws only when the state actually changes.
        if (mTipOn != on) {
            mTipOn = on;

            this.invalidate();
        }
    }

    public boolean isTipOn() {
        return mTipOn;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left,
                                                        Drawable top, Drawable right, Drawable bottom) {
        if (top != null) {
            int w, h;
            // For example, with mTopWith 0 and a 48 px wide icon, the width is 48, and a
            // configured height of 20 px gives bounds 48x20.
            w = mTopWith <= 0 ? top.getIntrinsicWidth() : mTopWith;
            h = mTopHeight <= 0 ? top.getMinimumHeight() : mTopHeight;

            top.setBounds(0, 0, w, h);
        }
        setCompoundDrawables(left, top, right, bottom);
    }

    private class Dot {
        int color;
        int radius;
        int marginTop;
        int marginRight;

        Dot() {
            // The 3 dp size is converted to pixels and truncated; it is used for the radius and
            // both margins.
            int size = (int) (3 * MyRadioButton.this.getContext()
                    .getResources().getDisplayMetrics().density);

            radius = marginTop = marginRight = size;
            color = MyRadioButton.this.getContext().getResources()
                    .getColor(R.color.red);
        }

    }
}
