package br.com.pelretra.solar2.bean;

/**
 * One datalogger of a plant: its serial, kind, how many devices report through it and whether
 * they are all offline.
 */
public class DatalogBean {
    private String sn;
    private int type;
    private String datalogType;
    private int deviceCount;
    private boolean lost;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDatalogType() {
        return datalogType;
    }

    public void setDatalogType(String datalogType) {
        this.datalogType = datalogType;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public boolean isLost() {
        return lost;
    }

    public void setLost(boolean lost) {
        this.lost = lost;
    }
}
