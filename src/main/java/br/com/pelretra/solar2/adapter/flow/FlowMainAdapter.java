/*
 * Shows a draggable list of data-logger rows, each with its serial number, product date and a
 * checkbox; the drag handling comes from the base adapter.
 */
package br.com.pelretra.solar2.adapter.flow;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.flow.FlowMainBean;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FlowMainAdapter extends BaseItemDraggableAdapter<FlowMainBean, BaseViewHolder> {

    /**
     * Uses the default row layout, so callers only pass the list.
     */
    public FlowMainAdapter(List<FlowMainBean> datas) {
        this(R.layout.item_flow_main_rv,datas);
    }

    public FlowMainAdapter(int contentLayoutId, List<FlowMainBean> datas) {
        super(contentLayoutId, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, FlowMainBean item) {
        helper.setText(R.id.tvSn,item.getDatalogSn());
        helper.setText(R.id.tvLastTime,item.getProductDate());
        // The checkbox is set on every bind so a recycled row never keeps the checked state of the
        // bean it showed before.
        helper.setChecked(R.id.checkbox,item.isCheck());
    }

}
