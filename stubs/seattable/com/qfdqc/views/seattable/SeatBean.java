// Stand-in for the seat-table view library (not served here): a panel as a row of the
// inverter > string > panel list (the third level, item type 2).
package com.qfdqc.views.seattable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SeatBean extends PanelBean implements MultiItemEntity {

    /** Row type of a panel in the expandable list (level 2). */
    public static final int ITEM_TYPE = 2;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
