// Stand-in for recyclerview-swipe (androidx build not served here): told which menu button of
// which row was pressed.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
