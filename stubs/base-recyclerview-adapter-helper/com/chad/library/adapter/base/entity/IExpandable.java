// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an item with sub items that
// BaseQuickAdapter.expand/collapse show or hide below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
