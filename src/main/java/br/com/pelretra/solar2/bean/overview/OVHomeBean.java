/*
 * Row model for a list that mixes kinds of rows. By implementing MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, it lets a multi-item adapter pick a layout for each row from
 * getItemType. The other four fields are plain Strings.
 */
package br.com.pelretra.solar2.bean.overview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OVHomeBean implements MultiItemEntity {
    /**
     * itemType reads 0 until setItemType is called, so every row built without it gets whatever
     * layout is registered for type 0.
     */
    private int itemType;
    private String areaName;
    private String name;
    private String status;
    private String deviceType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
