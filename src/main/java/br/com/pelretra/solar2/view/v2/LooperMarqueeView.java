/*
 * Keeps its own copy of the tip list and an index into it. show puts one tip's title and start
 * icon on the single line. The next runnable, posted on the view every three seconds, advances the
 * index with wrap-around. setTipList restarts from the first tip, while attaching and detaching
 * start and stop the cycle. Each of these removes pending posts first, so only one cycle runs.
 */
package br.com.pelretra.solar2.view.v2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.v2.TipViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One line that shows the plant's warnings in turn (icon and title), changing every few seconds
 * while it is attached to a window.
 */
public class LooperMarqueeView extends TextView {
    private static final long INTERVAL = 3000;
    private final List<TipViewBean> tips = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling when there is one tip or none, so a single tip simply stays. E.g.
            // 3 tips at index 2 go on to 0.
            if (tips.size() > 1) {
                show((index + 1) % tips.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public LooperMarqueeView(Context context) {
        this(context, null);
    }

    public LooperMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(ContextCompat.getColor(context, R.color.red));
        // 6 dp converted to pixels, e.g. 12 px at density 2.
        setCompoundDrawablePadding((int) (6 * context.getResources().getDisplayMetrics().density));
    }

    /** Shows these tips from the first one on. */
    public void setTipList(List<TipViewBean> list) {
        // Cancels the old cycle before the list changes, so it cannot show an index of the old
        // list.
        removeCallbacks(next);
        tips.clear();
        if (list != null) {
            tips.addAll(list);
        }
        if (tips.isEmpty()) {
            setText("");
            // Clears the icon too, so no drawable is left next to the empty text.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        show(0);
        postDelayed(next, INTERVAL);
    }

    private void show(int position) {
        index = position;
        TipViewBean tip = tips.get(position);
        setText(tip.getTipTitle());
        setCompoundDrawablesRelativeWithIntrinsicBounds(tip.getResId(), 0, 0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        // With one tip nothing is posted, as the runnable would only stop again.
        if (tips.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
