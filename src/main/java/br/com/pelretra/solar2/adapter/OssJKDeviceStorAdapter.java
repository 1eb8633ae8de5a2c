/*
 * Binds device rows from OssJkDeviceStorBean. Alias, user name, plant and datalogger serial go in
 * as plain text. The status string is then turned into a localized label and a matching text
 * color.
 */
package br.com.pelretra.solar2.adapter;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.OssJkDeviceStorBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssJKDeviceStorAdapter extends BaseQuickAdapter<OssJkDeviceStorBean, BaseViewHolder> {

    public OssJKDeviceStorAdapter(int layoutResId, List<OssJkDeviceStorBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssJkDeviceStorBean item) {
        helper.setText(R.id.tvAliasTitle, item.getAlias());
        helper.setText(R.id.tvUserName, item.getUserName());
        helper.setText(R.id.tvPlant, item.getPlantName());
        helper.setText(R.id.tvDatalogSn, item.getDatalog_sn());
        int colorId = 0;

        String status = item.getStatus();
        String statusText;
        // Status is compared as a string: "0" is standby, "1" charge, "2" discharge and "3" fault.
        // Putting the constant first means a null status reaches the else branch instead of
        // throwing.
        if ("0".equals(status)) {
            statusText = mContext.getString(R.string.all_Standby);
            colorId = R.color.oss_status_oprating;
        } else if ("1".equals(status)) {
            statusText = mContext.getString(R.string.all_Charge);
            colorId = R.color.oss_status_charge;
        } else if ("2".equals(status)) {
            statusText = mContext.getString(R.string.all_Discharge);
            colorId = R.color.oss_status_discharge;
        } else if ("3".equals(status)) {
            statusText = mContext.getString(R.string.all_Fault);
            colorId = R.color.oss_status_fault;
        } else {
            // Any other value, including null or "", is shown with the flash label and color.
            statusText = mContext.getString(R.string.all_Flash);
            colorId = R.color.oss_status_flash;
        }

        helper.setText(R.id.tvLost, statusText);
        // colorId is a color resource id, so ContextCompat resolves it to a color int before
        // setTextColor uses it.
        helper.setTextColor(R.id.tvLost, ContextCompat.getColor(mContext, colorId));
    }

}
