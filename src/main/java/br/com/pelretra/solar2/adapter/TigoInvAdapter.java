/*
 * Single-choice inverter list. pos holds the selected adapter position, and each bind checks the
 * radio button only on the row whose position matches it.
 */
package br.com.pelretra.solar2.adapter;

import android.widget.RadioButton;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.tigo.TigoSelectInvBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 描述：选择逆变器 Adapter
 */
public class TigoInvAdapter extends BaseQuickAdapter<TigoSelectInvBean,BaseViewHolder> {
    /**
     * The value -1 means nothing is selected and matches no row, since adapter positions start at
     * 0. Radio states change only when rows are rebound, so the host must refresh the list after
     * calling setPos.
     */
    private int pos = -1;
    public TigoInvAdapter(int layoutResId, List<TigoSelectInvBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TigoSelectInvBean item) {
        // The holder's current adapter position, not the item, decides whether the row is checked,
        // so selection stays tied to the position when the data changes.
        int curPos = helper.getAdapterPosition();
        RadioButton rbInv = helper.getView(R.id.rbInv);
        helper.setText(R.id.tvInv,item.getInvSn());
        if (curPos == pos){
            rbInv.setChecked(true);
        }else {
            rbInv.setChecked(false);
        }

    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
