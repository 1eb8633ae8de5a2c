/*
 * Describes one data tile for a device: its type, icon id, the value to show, the label, the
 * colour of the number and its unit, all set and read through plain accessors.
 */
package br.com.pelretra.solar2.bean.smarthome;

/**
 * 每个设备的基本数据实体
 *
 */
public class DeviceDataBean {
    /**
     * 设备类型
     */
    private String devType;
    /**
     * 设备图片id
     */
    private int iconId;
    /**
     * 设备数据
     */
    private Object data = 0;
    /**
     * 当前数据名称
     */
    private String itemName;
    /**
     * 数字文字颜色
     */
    private int textColor;
    /**
     * 单位
     */
    private String unit;

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Returns the boxed Integer 0 until setData is called, so the value is not null by default.
     * Callers must cast it to whatever type was stored.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
