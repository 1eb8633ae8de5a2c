package br.com.pelretra.solar2.adapter;

import android.content.Context;

import br.com.pelretra.solar2.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * The cells of a device's parameter grid: each item is a map with a "name" and a "value", shown
 * in item_storage_sp5k_detical (tvName, tvValue).
 */
public class StorageSp5kDeticalAdapter extends CommonAdapter<Map<String, String>> {

    public StorageSp5kDeticalAdapter(Context context, int layoutId, List<Map<String, String>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, String> item, int position) {
        holder.setText(R.id.tvName, item.get("name"));
        holder.setText(R.id.tvValue, item.get("value"));
    }

    /**
     * Adds the cells to the grid; with clear the grid first drops the cells it showed, so a new
     * reading replaces the old one.
     */
    public void addAll(List<Map<String, String>> list, boolean clear) {
        if (clear) {
            mDatas.clear();
        }
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }
}
