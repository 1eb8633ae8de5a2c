/*
 * Binds payment order records to rows with the amount, the creation time, a localized payment
 * result looked up from the status code, and the logger serial with its last character cut off.
 */
package br.com.pelretra.solar2.adapter.flow;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.flow.FlowOrderRecordBean;
import br.com.pelretra.solar2.util.flow.FlowUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FlowOrderRecordAdapter extends BaseQuickAdapter<FlowOrderRecordBean, BaseViewHolder> {

    public FlowOrderRecordAdapter(int layoutResId, List<FlowOrderRecordBean> datas) {
        super(layoutResId, datas);
    }

    public FlowOrderRecordAdapter(List<FlowOrderRecordBean> datas) {
        this(R.layout.item_flow_order_record,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowOrderRecordBean item) {
        // Prefixing an empty string turns whatever type the bean returns into text, so a null
        // value shows as null instead of failing.
        helper.setText(R.id.tvMoney,""+item.getMoney());
        helper.setText(R.id.tvTime,""+item.getGmt_create());
        // The status code is mapped to display text through FlowUtil, which needs the adapter's
        // context to read resources.
        String status = FlowUtil.getPayRestultByStatus(item.getStatus(),mContext);
        helper.setText(R.id.tvResult,status);
        // Null or empty serials pass through unchanged; otherwise exactly one trailing character
        // is removed, so a 10-character value shows as its first 9.
        String datalogSn = item.getDatalogSn();
        if (!TextUtils.isEmpty(datalogSn)&&datalogSn.length()>0){
            datalogSn = datalogSn.substring(0,datalogSn.length()-1);
        }
        helper.setText(R.id.tvSn,datalogSn);
    }

}
