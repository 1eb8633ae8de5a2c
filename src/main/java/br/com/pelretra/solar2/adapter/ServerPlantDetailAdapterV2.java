/*
 * Binds plant-list cards. The energy text depends on the app language, and the creation date is
 * rewritten from yyyy-MM-dd to dd-MM-yyyy. The picture is fetched only when an image name exists,
 * and the address falls back to the city. When the plant reports alarms, the power block is
 * swapped for an alarm block. Taps on the alarm container and on the address icon and text go to
 * the adapter's child click listener, so the host screen decides what happens.
 */
package br.com.pelretra.solar2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ServerPlantListBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Urlsutil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/*
 * 描述：电站列表
 */
public class ServerPlantDetailAdapterV2 extends BaseQuickAdapter<ServerPlantListBean.Plant,BaseViewHolder> {

    /**
     * The parse pattern must match the createDateText format; the target pattern only swaps the
     * day and year order for display.
     */
    private SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());
    public ServerPlantDetailAdapterV2(List<ServerPlantListBean.Plant> bean) {
        super(R.layout.server_plant_details_item_3_new, bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerPlantListBean.Plant item) {
        // Only language index 0 gets the combined "today/total" label and value; any other
        // language shows today's energy alone, followed by kWh.
        if (MyUtils.getLanguage(mContext) != 0){
            helper.setText(R.id.tvEnergyNote, String.format("%s", mContext.getString(R.string.今日发电)));
            helper.setText(R.id.tvEnergy, String.format("%skWh", String.valueOf(item.geteToday())));
        }else {
            helper.setText(R.id.tvEnergyNote, String.format("%s/%s",
                mContext.getString(R.string.今日发电),
                mContext.getString(R.string.总发电量)));
            helper.setText(R.id.tvEnergy, String.format("%s/%skWh",
                String.valueOf(item.geteToday()),String.valueOf(item.geteTotal())));
        }

        helper.setText(R.id.tvPlantName,item.getPlantName());

        // getParseDate converts the text between the two formats, and only a non-empty result is
        // written to tvCreateTime.
        String toTime = MyUtils.getParseDate(sourceFormat,item.getCreateDateText(),targetFormat);
        if (!TextUtils.isEmpty(toTime)){
            helper.setText(R.id.tvCreateTime,toTime);
        }

        // Current and nominal power are shown raw with a W suffix, with no scaling to kW.
        helper.setText(R.id.tvPower,item.getCurrentPac()+"W");
        helper.setText(R.id.tvTotalPower,item.getNominalPower()+"W");

        // 显示图片
        String plantImgName = item.getPlantImgName();
        ImageView ivPlant = helper.getView(R.id.plant_picture);
        // With no image name, pic_error is passed for all three image arguments instead of
        // building a URL from an empty file name.
        if (!TextUtils.isEmpty(plantImgName)){
            String imgUrl = Urlsutil.getPlantImageInfo + Cons.userBean.getAccountName() + "/" + plantImgName;
            // 显示图片
            GlideUtils.getInstance().showImageContext(mContext, R.drawable.loading, R.drawable.pic_error, imgUrl, ivPlant);
        }else {
            // 显示图片
            GlideUtils.getInstance().showImageContext(mContext, R.drawable.pic_error,  R.drawable.pic_error,  R.drawable.pic_error, ivPlant);
        }

        String address = item.getPlantAddress();
        String city = item.getCity();
        // The address row is hidden only when both address and city are empty. It uses INVISIBLE
        // so the row keeps its space. Otherwise the address is preferred and the city is used when
        // the address is empty.
        if (TextUtils.isEmpty(address)&&TextUtils.isEmpty(city)){
            MyUtils.hideAllView(View.INVISIBLE,helper.getView(R.id.ivAddress),helper.getView(R.id.tvAddress));
        }else {
            MyUtils.showAllView(helper.getView(R.id.ivAddress),helper.getView(R.id.tvAddress));
            if (!TextUtils.isEmpty(address)){
                helper.setText(R.id.tvAddress,address);
            }else {
                helper.setText(R.id.tvAddress,city);
            }
        }

        // The alarm count is written even when it is zero. A count above zero hides the power
        // group as INVISIBLE and shows the error container. A zero count removes the error
        // container with GONE and shows the power group again.
        int errorCount = item.getAlarmValue();
        helper.setText(R.id.tvError,String.valueOf(errorCount));
        if (errorCount>0){
            MyUtils.hideAllView(View.INVISIBLE,helper.getView(R.id.groupPower));
            MyUtils.showAllView(helper.getView(R.id.vContainerError));
        }else {
            MyUtils.hideAllView(View.GONE,helper.getView(R.id.vContainerError));
            MyUtils.showAllView(helper.getView(R.id.groupPower));
        }

        // The listeners are registered on every bind, so a recycled holder always forwards clicks
        // for its current position.
        helper.addOnClickListener(R.id.vContainerError,R.id.ivAddress,R.id.tvAddress);
    }

}
