/*
 * Renders one cell of a plant table. Each ServerPlantTableListBean carries a plant and a column
 * number, and getText maps that column to one formatted field of the plant. Every cell first gets
 * the same styling (white text, icon removed, vertical centering), so a recycled cell starts from
 * one known look.
 */
package br.com.pelretra.solar2.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ServerPlantListBean;
import br.com.pelretra.solar2.bean.ServerPlantTableListBean;
import br.com.pelretra.solar2.util.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ServerPlantListAdapter extends BaseQuickAdapter<ServerPlantTableListBean,BaseViewHolder> {
    private SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());

    public ServerPlantListAdapter(List<ServerPlantTableListBean> datas) {
        super(R.layout.item_server_plant_manager_table_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerPlantTableListBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivIcon = helper.getView(R.id.ivIcon);

        // This reset runs on every bind, before any text is set.
        tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.content_bg_white));
        MyUtils.showAllView(tvTitle);
        MyUtils.hideAllView(View.GONE,ivIcon);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);

        // getText never returns an empty string because it falls back to "---", so this check
        // always passes and getText runs twice per bind.
        if (!TextUtils.isEmpty(getText(item))){
            tvTitle.setText(getText(item));
        }
    }

    /**
     * Column map: 0 name, 1 alias, 2 city, 3 timezone, 4 creation date as dd-MM-yyyy, 5 device
     * count, 6 current power in W, 7 nominal power in W, 8 and 9 today and total energy in kWh, 10
     * and 11 today and total income with the money unit. Any other column number leaves the text
     * empty, so it shows "---".
     */
    private String getText(ServerPlantTableListBean item) {
        String text = "";
        int colNum = item.getColNum();
        ServerPlantListBean.Plant plant = item.getPlant();
        switch (colNum){
            case 0:
                text = plant.getPlantName();
                break;
            case 1:
                text = plant.getAlias();
                break;
            case 2:
                text = plant.getCity();
                break;
            case 3:
                text = String.valueOf(plant.getTimezone());
                break;
            case 4:
                String createDateText = plant.getCreateDateText();
                text = MyUtils.getParseDate(sourceFormat, createDateText, targetFormat);
                break;
            case 5:
                text = String.valueOf(plant.getDeviceCount());
                break;
            //当前功率
            case 6:
                // For columns 6 to 9 the appended unit means the text can never be empty, so the
                // placeholder only ever shows through the other columns.
                text = String.valueOf(plant.getCurrentPac())+"W";
                break;
            case 7:
                text = String.valueOf(plant.getNominalPower())+"W";
                break;
            case 8:
                double eToday = plant.geteToday();
                text = MyUtils.double2String(eToday,1)+"kWh";
                break;
            case 9:
                double eTotal = plant.geteTotal();
                text = MyUtils.double2String(eTotal,1)+"kWh";
                break;
            case 10:
                double etodayMoney = plant.getEtodayMoney();
                // The money unit text is appended directly after the number, with no space.
                text = MyUtils.double2String(etodayMoney,1)+plant.getMoneyUnitText();
                break;
            case 11:
                double etotalMoney = plant.getEtotalMoney();
                text = MyUtils.double2String(etotalMoney,1)+plant.getMoneyUnitText();
                break;
        }

        // Both null and empty results become "---", so every cell shows something.
        if (TextUtils.isEmpty(text)){
            text = "---";
        }
        return text;
    }
}
