/*
 * Implements MultiItemEntity so a multi-item adapter can pick a layout from getItemType. The type
 * reads 0 until setItemType changes it.
 */
package br.com.pelretra.solar2.bean.max;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MaxMainMuiltBean implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
