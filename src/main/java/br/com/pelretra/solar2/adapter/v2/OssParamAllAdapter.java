/*
 * Binds each hidden column to a tile that shows its title on a gray-stroke background, with the
 * text coloured by its select flag.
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
 * The column picker's hidden columns: one tile per column; a tap moves it to the shown ones.
 */
public class OssParamAllAdapter extends BaseQuickAdapter<OssParamBean, BaseViewHolder> {

    public OssParamAllAdapter(List<OssParamBean> data) {
        super(R.layout.item_oss_param_act, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssParamBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        // Background and colour are set on every bind, so a recycled tile never keeps the look of
        // the bean it showed before; a selected column gets headerView, any other gets
        // content_bg_white.
        tvTitle.setBackgroundResource(R.drawable.bg_gray_stroke);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, item.isSelect() ? R.color.headerView : R.color.content_bg_white));
    }
}
