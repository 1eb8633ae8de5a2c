/*
 * Binds each MaxConfigBean to a row of the caller's layout, showing only its title in tvTitle.
 */
package br.com.pelretra.solar2.adapter.max;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.max.MaxConfigBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Menu rows of the local tool: each row shows its title.
 */
public class MaxConfigMuiltAdapter extends BaseQuickAdapter<MaxConfigBean, BaseViewHolder> {

    public MaxConfigMuiltAdapter(int layoutResId, List<MaxConfigBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaxConfigBean item) {
        // Only the title is bound; any other fields of the bean are not shown in the row.
        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
