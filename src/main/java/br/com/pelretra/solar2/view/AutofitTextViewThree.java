package br.com.pelretra.solar2.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view that shrinks its text to fit, as AutoFitTextView (used by other layouts).
 */
public class AutofitTextViewThree extends AutoFitTextView {

    public AutofitTextViewThree(Context context) {
        super(context);
    }

    public AutofitTextViewThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutofitTextViewThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
