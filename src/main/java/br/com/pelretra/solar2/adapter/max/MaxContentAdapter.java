/*
 * Fills grid cells with a status text, splitting it onto separate lines at each slash, and picks
 * the text colour from the item's numeric status.
 */
package br.com.pelretra.solar2.adapter.max;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.max.MaxContentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaxContentAdapter extends BaseQuickAdapter<MaxContentBean, BaseViewHolder> {

    public MaxContentAdapter(int layoutResId, List<MaxContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaxContentBean item) {
        TextView tvGridContent = helper.getView(R.id.tvGridContent);
        String state = item.getText();
        // Every slash becomes a line break, so Normal/Run shows as two lines; null or empty text
        // is passed to the view as is.
        if (!TextUtils.isEmpty(state) && state.contains("/")) {
            state = state.replace("/", "\n");
        }
        tvGridContent.setText(state);
        // Gray is the default, so any status other than 1 or 2 (for example 0 or 3) stays gray; 1
        // picks the main text colour and 2 the content colour.
        int textColor = R.color.max_main_gray;
        switch (item.getStatus()){
            case 1:
                textColor = R.color.main_text_color;
                break;
            case 2:
                textColor = R.color.max_main_text_content;
                break;
        }

        tvGridContent.setTextColor(ContextCompat.getColor(mContext, textColor));
    }
}
