/*
 * Multi-type list adapter that passes its list to the base class, which picks each row's layout
 * from the item's type; convert fills no views.
 */
package br.com.pelretra.solar2.adapter.max;

import br.com.pelretra.solar2.bean.max.MaxMainMuiltBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaxMainMuiltAdapter extends BaseMultiItemQuickAdapter<MaxMainMuiltBean, BaseViewHolder> {
    public MaxMainMuiltAdapter(List<MaxMainMuiltBean> data) {
        super(data);
    }

    private MaxMainChildAdapter childAdapter;

    @Override
    protected void convert(BaseViewHolder helper, MaxMainMuiltBean item) {
    }
}
