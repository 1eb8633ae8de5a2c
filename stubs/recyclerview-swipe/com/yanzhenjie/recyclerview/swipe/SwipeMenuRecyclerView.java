// Stand-in for recyclerview-swipe (androidx build not served here): a RecyclerView whose rows can
// open a menu built by the SwipeMenuCreator. A long press or a horizontal fling on a row opens
// its menu (the right menu, or the left one when only it has buttons) as a strip over the row;
// pressing a button reports a SwipeMenuBridge to the SwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Each time a menu opens, the creator fills both sides afresh for the row's view type. The chosen
 * side is shown in a focusable PopupWindow the size of the row, moved up by the row's height so it
 * covers the row, and only the latest popup is kept in mOpenMenu. mConsumeGesture is cleared on
 * each ACTION_DOWN and set once a menu opens, so the rest of that gesture goes to neither the row
 * nor scrolling. This differs from recyclerview-swipe, where dragging the row sideways slides the
 * menu out beside the item and the menu follows the finger. This stub has no drag and no
 * animation.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private PopupWindow mOpenMenu;
    private boolean mConsumeGesture;
    private final GestureDetector mGestureDetector;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (openMenuAt(e.getX(), e.getY(), 0)) {
                    mConsumeGesture = true;
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY) * 2) {
                    return false;
                }
                // A fling to the left shows the right menu, to the right the left menu.
                int direction = velocityX < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION;
                if (openMenuAt(e1.getX(), e1.getY(), direction)) {
                    mConsumeGesture = true;
                    return true;
                }
                return false;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    /** Opens the menu of the row at this adapter position (0 = either side, the right first). */
    public void smoothOpenMenu(int adapterPosition, int direction) {
        ViewHolder holder = findViewHolderForAdapterPosition(adapterPosition);
        if (holder != null) {
            openMenu(holder, direction);
        }
    }

    public void smoothCloseMenu() {
        if (mOpenMenu != null) {
            mOpenMenu.dismiss();
            mOpenMenu = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mConsumeGesture = false;
        }
        if (mSwipeMenuCreator != null) {
            mGestureDetector.onTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Once a menu opened, the rest of the gesture (e.g. the finger lifting) must not click
        // the row as well.
        return mConsumeGesture || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mConsumeGesture) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean openMenuAt(float x, float y, int direction) {
        View child = findChildViewUnder(x, y);
        if (child == null) {
            return false;
        }
        ViewHolder holder = getChildViewHolder(child);
        return holder != null && openMenu(holder, direction);
    }

    private boolean openMenu(final ViewHolder holder, int wanted) {
        if (mSwipeMenuCreator == null) {
            return false;
        }
        int viewType = holder.getItemViewType();
        SwipeMenu left = new SwipeMenu(LEFT_DIRECTION, viewType);
        SwipeMenu right = new SwipeMenu(RIGHT_DIRECTION, viewType);
        mSwipeMenuCreator.onCreateMenu(left, right, viewType);
        final SwipeMenu menu;
        if (wanted == LEFT_DIRECTION) {
            menu = left;
        } else if (wanted == RIGHT_DIRECTION) {
            menu = right;
        } else {
            menu = right.hasMenuItems() ? right : left;
        }
        if (!menu.hasMenuItems()) {
            return false;
        }
        smoothCloseMenu();
        final View row = holder.itemView;
        final int adapterPosition = holder.getAdapterPosition();
        LinearLayout strip = new LinearLayout(getContext());
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setGravity(menu == right ? Gravity.END : Gravity.START);
        final PopupWindow popup = new PopupWindow(strip, row.getWidth(), row.getHeight(), true);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(item.getBackgroundColor());
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            if (item.getImage() != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(null, item.getImage(), null, null);
            }
            int height = item.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT ? row.getHeight() : item.getHeight();
            strip.addView(button, new LinearLayout.LayoutParams(item.getWidth(), height));
            final int menuPosition = i;
            final int direction = menu.getDirection();
            button.setOnClickListener(v -> {
                if (mSwipeMenuItemClickListener != null) {
                    mSwipeMenuItemClickListener.onItemClick(
                            new SwipeMenuBridge(direction, adapterPosition, menuPosition, popup::dismiss));
                } else {
                    popup.dismiss();
                }
            });
        }
        // Tapping the row part outside the buttons closes the menu.
        strip.setOnClickListener(v -> popup.dismiss());
        popup.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            if (mOpenMenu == popup) {
                mOpenMenu = null;
            }
        });
        mOpenMenu = popup;
        popup.showAsDropDown(row, 0, -row.getHeight());
        return true;
    }
}
