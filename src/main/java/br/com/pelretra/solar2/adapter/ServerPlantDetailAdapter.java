/*
 * Fills one plant card per ServerPlantListBean.Plant. Three label rows each join two localized
 * strings as "first/second", and three value rows pair the matching numbers in the same order. The
 * plant picture is loaded from a URL built from the logged-in account name in Cons.userBean, which
 * is read on every bind.
 */
package br.com.pelretra.solar2.adapter;

import android.widget.ImageView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ServerPlantListBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.Urlsutil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 描述：服务器电站详情Adapter
 */
public class ServerPlantDetailAdapter extends BaseQuickAdapter<ServerPlantListBean.Plant,BaseViewHolder> {
    public ServerPlantDetailAdapter( List<ServerPlantListBean.Plant> bean) {
        super(R.layout.server_plant_details_item_two_new, bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerPlantListBean.Plant item) {
        // Each label row lines up with the value row below it: textview2 with tv_currentPac
        // (current power over nominal power), textview6 with tv_eToday (today's energy over
        // total), and textview10 with tv_etodayMoney (today's income over total).
        helper.setText(R.id.textview2,String.format("%s/%s",
                mContext.getString(R.string.InverterAct_current_power),
                mContext.getString(R.string.m181装机容量)));
        helper.setText(R.id.textview6,String.format("%s/%s",
                mContext.getString(R.string.今日发电),
                mContext.getString(R.string.总发电量)));
        helper.setText(R.id.textview10,String.format("%s/%s",
                mContext.getString(R.string.m127今日收益),
                mContext.getString(R.string.m128总收益)));
        helper.setText(R.id.tvPlantName,item.getPlantName());
        helper.setText(R.id.tvData,item.getCreateDateText());
        // String.valueOf writes the numbers exactly as the bean returns them, with no rounding or
        // unit, so the money unit gets its own view in tv_money_unit.
        helper.setText(R.id.tv_currentPac,String.format("%s/%s",
                String.valueOf(item.getCurrentPac()),String.valueOf(item.getNominalPower())));
        helper.setText(R.id.tv_eToday,String.format("%s/%s",
                String.valueOf(item.geteToday()),String.valueOf(item.geteTotal())));
        helper.setText(R.id.tv_etodayMoney,String.format("%s/%s",
                String.valueOf(item.getEtodayMoney()),String.valueOf(item.getEtotalMoney())));
        helper.setText(R.id.tv_money_unit,item.getMoneyUnitText());

        // 显示图片
        String imgUrl = Urlsutil.getPlantImageInfo + Cons.userBean.getAccountName() + "/" + item.getPlantImgName();
        // The URL is the image base path, then the account name, a slash and the plant's image
        // file name. No emptiness check is made here, so an empty file name still produces a URL
        // ending in the slash.
        ImageView ivPlant = helper.getView(R.id.plant_picture);
        GlideUtils.getInstance().showImageContext(mContext, R.drawable.loading, R.drawable.pic_error, imgUrl, ivPlant);
    }
}
