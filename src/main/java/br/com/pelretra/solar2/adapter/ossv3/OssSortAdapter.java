/*
 * Renders sort options as a title plus an optional direction icon chosen from the item's sortType.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import android.view.View;
import android.widget.ImageView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssSortBean;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssSortAdapter extends BaseQuickAdapter<OssSortBean, BaseViewHolder> {

    public OssSortAdapter(List<OssSortBean> data) {
        super(R.layout.item_oss_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssSortBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        int sortType = item.getSortType();

        ImageView ivIcon = (ImageView) helper.getView(R.id.ivIcon);
        // sortType 0 hides the icon; any other value shows it, though only 2, 3 and 4 load a
        // drawable below.
        if (sortType == 0) {
            MyUtils.hideAllView(View.GONE, ivIcon);
        } else {
            MyUtils.showAllView(ivIcon);
        }
        // 2, 3 and 4 pick the normal, asc and des drawables; any other nonzero value leaves
        // whatever image the recycled view last held.
        switch (sortType) {
            case 2:
                GlideUtils.getInstance().showImageContext(mContext, R.drawable.oss_sort_normal, R.drawable.oss_sort_normal, R.drawable.oss_sort_normal, ivIcon);
                break;
            case 3:
                GlideUtils.getInstance().showImageContext(mContext, R.drawable.oss_sort_asc, R.drawable.oss_sort_asc, R.drawable.oss_sort_asc, ivIcon);
                break;
            case 4:
                GlideUtils.getInstance().showImageContext(mContext, R.drawable.oss_sort_des, R.drawable.oss_sort_des, R.drawable.oss_sort_des, ivIcon);
                break;
        }
    }
}
