/*
 * Binds each notice category to a row by putting its drawable into ivIcon and its title into
 * tvTitle. The row layout comes from the caller.
 */
package br.com.pelretra.solar2.adapter;

import androidx.annotation.Nullable;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.NoticeListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the notice categories: the category's icon and title.
 */
public class NoticeListAdapter extends BaseQuickAdapter<NoticeListBean, BaseViewHolder> {
    public NoticeListAdapter(int layoutResId, @Nullable List<NoticeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean item) {
        // getDrawableResId must be a valid drawable resource id, since it is set directly as the
        // image.
        helper.setImageResource(R.id.ivIcon, item.getDrawableResId());
        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
