// Stand-in for recyclerview-swipe (androidx build not served here): a pressed menu button: the
// menu side, the row's adapter position (headers included), the button's index in its menu, and
// a way to close the menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final int mDirection;
    private final int mAdapterPosition;
    private final int mPosition;
    private final Runnable mCloser;

    SwipeMenuBridge(int direction, int adapterPosition, int position, Runnable closer) {
        mDirection = direction;
        mAdapterPosition = adapterPosition;
        mPosition = position;
        mCloser = closer;
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return mDirection;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    /** Index of the pressed button within its menu. */
    public int getPosition() {
        return mPosition;
    }

    public void closeMenu() {
        if (mCloser != null) {
            mCloser.run();
        }
    }
}
