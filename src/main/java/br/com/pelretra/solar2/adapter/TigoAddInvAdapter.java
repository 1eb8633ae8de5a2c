/*
 * Lists added inverters by serial number and label. Taps on the delete icon go to the adapter's
 * child click listener, so the host screen can act on that row's position.
 */
package br.com.pelretra.solar2.adapter;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.tigo.TigoAddAuthBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TigoAddInvAdapter extends BaseQuickAdapter<TigoAddAuthBean.ObjBean,BaseViewHolder> {
    public TigoAddInvAdapter(int layoutResId, List<TigoAddAuthBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TigoAddAuthBean.ObjBean item) {
        helper.setText(R.id.tvInverter,item.getInverter_serial());
        helper.setText(R.id.tvLable,item.getLabel());
        helper.addOnClickListener(R.id.ivDelete);
    }
}
