/*
 * Shrinks the text in 1-pixel steps, from the size it was built with down to an 8 sp floor, until
 * the widest line fits between the compound paddings. It checks again whenever the text changes or
 * the width changes.
 */
package br.com.pelretra.solar2.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that makes its text smaller, down to a floor, until each line fits its width.
 */
public class AutoFitTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;
    private float maxTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the layout or style is the ceiling, so shorter text can grow back to it.
        maxTextSize = getTextSize();
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before layout the width is 0 and refit returns at once; onSizeChanged fits the text
        // later.
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        // A copy, so that measuring never changes the paint the view draws with.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        // Only explicit line breaks split lines; wrapping is not taken into account.
        String[] lines = String.valueOf(getText()).split("\n");
        // Example: 48 px ceiling, density 2, so the floor is 16 px; a line that never fits stops
        // at 16 px, even though it still overflows.
        while (size > min) {
            paint.setTextSize(size);
            float widest = 0;
            for (String line : lines) {
                widest = Math.max(widest, paint.measureText(line));
            }
            if (widest <= available) {
                break;
            }
            size -= 1f;
        }
        // Skips setTextSize when the size is unchanged, since each call requests a new layout.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
