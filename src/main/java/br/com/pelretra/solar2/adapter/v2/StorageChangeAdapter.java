package br.com.pelretra.solar2.adapter.v2;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.v2.StorageChangeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The systems of the plant home's status panel to choose from: storage devices by alias and
 * serial, and the meter or the inverters by name.
 */
public class StorageChangeAdapter extends BaseQuickAdapter<StorageChangeBean, BaseViewHolder> {

    public StorageChangeAdapter(List<StorageChangeBean> data) {
        super(R.layout.item_storage_change, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageChangeBean item) {
        helper.setText(R.id.tvAlias, item.getAlias());
        helper.setText(R.id.tvSn, item.getSn());
        helper.setGone(R.id.tvSn, !TextUtils.isEmpty(item.getSn()));
    }
}
