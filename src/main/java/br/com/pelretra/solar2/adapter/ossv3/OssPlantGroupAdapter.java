/*
 * Lists plant groups one per row, showing each group's name and numeric ID in tvItemServer.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssPlantGroupBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @describe 电站分组列表
 */
public class OssPlantGroupAdapter extends BaseQuickAdapter<OssPlantGroupBean, BaseViewHolder> {
    public OssPlantGroupAdapter(int layoutResId, List<OssPlantGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssPlantGroupBean item) {
        // E.g. a group named G with id 3 shows "G(3)".
        helper.setText(R.id.tvItemServer,String.format("%s(%d)",item.getName(),item.getId()));
    }
}
