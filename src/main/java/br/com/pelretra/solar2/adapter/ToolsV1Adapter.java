/*
 * Shows each string of the list as one row's title in the item_maxconfig_type0 layout.
 */
package br.com.pelretra.solar2.adapter;

import br.com.pelretra.solar2.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Entries of the tools menu, one title a row.
 */
public class ToolsV1Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ToolsV1Adapter(List<String> data) {
        // The layout is fixed here, unlike the other adapters, where the caller passes it in.
        super(R.layout.item_maxconfig_type0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvTitle, item);
    }
}
