/*
 * Renders selectable title and value rows for a one-key check screen, colouring both texts by the
 * item's selected flag and reporting taps on the whole row to the adapter's child-click listener.
 */
package br.com.pelretra.solar2.adapter.max;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.max.MaxCheckOneKeyRSTBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaxCheckOneKeyRSTAdapter extends BaseQuickAdapter<MaxCheckOneKeyRSTBean, BaseViewHolder> {

    public MaxCheckOneKeyRSTAdapter(int layoutResId, List<MaxCheckOneKeyRSTBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaxCheckOneKeyRSTBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvValue = helper.getView(R.id.tvValue);
        tvTitle.setText(item.getTitle());
        // A null or empty value is shown as -- so the value cell is never blank.
        tvValue.setText(TextUtils.isEmpty(item.getValue())?"--":item.getValue());
        int colorId;
        // Both texts get the same colour, and it is set on every bind because a recycled view
        // keeps the last colour applied to it.
        if (item.isSelect()){
            colorId = R.color.content_bg_white;
        }else {
            colorId = R.color.note_bg_white;
        }
        tvTitle.setTextColor(ContextCompat.getColor(mContext,colorId));
        tvValue.setTextColor(ContextCompat.getColor(mContext,colorId));
        // Registers the row container for child clicks, so the screen receives the tap and its
        // position through the adapter's item-child click callback.
        helper.addOnClickListener(R.id.llTotal);
    }
}
