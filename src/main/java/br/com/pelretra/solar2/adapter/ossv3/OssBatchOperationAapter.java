/*
 * Hands OssBatchOperationBean items to BaseQuickAdapter for display in rows of either a layout the
 * caller supplies or the fixed item_oss_batch_operat layout.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssBatchOperationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssBatchOperationAapter extends BaseQuickAdapter<OssBatchOperationBean, BaseViewHolder> {
    public OssBatchOperationAapter(int layoutResId, List<OssBatchOperationBean> data) {
        super(layoutResId, data);
    }

    /**
     * Uses item_oss_batch_operat, for callers that want the standard batch-operation row.
     */
    public OssBatchOperationAapter( List<OssBatchOperationBean> data) {
        super(R.layout.item_oss_batch_operat, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OssBatchOperationBean item) {

    }
}
