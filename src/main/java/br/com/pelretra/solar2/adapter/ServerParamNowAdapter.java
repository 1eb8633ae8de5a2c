/*
 * Binds each ServerParamBean to a single-line title cell, with the text color chosen by the bean's
 * select flag so the current choice stands out from the others. The title, background and color
 * are all rewritten on every bind.
 */
package br.com.pelretra.solar2.adapter;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ServerParamBean;
import br.com.pelretra.solar2.view.AutofitTextViewThree;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServerParamNowAdapter extends BaseQuickAdapter<ServerParamBean,BaseViewHolder> {
    public ServerParamNowAdapter(int layoutResId, List<ServerParamBean> data) {
        super(layoutResId, data);
    }

    /**
     * Fixes the row layout to item_oss_param_act, so callers only supply the data list.
     */
    public ServerParamNowAdapter(List<ServerParamBean> data) {
        super(R.layout.item_oss_param_act,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerParamBean item) {
         AutofitTextViewThree tvTitle = helper.getView(R.id.tvTitle);
         tvTitle.setText(item.getTitle());
         // The background and both color branches are applied on every bind because a recycled
         // holder keeps whatever the previous item set on it.
         tvTitle.setBackgroundResource(R.drawable.oss_selector_bg_device_normal);
         if(item.isSelect()) {
             tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.headerView));
         }else{
             tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
         }
         tvTitle.setMaxLines(1);
    }
}
