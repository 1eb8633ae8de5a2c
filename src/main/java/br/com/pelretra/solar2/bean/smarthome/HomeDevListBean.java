/*
 * One device entry on the home list: name, type, whether it exists, daily consumption and icon id,
 * each with plain accessors.
 */
package br.com.pelretra.solar2.bean.smarthome;

/**
 * 首页设备类
 *
 */
public class HomeDevListBean {

    /**
     * 设备名称
     */
    private String devName;
    /**
     * 设备类型
     */
    private String devType;
    /**
     * 是否存在
     */
    private boolean exist;
    /**
     * 用电量，仅用电设备
     */
    private double eleDay = 0.0;
    /**
     * 图标id
     */
    private int iconId;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * exist starts as false, so a new entry counts as absent until setExist(true) is called.
     */
    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * Returns 0.0 unless set; the field comment limits real values to powered devices.
     */
    public double getEleDay() {
        return eleDay;
    }

    public void setEleDay(double eleDay) {
        this.eleDay = eleDay;
    }

}
