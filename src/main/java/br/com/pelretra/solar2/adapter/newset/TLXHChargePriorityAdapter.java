/*
 * Shows charge-priority time periods, each with its number, time range and two enable labels, and
 * makes the period view and both labels tappable.
 */
package br.com.pelretra.solar2.adapter.newset;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.v2.TLXHChargePriorityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TLXHChargePriorityAdapter extends BaseQuickAdapter<TLXHChargePriorityBean, BaseViewHolder> {

    public TLXHChargePriorityAdapter(int layoutResId, List<TLXHChargePriorityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TLXHChargePriorityBean item) {
        // The period number is converted to a string first, because an int passed to setText would
        // be read as a string resource id.
        helper.setText(R.id.tvNumTimePeriod1, String.valueOf(item.getTimeNum()));
        helper.setText(R.id.tvValueTimePeriod1, item.getTimePeriod());
        helper.setText(R.id.tvTimeEnable1a, item.getIsEnableA());
        helper.setText(R.id.tvTimeEnable1b, item.getIsEnableB());
        // These three views report taps through the adapter's child-click listener, where the
        // screen can tell from the view id whether the period, enable A or enable B was tapped.
        helper.addOnClickListener(R.id.vTimePeriod1);
        helper.addOnClickListener(R.id.tvTimeEnable1a);
        helper.addOnClickListener(R.id.tvTimeEnable1b);
    }
}
