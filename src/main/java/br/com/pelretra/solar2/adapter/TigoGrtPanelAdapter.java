/*
 * Rows for setting how many panels each string has. Each row shows the string title and its
 * current panel count. Taps on minus, plus and the count itself go to the child click listener,
 * and the host handles them, since the adapter never changes panelNum itself.
 */
package br.com.pelretra.solar2.adapter;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.tigo.TigoGrtPanelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 描述：设置组串面板数量
 */
public class TigoGrtPanelAdapter extends BaseQuickAdapter<TigoGrtPanelBean,BaseViewHolder> {
    public TigoGrtPanelAdapter(int layoutResId, List<TigoGrtPanelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TigoGrtPanelBean item) {
        helper.setText(R.id.tvStringTitle,item.getPanelTitle())
        .setText(R.id.tvPanelNum, String.valueOf(item.getPanelNum()))
        .addOnClickListener(R.id.tvMin)
        .addOnClickListener(R.id.tvPlus)
        .addOnClickListener(R.id.tvPanelNum);
    }
}
