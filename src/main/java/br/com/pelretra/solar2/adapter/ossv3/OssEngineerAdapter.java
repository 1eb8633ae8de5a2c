/*
 * Lists engineers one per row, showing each name and job ID together in tvEngineer.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssEngineerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @describe 工程师列表
 */
public class OssEngineerAdapter extends BaseQuickAdapter<OssEngineerBean, BaseViewHolder> {
    public OssEngineerAdapter(int layoutResId, List<OssEngineerBean> data) {
        super(layoutResId, data);
    }

    /**
     * Supplies no layout id, unlike the other constructor, but the row view that gets bound must
     * still contain R.id.tvEngineer.
     */
    public OssEngineerAdapter( List<OssEngineerBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssEngineerBean item) {
        // Formats as name(jobId); e.g. name A with job ID 7 shows "A(7)".
        helper.setText(R.id.tvEngineer,String.format("%s(%s)",item.getName(),item.getJobId()));
    }
}
