/*
 * Binds entries that pair a title string with an icon resource id into rows of a layout the caller
 * chooses. That layout must contain tvTitle and ivIcon.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssRightListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssRightListAdapter extends BaseQuickAdapter<OssRightListBean, BaseViewHolder> {
    public OssRightListAdapter( int layoutResId, List<OssRightListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssRightListBean item) {
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setImageResource(R.id.ivIcon,item.getResIdIcon());
    }
}
