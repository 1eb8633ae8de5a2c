package br.com.pelretra.solar2.adapter;

import br.com.pelretra.solar2.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * Main data of the inverter parameter screen: one row per PV string or AC phase, with the values
 * that the screen keeps under "pv" (the row name), "volt", "current" and "watt". The list starts
 * collapsed to its first 3 rows; setItemCount opens or closes it.
 */
public class InverterDataAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private int mItemCount = 3;

    public InverterDataAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    /** How many rows are shown (at most the rows there are). */
    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return Math.min(mItemCount, getData().size());
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tvPv, text(item.get("pv")));
        helper.setText(R.id.tvVolt, text(item.get("volt")));
        helper.setText(R.id.tvCurrent, text(item.get("current")));
        helper.setText(R.id.tvWatt, text(item.get("watt")));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
