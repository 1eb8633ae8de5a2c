/*
 * Lists plants from a paged result with name, today's energy, nominal power and total energy,
 * replacing any missing value with --- through getText.
 */
package br.com.pelretra.solar2.adapter.ossv2;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv2.OssPlantManagerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssPlantManagerAdapter extends BaseQuickAdapter<OssPlantManagerBean.Pager.Data, BaseViewHolder> {

    public OssPlantManagerAdapter(int layoutResId, List<OssPlantManagerBean.Pager.Data> data) {
        super(layoutResId, data);
    }

    public OssPlantManagerAdapter(List<OssPlantManagerBean.Pager.Data> data) {
        this(R.layout.item_ossjk_plant_v3_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssPlantManagerBean.Pager.Data item) {
        // Every field goes through getText, so a plant with no etoday value shows --- in that cell
        // while the other cells keep their text.
        helper.setText(R.id.tvPlantName, getText(item.getPlantName()));
        helper.setText(R.id.tvEToday, getText(item.getEtoday()));
        helper.setText(R.id.tvPower, getText(item.getNominal_power()));
        helper.setText(R.id.tvETotal, getText(item.getEtotal()));
    }

    /**
     * Returns --- for null or empty text and the text unchanged otherwise; because it is public,
     * code outside the adapter can apply the same placeholder rule.
     */
    public String getText(String preText) {
        return TextUtils.isEmpty(preText) ? "---" : preText;
    }
}
