/*
 * Lists the panels and their optimizer IDs in two modes. TYPE_EDIT rows offer to edit the ID,
 * while TYPE_CONFIG rows show whether the panel is configured. convert builds the panel name, the
 * ID or a no-ID text, and the status line for the mode fixed at construction.
 */
package br.com.pelretra.solar2.adapter;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qfdqc.views.seattable.PanelBean;

import java.util.List;

/*
 * 描述：优化器ID列表。type 1 输入ID (TigoToolActivity)，type 2 配置到采集器 (TigoToolConfigActivity)
 */
public class TigoToolAdapter extends BaseQuickAdapter<PanelBean, BaseViewHolder> {
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_CONFIG = 2;

    private final int type;

    public TigoToolAdapter(int layoutResId, List<PanelBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PanelBean item) {
        String id = item.getOptimezerId();
        // The name is the panel label string, a space, then the panel id. An ID that is null or
        // empty shows the tigo_no_id text instead.
        helper.setText(R.id.tvName, String.format("%s %s", mContext.getString(R.string.m面板2), item.getPanelId()))
                .setText(R.id.tvValue, TextUtils.isEmpty(id) ? mContext.getString(R.string.tigo_no_id) : id);
        // Any type other than TYPE_CONFIG, including TYPE_EDIT, gets the edit prompt.
        if (type == TYPE_CONFIG) {
            helper.setText(R.id.tvStatus, item.isConfig() ? R.string.tigo_configured : R.string.tigo_not_configured);
        } else {
            helper.setText(R.id.tvStatus, R.string.tigo_edit_id);
        }
    }
}
