/*
 * Binds event messages to rows showing device alias, serial number, plant name, an error line and
 * the occurrence time. The error line joins the event code with its description, and the time is
 * reformatted for display.
 */
package br.com.pelretra.solar2.adapter.overview;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OVEventAdapter extends BaseQuickAdapter<OVUserCenterDataBean.EventMessBeanListBean, BaseViewHolder> {

    public OVEventAdapter(int layoutResId, List<OVUserCenterDataBean.EventMessBeanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OVUserCenterDataBean.EventMessBeanListBean item) {
        //设备别名
        helper.setText(R.id.tvDeviceAlias, item.getDeviceAlias());

        //设备序列号
        helper.setText(R.id.tvDeviceSN, item.getDeviceSerialNum());

        //电站名
        helper.setText(R.id.tvPlantName, item.getPlantName());

        String errDes = item.getDescription();
        // An empty description is normalised to "" so the formatted line never shows "null" for
        // it.
        if (TextUtils.isEmpty(item.getDescription())) {
            errDes = "";
        }
        // E.g. code 102 with no description gives "(102) "; a null code prints as "(null)".
        errDes = String.format("(%s) %s", item.getEventCode(), errDes);
        helper.setText(R.id.tvError, errDes);


        String date = item.getOccurTime();
        // Created per bind because SimpleDateFormat keeps internal state; it reads year-month-day
        // with a 24-hour time.
        SimpleDateFormat start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());//格式化输入

        Date d = null;
        try {
            d = start.parse(date);

        } catch (ParseException e) {
            // A time that fails to parse shows the current device time instead.
            d = new Date();
        }

        // Same fields reordered to day-month-year for display.
        SimpleDateFormat end = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());//格式化输出
        String result = end.format(d);
        //时间
        helper.setText(R.id.tvTime, result);
    }
}
