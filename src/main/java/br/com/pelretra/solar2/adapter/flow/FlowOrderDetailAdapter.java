/*
 * Lists the entries of a map, one row per entry, as a single text of the form key:value.
 */
package br.com.pelretra.solar2.adapter.flow;

import br.com.pelretra.solar2.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class FlowOrderDetailAdapter extends BaseQuickAdapter<Map.Entry<String, Object>, BaseViewHolder> {

    public FlowOrderDetailAdapter(int layoutResId, List<Map.Entry<String, Object>> datas) {
        super(layoutResId, datas);
    }

    public FlowOrderDetailAdapter(List<Map.Entry<String, Object>> datas) {
        this(R.layout.item_flow_order_detail,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map.Entry<String, Object> item) {
        // String concatenation turns any value type into text, so key status with value 2 shows as
        // status:2, and a null value shows as the word null.
        helper.setText(R.id.tvResult,item.getKey()+":"+item.getValue());
    }


}
