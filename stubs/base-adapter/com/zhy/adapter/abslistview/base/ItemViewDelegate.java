// Stand-in for base-adapter (com.zhy, not served here): one row type of a ListView
// MultiItemTypeAdapter: its layout, which items it takes, and how it binds them.
package com.zhy.adapter.abslistview.base;

import com.zhy.adapter.abslistview.ViewHolder;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
