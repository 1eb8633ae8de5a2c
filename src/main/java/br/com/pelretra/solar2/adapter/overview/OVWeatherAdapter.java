/*
 * Binds weather entries, taking the date from the basic block and the condition icon, text and
 * temperatures from the now block. Each block is skipped when it is null.
 */
package br.com.pelretra.solar2.adapter.overview;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.overview.OVWeatherBean;
import br.com.pelretra.solar2.util.MyUtilsV2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OVWeatherAdapter extends BaseQuickAdapter<OVWeatherBean.DataBean.HeWeather6Bean, BaseViewHolder> {

    public OVWeatherAdapter(int layoutResId, List<OVWeatherBean.DataBean.HeWeather6Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OVWeatherBean.DataBean.HeWeather6Bean item) {

        //设置数据
        OVWeatherBean.DataBean.HeWeather6Bean.BasicBean basic = item.getBasic();
        if (basic != null) {
            helper.setText(R.id.tvDate, basic.getToDay());
        }
        OVWeatherBean.DataBean.HeWeather6Bean.NowBean now = item.getNow();
        // When now is null these views keep whatever a recycled row last showed.
        if (now != null) {
            helper.setImageResource(R.id.ivWeather, MyUtilsV2.getWeatherIconByCondCode(now.getCond_code()));
            helper.setText(R.id.tvWeatherTxt, now.getCond_txt());
            // getFl() first, then getTmp(): values 25 and 27 give "25/27℃".
            helper.setText(R.id.tvWeatherNum, String.format("%s/%s℃", now.getFl(), now.getTmp()));
        }
    }
}
