/*
 * Data for a light device on top of BaseDeviceBean: an on/off code, current, power and voltage
 * readings, and the consumption figures ele, totalEle and monthEle, all through plain accessors.
 */
package br.com.pelretra.solar2.bean.smarthome;

/**
 * 灯设备类
 *
 */
public class PaddleBean extends BaseDeviceBean{

    private double ele;
    /**
     * An integer switch code rather than a boolean, read with getOnoff() and 0 until set.
     */
    private int onoff;
    private double current;
    private double power;
    private double voltage;
    private double totalEle;
    private double monthEle;

    /**
     * Current, power and voltage are doubles, so fractional readings are kept as given.
     */
    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getTotalEle() {
        return totalEle;
    }

    public void setTotalEle(double totalEle) {
        this.totalEle = totalEle;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getEle() {
        return ele;
    }

    public void setEle(double ele) {
        this.ele = ele;
    }

    public int getOnoff() {
        return onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public double getMonthEle() {
        return monthEle;
    }

    public void setMonthEle(double monthEle) {
        this.monthEle = monthEle;
    }
}
