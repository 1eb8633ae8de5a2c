/*
 * Mutable triple of a title string, a device status string and an int device count, with no logic.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class OssDeviceStatusBean {
    private String title;
    private String deviceStatus;
    /**
     * An unset count reads 0, which looks the same as a real zero.
     */
    private int deviceNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }
}
