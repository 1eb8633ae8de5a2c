// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): the draggable variant of
// BaseQuickAdapter. The project only uses it as a plain BaseQuickAdapter (no drag is switched on).
package com.chad.library.adapter.base;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
