/*
 * Bundles one device row of type OssDeviceManagerBean.Pager.Data with an int device type code and
 * column settings: a column number, a column count, a column title and an array of titles. All
 * fields are mutable and there is no logic.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class OssDeviceList3MainBean {
    /**
     * The setter stores the given Data object itself, not a copy, so changes made through either
     * reference show in both.
     */
    private OssDeviceManagerBean.Pager.Data totalBean;
    private int deviceType;
    private int colNum;
    private int colCount;
    private String colTitle;
    /**
     * The array is stored and returned as is, so a caller that edits it also changes this bean's
     * titles; it is null until set.
     */
    private String[] totalTitle;

    public OssDeviceManagerBean.Pager.Data getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(OssDeviceManagerBean.Pager.Data totalBean) {
        this.totalBean = totalBean;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public String getColTitle() {
        return colTitle;
    }

    public void setColTitle(String colTitle) {
        this.colTitle = colTitle;
    }

    public String[] getTotalTitle() {
        return totalTitle;
    }

    public void setTotalTitle(String[] totalTitle) {
        this.totalTitle = totalTitle;
    }
}
