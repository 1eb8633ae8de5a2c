/*
 * State of one thermostat on top of BaseDeviceBean: mode, lock flag, room, set and floor
 * temperatures, running power, run state and accumulated consumption. Each has a plain getter and
 * setter with no range checks.
 */
package br.com.pelretra.solar2.bean.smarthome;

/**
 * 恒温器设备
 *
 */
public class ThermostatBean extends BaseDeviceBean{

    /** 0/加热模式 1/制冷模式  */
    private String mode;
    /** 0/无效 1/锁定 */
    private int isLock;

    /** 当前房间温度 */
    private double roomTemp;

    /** 设置温度 */
    private double setTemp;

    /** 设备运行时功率 */
    private int power;

    /** 地台温度 */
    private double floorTemp;

    /** 设备运行 0/待机 1/工作中 */
    private int onOff;

    /** 累计用电量 */
    private double totalEle;

    /**
     * The mode is a String code while the lock and run flags are ints, so compare the mode with
     * equals rather than ==.
     */
    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public double getRoomTemp() {
        return roomTemp;
    }

    public void setRoomTemp(double roomTemp) {
        this.roomTemp = roomTemp;
    }

    public double getSetTemp() {
        return setTemp;
    }

    public void setSetTemp(double setTemp) {
        this.setTemp = setTemp;
    }

    /**
     * Power is an int while the temperatures are doubles, so fractional power values cannot be
     * stored.
     */
    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public double getFloorTemp() {
        return floorTemp;
    }

    public void setFloorTemp(double floorTemp) {
        this.floorTemp = floorTemp;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    /**
     * Returns the accumulated consumption as set, with no check that it only grows.
     */
    public double getTotalEle() {
        return totalEle;
    }

    public void setTotalEle(double totalEle) {
        this.totalEle = totalEle;
    }
}
