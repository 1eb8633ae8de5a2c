/*
 * Readings for a ShineBoost device on top of BaseDeviceBean: current, power, consumption and
 * voltage as whole numbers, plus a running-state code, all through plain accessors.
 */
package br.com.pelretra.solar2.bean.smarthome;

/**
 * shinerBoost设备
 *
 */
public class ShineBoostBean extends BaseDeviceBean {

    /**
     * The readings are stored as long, so fractional values cannot be held and must be converted
     * before setting.
     */
    private long current;
    private long power;
    //'0':'关机', '1':'待机', '2':'工作', '3':'故障'
    private int onLine;
    private long ele;
    private long voltage;

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getPower() {
        return power;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public long getEle() {
        return ele;
    }

    public void setEle(long ele) {
        this.ele = ele;
    }

    public long getVoltage() {
        return voltage;
    }

    public void setVoltage(long voltage) {
        this.voltage = voltage;
    }
}
