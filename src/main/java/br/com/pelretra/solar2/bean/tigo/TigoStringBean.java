/*
 * Child row of TigoInverterBean in the expandable list. It is itself expandable, with SeatBean
 * items as its own children, and it stores an sn and an alias.
 */
package br.com.pelretra.solar2.bean.tigo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qfdqc.views.seattable.SeatBean;

public class TigoStringBean extends AbstractExpandableItem<SeatBean> implements MultiItemEntity {
    private String sn;
    private String alias;

    /**
     * Always returns 1, the value that separates these rows from TigoInverterBean rows, which
     * return 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
