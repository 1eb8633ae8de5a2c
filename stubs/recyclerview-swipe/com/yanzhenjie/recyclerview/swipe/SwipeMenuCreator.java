// Stand-in for recyclerview-swipe (androidx build not served here): fills the left and right menu
// of a row; the third argument is the row's view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
