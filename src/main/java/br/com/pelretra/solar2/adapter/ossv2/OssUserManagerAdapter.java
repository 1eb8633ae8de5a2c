/*
 * Lists users from a paged result with account name, phone number, device count and creation date,
 * replacing any missing value with --- through getText.
 */
package br.com.pelretra.solar2.adapter.ossv2;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv2.OssUserManagerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssUserManagerAdapter extends BaseQuickAdapter<OssUserManagerBean.Pager.Data, BaseViewHolder> {

    public OssUserManagerAdapter(int layoutResId, List<OssUserManagerBean.Pager.Data> data) {
        super(layoutResId, data);
    }

    public OssUserManagerAdapter(List<OssUserManagerBean.Pager.Data> data) {
        this(R.layout.item_ossjk_user_v3_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssUserManagerBean.Pager.Data item) {
        helper.setText(R.id.tvUserName, getText(item.getAccountName()));
        helper.setText(R.id.tvPhone, getText(item.getPhoneNum()));
        // The device count arrives as a string, so an empty count shows --- rather than 0.
        helper.setText(R.id.tvCount, getText(item.getDeviceCount()));
        helper.setText(R.id.tvDate, getText(item.getCreatDate()));
    }

    /**
     * Returns --- for null or empty text and the text unchanged otherwise; because it is public,
     * code outside the adapter can apply the same placeholder rule.
     */
    public String getText(String preText) {
        return TextUtils.isEmpty(preText) ? "---" : preText;
    }
}
