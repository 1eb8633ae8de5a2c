/*
 * Renders one cell of a plant table per item. Each OssPlantManagerV3Bean wraps an
 * OssPlantManagerBean.Pager.Data record plus the column index it represents, and convert puts that
 * column's text into the shared cell layout. All plants use a single column order, 0 to 13, and
 * nothing recolors a cell, so every cell keeps the default color set in convert.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv2.OssPlantManagerBean;
import br.com.pelretra.solar2.bean.ossv3.OssPlantManagerV3Bean;
import br.com.pelretra.solar2.util.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssPlantList3TableAdapter extends BaseQuickAdapter<OssPlantManagerV3Bean, BaseViewHolder> {
    public OssPlantList3TableAdapter(List<OssPlantManagerV3Bean> data) {
        super(R.layout.item_oss_device_list_main, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, OssPlantManagerV3Bean item) {
        TextView mTvTitle   =  helper.getView(R.id.tvTitle);
        ImageView mIVIcon   =  helper.getView(R.id.ivIcon);
        //更改默认颜色
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
        // Visibility and gravity are reset on every bind so a recycled cell view looks the same
        // whatever it showed before.
        MyUtils.showAllView(mTvTitle);
        MyUtils.hideAllView(View.GONE,mIVIcon);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setText(getTextByDevice(item));
    }

    /**
     * Maps the column to a field; e.g. colNum 0 gives the plant name and 13 the account name. A
     * colNum outside 0 to 13 leaves text empty, so it shows as "---".
     */
    private String getTextByDevice(OssPlantManagerV3Bean item) {
        OssPlantManagerBean.Pager.Data data = item.getTotalBean();
        int colNum = item.getColNum();
        String text = "";
        switch (colNum){
            case 0:
                text = data.getPlantName();
                break;
            case 1:
                text = data.getGroupId();
                break;
            case 2:
                text = data.getAlias();
                break;
            case 3:
                text = data.getCityText();
                // A city of "-1" is treated as missing, the same as an empty one.
                if("-1".equals(text) || TextUtils.isEmpty(text)){
                    text = "---";
                }
                break;
            case 4:
                text = data.getTimezone();
                break;
            case 5:
                text = data.getCreatDate();
                break;
            case 6:
                text = data.getDeviceCount();
                break;
            case 7:
                text = data.getNominal_power();
                break;
            case 8:
                text = data.getEtoday();
                break;
            case 9:
                text = data.getEtotal();
                break;
            case 10:
                text = data.getLowEnergy();
                break;
            case 11:
                text = data.getiCode();
                break;
            case 12:
                text = data.getFormula_money();
                break;
            case 13:
                text = data.getAccountName();
                break;

        }
        // Null or empty fields show as "---", so no cell is left blank.
        if(TextUtils.isEmpty(text)){
            text = "---";
        }
        return text;
    }
}
