/*
 * Shows each order receiver as a name with an optional cancel control. Engineers of type 2 display
 * their company name and the others their personal name. Only entries of type 0 show the cancel
 * area, and clicks on it go to the adapter's child-click listener.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssEngineerBean;
import br.com.pelretra.solar2.util.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssOrderReceiverAdapter extends BaseQuickAdapter<OssEngineerBean, BaseViewHolder> {
    public OssOrderReceiverAdapter( List<OssEngineerBean> data) {
        super(R.layout.item_oss_order_receiver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssEngineerBean item) {
        //type为0时显示取消按钮
        int type = item.getType();
        TextView mTvName = helper.getView(R.id.tvName);
        View mFlCancel = helper.getView(R.id.flCancel);
        // Engineer type 2 shows getCompanyName instead of the person's name.
        if( item.getEngineerType() ==2){
            mTvName.setText(item.getCompanyName());
        }else{
            mTvName.setText(item.getName());

        }
        if(type == 0){
            MyUtils.showAllView(mFlCancel);
            mTvName.setTextColor(ContextCompat.getColor(mContext,R.color.title_bg_white));
        }else{
            mTvName.setTextColor(ContextCompat.getColor(mContext,R.color.headerView));
            // INVISIBLE keeps the cancel area's space in the layout, unlike GONE.
            MyUtils.hideAllView(View.INVISIBLE,mFlCancel);
        }


        // Registered on every row, including rows whose cancel area is hidden; an INVISIBLE view
        // receives no touches.
        helper.addOnClickListener(R.id.flCancel);
    }
}
