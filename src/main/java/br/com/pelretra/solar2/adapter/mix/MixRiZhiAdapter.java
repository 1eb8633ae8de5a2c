/*
 * Shows log event rows with the device serial, device type, event id, event name and time of
 * occurrence.
 */
package br.com.pelretra.solar2.adapter.mix;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.mix.MixRiZhiBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MixRiZhiAdapter extends BaseQuickAdapter<MixRiZhiBean, BaseViewHolder> {

    public MixRiZhiAdapter(List<MixRiZhiBean> data) {
        this(R.layout.item_mix_rizhi,data);
    }

    public MixRiZhiAdapter(int layoutResId, List<MixRiZhiBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, MixRiZhiBean item) {
        helper.setText(R.id.textView7,item.getDeviceSerialNum());
        helper.setText(R.id.textView9,item.getDeviceType());
        // The int event id is turned into text by concatenation before it is shown.
        helper.setText(R.id.textView8,item.getEventId()+"");
        // The event name is written into two views, textView10 and textView5, so both always show
        // the same text.
        helper.setText(R.id.textView10,item.getEventName());
        helper.setText(R.id.textView5,item.getEventName());
        helper.setText(R.id.textView6,item.getOccurTime());
    }

}
