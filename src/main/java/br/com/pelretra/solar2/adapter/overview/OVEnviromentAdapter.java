/*
 * Binds environment readings to rows showing an optional icon, a value, its unit and a note, with
 * the row layout chosen by the caller.
 */
package br.com.pelretra.solar2.adapter.overview;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.overview.OVEnviromentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OVEnviromentAdapter extends BaseQuickAdapter<OVEnviromentBean, BaseViewHolder> {

    public OVEnviromentAdapter(int layoutResId, List<OVEnviromentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OVEnviromentBean item) {

        int resIconId = item.getResIconId();
        // An icon id of 0 means no icon, so the view keeps its layout or recycled image instead of
        // being given resource 0.
        if (resIconId != 0) {
            helper.setImageResource(R.id.ivIcon, resIconId);
        }

        //原值
        helper.setText(R.id.tvContent, item.getContent());

        //单位
        helper.setText(R.id.tvUnit, item.getUnit());

        //备忘
        helper.setText(R.id.tvNote, item.getNote());
    }
}
