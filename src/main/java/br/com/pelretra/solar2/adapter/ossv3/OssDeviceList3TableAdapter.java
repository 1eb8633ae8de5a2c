/*
 * Renders one cell of a device table per item. Each OssDeviceList3MainBean carries the full device
 * record, the device type and the column index it stands for, and convert writes that column's
 * value into a single TextView. getTextByDevice picks the field first by device type and then by
 * column number, because each type has its own column order and count: 14 columns for type 1, 11
 * for type 2 and 15 for type 3. The status column also recolors the cell through getStatusColor,
 * while every other column keeps the default color that convert sets first. Empty or unmatched
 * results become "---".
 */
package br.com.pelretra.solar2.adapter.ossv3;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssDeviceList3MainBean;
import br.com.pelretra.solar2.bean.ossv3.OssDeviceManagerBean;
import br.com.pelretra.solar2.util.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each adapter item is one table cell, identified by its device type and colNum, rather than one
 * whole device.
 */
public class OssDeviceList3TableAdapter extends BaseQuickAdapter<OssDeviceList3MainBean, BaseViewHolder> {
    public OssDeviceList3TableAdapter(List<OssDeviceList3MainBean> data) {
        super(R.layout.item_oss_device_list_main, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, OssDeviceList3MainBean item) {
        //颜色根据状态判断显示
        TextView mTvTitle   =  helper.getView(R.id.tvTitle);
        ImageView mIVIcon   =  helper.getView(R.id.ivIcon);
        //更改默认颜色
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
        // Color, visibility and gravity are reset before getTextByDevice runs, because
        // getStatusColor changes the color only for status cells. Without the reset, a recycled
        // status cell's color would carry over into another column.
        MyUtils.showAllView(mTvTitle);
        MyUtils.hideAllView(View.GONE,mIVIcon);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setText(getTextByDevice(item,mTvTitle));
    }

    /**
     * Returns the text for the item's column, so colNum must follow the layout of its own device
     * type. E.g. type 2 with colNum 7 gives the status label, while type 1 with colNum 7 gives
     * getDatalog_sn.
     */
    private String getTextByDevice(OssDeviceList3MainBean item,TextView tvTitle) {
        // Every column reads from this one record; colNum alone decides which field the cell
        // shows.
        OssDeviceManagerBean.Pager.Data data = item.getTotalBean();
        int mDeviceType =  item.getDeviceType();
        int colNum = item.getColNum();
        // Stays empty for a type outside 1 to 3 or for a column past the type's last case, and is
        // then replaced by "---" below.
        String text = "";
        switch (mDeviceType){
            //逆变器
            case 1:
                switch (colNum){
                    case 0:
                        text = data.getDeviceSn();
                        break;
                    case 1:
                        // Only inverters have a device-type column, and it shows a fixed label
                        // from getDeviceText instead of a record field.
                        text = getDeviceText(mDeviceType);
                        break;
                    case 2:
                        text = data.getAlias();
                        break;
                    case 3:
                        text = data.getiCode();
                        break;
                    case 4:
                        text = data.getPlantName();
                        break;
                    case 5:
                        text = data.getAccountName();
                        break;
                    case 6:
                        text = data.getCityText();
                        // A city of "-1" is treated as missing and shown as "---", the same way in
                        // all three device layouts.
                        if("-1".equals(text) || TextUtils.isEmpty(text)){
                            text = "---";
                        }
                        break;
                    case 7:
                        text = data.getDatalog_sn();
                        break;
                    case 8:
                        text = data.getTime();
                        break;
                    case 9:
                        //状态：1->逆变器（在线、故障、等待、离线 ） 2->储能机（充电、放电、故障、离线、在线）3->混储一体机（故障、等待、自检、在线、离线）
                        text = getStatusColor(mDeviceType,data.getStatus(),tvTitle);
                        break;
                    case 10:
                        text = data.getNominal_power();
                        break;
                    case 11:
                        text = data.getEtoday();
                        break;

                    case 12:
                        text = data.getEtotal();
                        break;
                    case 13:
                        text = data.getPac();
                        break;
                }
                break;
            //储能机
            case 2:
                // Storage machines have no type column and put the city last, so status sits at
                // column 7 instead of 9. Charge and discharge take the place of the energy, power
                // and nominal power columns.
                switch (colNum){
                    case 0:
                        text = data.getDeviceSn();
                        break;
                    case 1:
                        text = data.getAlias();
                        break;
                    case 2:
                        text = data.getiCode();
                        break;
                    case 3:
                        text = data.getPlantName();
                        break;
                    case 4:
                        text = data.getAccountName();
                        break;
                    case 5:
                        text = data.getDatalog_sn();
                        break;
                    case 6:
                        text = data.getTime();
                        break;
                    case 7:
                        //状态：1->逆变器（在线、故障、等待、离线 ） 2->储能机（充电、放电、故障、离线、在线）3->混储一体机（故障、等待、自检、在线、离线）
                        text = getStatusColor(mDeviceType,data.getStatus(),tvTitle);
                        break;
                    case 8:
                        text = data.getCharge();
                        break;
                    case 9:
                        text = data.getDischarge();
                        break;
                    case 10:
                        text = data.getCityText();
                        if("-1".equals(text) || TextUtils.isEmpty(text)){
                            text = "---";
                        }
                        break;
                }
                break;
            //混合机
            case 3:
                // Hybrids share columns 0 to 9 with storage machines, then add getEtoday,
                // getEtotal, getPac and getNominal_power before the city in column 14.
                switch (colNum){
                    case 0:
                        text = data.getDeviceSn();
                        break;
                    case 1:
                        text = data.getAlias();
                        break;
                    case 2:
                        text = data.getiCode();
                        break;
                    case 3:
                        text = data.getPlantName();
                        break;
                    case 4:
                        text = data.getAccountName();
                        break;
                    case 5:
                        text = data.getDatalog_sn();
                        break;
                    case 6:
                        text = data.getTime();
                        break;
                    case 7:
                        //状态：1->逆变器（在线、故障、等待、离线 ） 2->储能机（充电、放电、故障、离线、在线）3->混储一体机（故障、等待、自检、在线、离线）
                        text = getStatusColor(mDeviceType,data.getStatus(),tvTitle);
                        break;
                    case 8:
                        text = data.getCharge();
                        break;
                    case 9:
                        text = data.getDischarge();
                        break;
                    case 10:
                        text = data.getEtoday();
                        break;
                    case 11:
                        text = data.getEtotal();
                        break;
                    case 12:
                        text = data.getPac();
                        break;
                    case 13:
                        text = data.getNominal_power();
                        break;
                    case 14:
                        text = data.getCityText();
                        if("-1".equals(text) || TextUtils.isEmpty(text)){
                            text = "---";
                        }
                        break;
                }
                break;
        }
        // Catches a null or empty field and every unmatched type or column, including an unlisted
        // status, whose label comes back as "".
        if(TextUtils.isEmpty(text)){
            text = "---";
        }
        return text;
    }
    //根据状态变更字体颜色

    private String getStatusColor(int deviceType,String text,TextView tvTitle){
        // An empty status resets the cell to the default content color and returns "---" without
        // reading deviceType.
        if(TextUtils.isEmpty(text)){
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.content_bg_white));
            return "---";
        }
        // With an unlisted code, e.g. inverter status "2", both stay empty. parseColor then throws
        // and is caught, which leaves the default color from convert, and the "" label becomes
        // "---" in getTextByDevice.
        String color = "";
        String textStatus = "";
        switch (deviceType){
            //逆变器
            case 1:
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
            case 2:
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
            case 3:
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

        try {
            tvTitle.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textStatus;
    }
    /**
     * Maps the type code to its display name. It is called only from the type 1 branch, so in
     * practice it returns the type 1 label; an unknown code gives "".
     */
    private String getDeviceText(int deviceType){
        switch (deviceType){
            case 1:
                return "逆变器";
            case 2:
                return "储能机";
            case 3:
                return "混储一体机";
        }
        return "";
    }
}
