/*
 * Binds each found address to a list row: the address text goes in one view, and a place line
 * built from country, district and city goes in the other, skipping any missing part.
 */
package br.com.pelretra.solar2.adapter.v2;

import androidx.annotation.Nullable;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.v2.MapSearchBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The addresses an address search on the map found: the address line, then its country, region
 * and city.
 */
public class MapSearchAdapter extends BaseQuickAdapter<MapSearchBean, BaseViewHolder> {

    public MapSearchAdapter(@Nullable List<MapSearchBean> data) {
        super(R.layout.item_map_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapSearchBean item) {
        helper.setText(R.id.tvAddress, item.getAddress());
        // Parts are joined with single spaces placed only between present parts, so country "A",
        // district null and city "C" give "A C", and all three missing give an empty line.
        StringBuilder place = new StringBuilder();
        for (String part : new String[]{item.getCountry(), item.getDistrict(), item.getCity()}) {
            if (part != null && !part.isEmpty()) {
                if (place.length() > 0) {
                    place.append(" ");
                }
                place.append(part);
            }
        }
        helper.setText(R.id.tvPlace, place.toString());
    }
}
