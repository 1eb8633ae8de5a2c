/*
 * Lists error history entries with the error code, a localized description and a time string,
 * choosing between two description lookups by the range of the code.
 */
package br.com.pelretra.solar2.adapter.max;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.max.MaxErrorBean;
import br.com.pelretra.solar2.util.max.MaxUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaxErrorHisAdapter extends BaseQuickAdapter<MaxErrorBean, BaseViewHolder> {

    public MaxErrorHisAdapter(int layoutResId, List<MaxErrorBean> data) {
        super(layoutResId, data);
    }

    public MaxErrorHisAdapter(List<MaxErrorBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaxErrorBean item) {
        int errCode = item.getErrCode();
        helper.setText(R.id.tvErrCode,errCode+"");
        String errTip;
        // Codes below 200 use the original lookup and codes of 200 or higher use the newer one, so
        // 150 goes to getErrContentByCode and 200 goes to getErrContentByCodeNew.
        if(errCode < 200){
            errTip = MaxUtil.getErrContentByCode(mContext,errCode);
        }else{
            errTip = MaxUtil.getErrContentByCodeNew(mContext,errCode);
        }
        helper.setText(R.id.tvErrContent,errTip);

        // The time text is built by MaxUtil from the whole bean, not from a single field.
        helper.setText(R.id.tvTime,MaxUtil.getMaxErrTimeByErrBean(item));
    }
}
