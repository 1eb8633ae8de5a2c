package br.com.pelretra.solar2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ServerRightListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RightListAdapter extends BaseQuickAdapter<ServerRightListBean, BaseViewHolder> {
    public RightListAdapter(int layoutResId, @Nullable List<ServerRightListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerRightListBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // Titles are limited to a single line.
        tvTitle.setSingleLine();
        tvTitle.setText(item.getTitle());
        // An icon id of 0 means no icon. The image is then cleared, so the recycled view does
        // not keep its previous image.
        if (item.getResIdIcon() != 0) {
            helper.setImageResource(R.id.ivIcon, item.getResIdIcon());
        } else {
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            ivIcon.setImageDrawable(null);
        }
    }
}
