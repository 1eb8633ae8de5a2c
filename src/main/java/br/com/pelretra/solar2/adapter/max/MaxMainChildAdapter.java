/*
 * Binds each MaxContentBean to one cell of the caller's layout, putting its text into
 * tvGridContent.
 */
package br.com.pelretra.solar2.adapter.max;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.max.MaxContentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The cells of one row of the MAX main list.
 */
public class MaxMainChildAdapter extends BaseQuickAdapter<MaxContentBean, BaseViewHolder> {

    public MaxMainChildAdapter(int layoutResId, List<MaxContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaxContentBean item) {
        // Only the text field is bound; the bean's other fields are not shown.
        helper.setText(R.id.tvGridContent, item.getText());
    }
}
