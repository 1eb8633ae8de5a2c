/*
 * Drives a three-level expandable tree with its own layout per level: inverters at level 0 expand
 * into strings at level 1, which expand into panels at level 2. Tapping a level 0 or level 1 row
 * toggles its own expansion. Level 2 rows are styled from each panel's click flag. preBean is only
 * held here and handed back to the host through its getter and setter.
 */
package br.com.pelretra.solar2.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.tigo.TigoInverterBean;
import br.com.pelretra.solar2.bean.tigo.TigoStringBean;
import br.com.pelretra.solar2.util.MyUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qfdqc.views.seattable.PanelBean;
import com.qfdqc.views.seattable.SeatBean;

import java.util.List;

public class TigoChartExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * convert never reads this field; only the getter and setter use it.
     */
    private PanelBean preBean;
    /**
     * An empty invNote marks the labels as not yet loaded, so the first convert loads all three
     * labels and both colors from mContext, and later binds reuse them.
     */
    private String invNote = "";
    private String strNote = "";
    private String panelNote = "";
    private int normalColor;
    private int clickColor;

    public TigoChartExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type codes are the values that convert later switches on through
        // holder.getItemViewType.
        addItemType(TYPE_LEVEL_0, R.layout.item_tigo_chartexpand_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_tigo_chartexpand_lv1);
        addItemType(TYPE_LEVEL_2, R.layout.item_tigo_chartexpand_lv2);
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;




    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        if (TextUtils.isEmpty(invNote)){
            invNote = mContext.getString(R.string.all_interver);
            strNote = mContext.getString(R.string.m组串);
            panelNote = mContext.getString(R.string.m面板2);
            normalColor = ContextCompat.getColor(mContext,R.color.title_bg_white);
            clickColor = ContextCompat.getColor(mContext,R.color.headerView);
        }
        // Each cast relies on level 0 holding a TigoInverterBean, level 1 a TigoStringBean and
        // level 2 a SeatBean. Any other pairing throws ClassCastException.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TigoInverterBean inverterBean = (TigoInverterBean) item;
                holder.setText(R.id.tvTitle,String.format("%s %s",invNote,inverterBean.getAlias()));
                // The position is read when the click happens, not captured at bind time, because
                // expanding or collapsing rows above shifts the positions below.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (inverterBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final TigoStringBean tigoStringBean = (TigoStringBean) item;
                holder.setText(R.id.tvTitle,String.format("%s %s",strNote,tigoStringBean.getAlias()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (tigoStringBean.isExpanded()) {
                            // Level 1 passes an explicit false as the second argument to collapse
                            // and expand, while level 0 uses the one-argument forms.
                            collapse(pos,false);
                        } else {
                            expand(pos,false);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:
                SeatBean panelBean = (SeatBean) item;
                TextView tvTitle = holder.getView(R.id.tvTitle);
                View ivDir = holder.getView(R.id.ivDir);
                // The clicked panel gets clickColor and a visible direction icon. Other panels get
                // the normal color, and their icon is INVISIBLE rather than GONE so the title
                // keeps the same alignment.
                if (panelBean.isClick()){
                    tvTitle.setTextColor(clickColor);
                    MyUtils.showAllView(ivDir);
                }else {
                    tvTitle.setTextColor(normalColor);
                    MyUtils.hideAllView(View.INVISIBLE,ivDir);
                }
                holder.setText(R.id.tvTitle,String.format("%s %s",panelNote,panelBean.getLabel()));
                break;
        }
    }

    public PanelBean getPreBean() {
        return preBean;
    }

    public void setPreBean(PanelBean preBean) {
        this.preBean = preBean;
    }
}
