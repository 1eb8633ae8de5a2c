/*
 * Holds a layout id and a list of CustomQuestionListBean and passes both straight to
 * BaseQuickAdapter.
 */
package br.com.pelretra.solar2.adapter;

import androidx.annotation.Nullable;

import br.com.pelretra.solar2.bean.CustomQuestionListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssKFQuestionListAdapter extends BaseQuickAdapter<CustomQuestionListBean, BaseViewHolder> {
    public OssKFQuestionListAdapter(int layoutResId, @Nullable List<CustomQuestionListBean> data) {
        super(layoutResId, data);
    }

    /**
     * No views are set, so each row shows the inflated layout unchanged and no field of the item
     * is displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, CustomQuestionListBean item) {

    }
}
