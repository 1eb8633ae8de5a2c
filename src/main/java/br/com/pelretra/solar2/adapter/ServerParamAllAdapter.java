/*
 * Renders parameter titles as selectable chips. Every title gets the same gray stroke background,
 * and the text color shows whether the bean is marked selected.
 */
package br.com.pelretra.solar2.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ServerParamBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServerParamAllAdapter extends BaseQuickAdapter<ServerParamBean, BaseViewHolder> {

    public ServerParamAllAdapter(int layoutResId, @Nullable List<ServerParamBean> data) {
        super(layoutResId, data);
    }
    /**
     * Fixes the layout to item_oss_param_act. The other constructor accepts any layout, which must
     * still contain a tvTitle view.
     */
    public ServerParamAllAdapter(@Nullable List<ServerParamBean> data) {
        super(R.layout.item_oss_param_act, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerParamBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        // The background is set again on each bind, so rows differ only in text color.
        tvTitle.setBackgroundResource(R.drawable.bg_gray_stroke);
        // Both branches set a color, so a recycled row never keeps the previous item's selection
        // color.
        if (item.isSelect()) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.headerView));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
        }
    }
}
