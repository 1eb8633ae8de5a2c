/*
 * Binds each shown column to a tile with the same layout as the hidden-column adapter but a
 * different background drawable, with the text coloured by its select flag.
 */
package br.com.pelretra.solar2.adapter.v2;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.v2.OssParamBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The column picker's shown columns, in display order: one tile per column; a tap hides it.
 */
public class OssParamNowAdapter extends BaseQuickAdapter<OssParamBean, BaseViewHolder> {

    public OssParamNowAdapter(List<OssParamBean> data) {
        super(R.layout.item_oss_param_act, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssParamBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        // Set on every bind so a recycled tile drops its old look; isSelect picks headerView over
        // content_bg_white as the text colour.
        tvTitle.setBackgroundResource(R.drawable.oss_selector_bg_device_normal);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, item.isSelect() ? R.color.headerView : R.color.content_bg_white));
    }
}
