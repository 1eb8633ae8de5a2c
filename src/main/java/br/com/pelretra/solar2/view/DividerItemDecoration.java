/*
 * Reserves a one-pixel gap after each qualifying item in getItemOffsets and paints a line into
 * that same gap in onDraw. Both decide through hasDivider, so offsets and lines always match. Any
 * orientation value other than RecyclerView.VERTICAL is treated as horizontal.
 */
package br.com.pelretra.solar2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One-pixel lines between the rows of a list (RecyclerView.VERTICAL) or between its columns
 * (RecyclerView.HORIZONTAL), in a colour resource, inset by a padding at the start. drawLast also
 * draws one after the last item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final boolean drawLast;
    private final int padding;
    private final Paint paint = new Paint();
    private final int size = 1;

    public DividerItemDecoration(Context context, int orientation, boolean drawLast, int colorResId, int paddingStart) {
        this.orientation = orientation;
        this.drawLast = drawLast;
        this.padding = paddingStart;
        paint.setColor(ContextCompat.getColor(context, colorResId));
    }

    /**
     * A child without an adapter position gets no divider, and the last item gets none unless
     * drawLast is set. E.g. 5 items without drawLast get dividers after positions 0 to 3. With no
     * adapter the count is 0, so only drawLast adds dividers.
     */
    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (drawLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                // The line starts at the child's bottom edge, inside the gap reserved by
                // getItemOffsets. It spans the list's padded width, shortened by the start
                // padding.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + padding, top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + padding, left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
