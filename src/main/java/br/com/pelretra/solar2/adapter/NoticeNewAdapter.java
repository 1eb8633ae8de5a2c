/*
 * Binds each stored notice to a row of the caller's layout, putting its title, date and content
 * into tvTitle, tvTime and tvContent.
 */
package br.com.pelretra.solar2.adapter;

import androidx.annotation.Nullable;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.NoticeExtraBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of stored notices: title, date and the start of the content.
 */
public class NoticeNewAdapter extends BaseQuickAdapter<NoticeExtraBean, BaseViewHolder> {
    public NoticeNewAdapter(int layoutResId, @Nullable List<NoticeExtraBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeExtraBean item) {
        // The three fields are bound as they stand, with no fallback for empty values.
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvTime, item.getDate());
        helper.setText(R.id.tvContent, item.getContent());
    }
}
