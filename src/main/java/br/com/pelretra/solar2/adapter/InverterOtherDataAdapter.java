package br.com.pelretra.solar2.adapter;

import br.com.pelretra.solar2.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * Other data of the inverter parameter screen, a grid of cells: each item is one map whose only
 * key is the parameter label (e.g. "Fac(Hz)") and whose value is the reading. The grid starts
 * collapsed to its first 6 cells; setItemCount opens or closes it.
 */
public class InverterOtherDataAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    private int mItemCount = 6;

    public InverterOtherDataAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    /** How many cells are shown (at most the cells there are). */
    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return Math.min(mItemCount, getData().size());
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        String name = "";
        String value = "";
        for (Map.Entry<String, String> entry : item.entrySet()) {
            name = entry.getKey();
            value = entry.getValue() == null ? "" : entry.getValue();
        }
        helper.setText(R.id.tvName, name);
        helper.setText(R.id.tvValue, value);
    }
}
