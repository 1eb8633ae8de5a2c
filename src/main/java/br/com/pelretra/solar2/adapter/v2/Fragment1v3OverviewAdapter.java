package br.com.pelretra.solar2.adapter.v2;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.fragment1v3.StorageOverviewBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The energy overview table of a storage panel: a title and a "today/total" value per row, in the
 * row's colour (the first row is the table's header).
 */
public class Fragment1v3OverviewAdapter extends BaseQuickAdapter<StorageOverviewBean, BaseViewHolder> {

    public Fragment1v3OverviewAdapter(List<StorageOverviewBean> data) {
        super(R.layout.item_fragment1v3_overview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageOverviewBean item) {
        int color = ContextCompat.getColor(mContext, item.getColorId() == 0 ? R.color.content_bg_white : item.getColorId());
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setTextColor(R.id.tvTitle, color);
        helper.setTextColor(R.id.tvContent, color);
    }
}
