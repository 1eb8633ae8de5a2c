/*
 * Abstract BaseQuickAdapter base whose three constructors pass their arguments straight to the
 * base class.
 */
package br.com.pelretra.solar2.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class ScreenShootBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public ScreenShootBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public ScreenShootBaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    public ScreenShootBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * convert is protected in subclasses, so this public method lets other code bind an item into
     * a given holder directly, outside the adapter's normal binding pass.
     */
    public void startConvert(K helper, T item) {
        convert(helper, item);
    }

}
