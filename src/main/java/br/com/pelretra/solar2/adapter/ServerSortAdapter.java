/*
 * Binds sort-header cells. Each ServerPlantSortBean supplies a label, a sort state and a type. The
 * icon is shown only when the state is non-zero and the type is not 2, and the state then picks
 * the icon's drawable. The caller passes in the row layout.
 */
package br.com.pelretra.solar2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ServerPlantSortBean;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServerSortAdapter extends BaseQuickAdapter<ServerPlantSortBean,BaseViewHolder> {
    public ServerSortAdapter(int layoutResId, List<ServerPlantSortBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerPlantSortBean item) {
      TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivIcon = helper.getView(R.id.ivIcon);

        String text = item.getText();
        int sort = item.getOrder();
        int type = item.getType();
        tvTitle.setText(text);

        // An order of 0 hides the icon regardless of type. For any other order, type 2 hides the
        // icon and every other type shows it.
        if (sort==0){
            MyUtils.hideAllView(View.GONE,ivIcon);
        }else {
            if (type==2){
                MyUtils.hideAllView(View.GONE,ivIcon);
            }else {
                MyUtils.showAllView(ivIcon);
            }
        }

        // 1 正常 2 升序 3 降序
        switch (sort){
            // States -1 and 0 set no drawable, and neither do values above 3. An order of -1 still
            // passes the visibility check above, though, so the icon can be visible without a new
            // image being loaded.
            case -1:
            case 0:
                break;
            case 1:
                GlideUtils.getInstance().showImageContext(mContext,
                        R.drawable.oss_sort_normal,
                        R.drawable.oss_sort_normal,
                        R.drawable.oss_sort_normal,
                        ivIcon);
                break;
            case 2:
                GlideUtils.getInstance().showImageContext(mContext,
                        R.drawable.oss_sort_asc,
                        R.drawable.oss_sort_asc,
                        R.drawable.oss_sort_asc,
                        ivIcon);
                break;

            case 3:
                GlideUtils.getInstance().showImageContext(mContext,
                        R.drawable.oss_sort_des,
                        R.drawable.oss_sort_des,
                        R.drawable.oss_sort_des,
                        ivIcon);
                break;
        }
    }
}
