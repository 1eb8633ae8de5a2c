/*
 * Fills one cell of a user table per item, with each item carrying a whole user record plus a
 * column number. convert shows the chosen field as white, vertically centred text and hides the
 * layout's icon. Column numbers 0 to 7 select account name, alias, active name, phone, email,
 * creation date, device count and iCode. Any other column, or an empty value, shows "---".
 */
package br.com.pelretra.solar2.adapter.ossv3;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv2.OssUserManagerBean;
import br.com.pelretra.solar2.bean.ossv3.OssUserManagerV3Bean;
import br.com.pelretra.solar2.util.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssUserList3TableAdapter extends BaseQuickAdapter<OssUserManagerV3Bean, BaseViewHolder> {
    public OssUserList3TableAdapter(List<OssUserManagerV3Bean> data) {
        super(R.layout.item_oss_device_list_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssUserManagerV3Bean item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
        ImageView ivIcon = (ImageView) helper.getView(R.id.ivIcon);
        // Colour, visibility and gravity are set on every bind, so a recycled cell always gets the
        // same look.
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
        MyUtils.showAllView(tvTitle);
        MyUtils.hideAllView(View.GONE, ivIcon);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle.setText(getTextByDevice(item));
    }


    private String getTextByDevice(OssUserManagerV3Bean item) {
        // Only colNum decides which field of this record is shown.
        OssUserManagerBean.Pager.Data userBean = item.getTotalBean();

        String content;
        switch (item.getColNum()) {
            case 0:
                content = userBean.getAccountName();
                break;
            case 1:
                content = userBean.getAlias();
                break;
            case 2:
                content = userBean.getActiveName();
                break;
            case 3:
                content = userBean.getPhoneNum();
                break;
            case 4:
                content = userBean.getEmail();
                break;
            case 5:
                content = userBean.getCreatDate();
                break;
            case 6:
                content = userBean.getDeviceCount();
                break;
            case 7:
                content = userBean.getiCode();
                break;
            default:
                // Unknown column numbers fall through to the "---" placeholder below.
                content = "";
                break;
        }

        // Null and empty both become "---"; e.g. a user with no email shows "---" in column 4.
        return TextUtils.isEmpty(content) ? "---" : content;
    }
}
