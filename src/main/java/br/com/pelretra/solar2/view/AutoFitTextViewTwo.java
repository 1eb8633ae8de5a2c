package br.com.pelretra.solar2.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view that shrinks its text to fit, as AutoFitTextView (used by other layouts).
 */
public class AutoFitTextViewTwo extends AutoFitTextView {

    public AutoFitTextViewTwo(Context context) {
        super(context);
    }

    public AutoFitTextViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitTextViewTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
