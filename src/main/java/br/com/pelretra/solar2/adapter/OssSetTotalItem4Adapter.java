/*
 * Delegate for device-detail rows whose bean type is 3: it inflates the type4 text layout and
 * shows name1 beside value1.
 */
package br.com.pelretra.solar2.adapter;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.OssDeviceDeticalBean;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OssSetTotalItem4Adapter implements ItemViewDelegate<OssDeviceDeticalBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_oss_devecedetical_text_type4;
    }

    @Override
    public boolean isForViewType(OssDeviceDeticalBean ossDeviceDeticalBean, int position) {
        // Type 3 is matched here. Type 0 and type 2 are claimed by the Item1 and Item3 delegates.
        return ossDeviceDeticalBean.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, OssDeviceDeticalBean ossDeviceDeticalBean, int position) {
        holder.setText(R.id.tvName, ossDeviceDeticalBean.getName1());
        String v1 = ossDeviceDeticalBean.getValue1();
        // A null or empty value is displayed as "---", so the row never looks empty.
        holder.setText(R.id.tvValue,TextUtils.isEmpty(v1) ? "---" : v1);

    }
}
