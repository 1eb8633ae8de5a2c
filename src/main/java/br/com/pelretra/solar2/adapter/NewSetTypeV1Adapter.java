package br.com.pelretra.solar2.adapter;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.NewSetTypeBeanV1;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The settings a device offers, one row each (its title); a tap opens that setting.
 */
public class NewSetTypeV1Adapter extends BaseQuickAdapter<NewSetTypeBeanV1, BaseViewHolder> {

    public NewSetTypeV1Adapter(int layoutResId, List<NewSetTypeBeanV1> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSetTypeBeanV1 item) {
        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
