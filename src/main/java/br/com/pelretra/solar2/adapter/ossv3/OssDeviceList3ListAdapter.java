/*
 * Fills each device row of a list with its serial, a status label and two value fields from an
 * OssDeviceManagerBean.Pager.Data item. convert reads the item's device type and status strings
 * and passes them to getStatusColor, which colors the status TextView and returns the label to
 * show. Missing strings fall back to "---" through getText. A status code means something
 * different for each device type, so the same code, such as "1", maps to a different label and
 * color depending on the type.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssDeviceManagerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssDeviceList3ListAdapter extends BaseQuickAdapter<OssDeviceManagerBean.Pager.Data, BaseViewHolder> {
    public OssDeviceList3ListAdapter( List<OssDeviceManagerBean.Pager.Data> data) {
        super(R.layout.item_ossjk_device_v3_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssDeviceManagerBean.Pager.Data item) {
        // getText maps null or empty values to "---", so a missing serial, power or energy value
        // never leaves a blank cell.
        helper.setText(R.id.tvSN, getText(item.getDeviceSn()));
        String mDeviceType = item.getDeviceType();
        // Fetched so getStatusColor can recolor it as a side effect; the label that call returns
        // is then set as the view's text.
        TextView mTvStatus  = helper.getView(R.id.tvStatus);
        //状态：1->逆变器（在线、故障、等待、离线 ） 2->储能机（充电、放电、故障、离线、在线）3->混储一体机（故障、等待、自检、在线、离线）
        helper.setText(R.id.tvStatus, getStatusColor(mDeviceType,item.getStatus(),mTvStatus));
        helper.setText(R.id.tvPower, getText(item.getPac()));
        helper.setText(R.id.tvEnergy, getText(item.getEtoday()));
    }


    /**
     * Only null or empty gives "---"; any other string, including whitespace, passes through
     * unchanged.
     */
    public String getText(String preText){
        return  TextUtils.isEmpty(preText)? "---":preText;
    }

    private String getStatusColor(String deviceType,String text,TextView tvTitle){
        // An empty status returns before deviceType is read, and uses a resource color instead of
        // a status color.
        if(TextUtils.isEmpty(text)){
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.note_bg_white));
            return "---";
        }
        // Both stay empty when the type or status is not listed; e.g. type "1" with status "2"
        // matches no case, so "" is returned.
        String color = "";
        String textStatus = "";
        switch (deviceType){
            //逆变器
            case "1":
                switch (text){
                    //"0": "等待","1": "在线","3": "故障","-1": "离线"
                    case "0":
                        color = "#d5b400";
                        textStatus = "等待";
                        break;
                    case "1":
                        color = "#2cbd0a";
                        textStatus = "在线";
                        break;
                    case "3":
                        color = "#d23535";
                        textStatus = "故障";
                        break;
                    case "-1":
                        color =  "#aaaaaa";
                        textStatus = "离线";
                        break;
                }
                break;
            //储能机
            case "2":
                switch (text){
                    //"1": "充电","2": "放电","3": "故障","-1": "离线","-2": "在线"
                    case "-2":
                        color = "#3dbe04";
                        textStatus = "在线";
                        break;
                    case "2":
                        color = "#d5b400";
                        textStatus = "放电";
                        break;
                    case "3":
                        color = "#d23535";
                        textStatus = "故障";
                        break;
                    case "-1":
                        color =  "#aaaaaa";
                        textStatus = "离线";
                        break;
                    case "1":
                        color = "#2cbd0a";
                        textStatus = "充电";
                        break;
                }


                break;
            //混储一体机
            case "3":
                switch (text){
                    //"0": "等待","1": "自检","3": "故障","5": "在线","-1": "离线"
                    case "0":
                        color = "#d5b400";
                        textStatus = "等待";
                        break;
                    case "1":
                        color = "#d19400";
                        textStatus = "自检";
                        break;
                    case "3":
                        color = "#d23535";
                        textStatus = "故障";
                        break;
                    case "5":
                        color = "#2cbd0a";
                        textStatus = "在线";
                        break;
                    case "-1":
                        color =  "#aaaaaa";
                        textStatus = "离线";
                        break;
                }
                break;
        }

        // An empty color makes Color.parseColor throw; the catch prints the stack trace and the
        // view keeps the text color it already had.
        try {
            tvTitle.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textStatus;
    }

}
