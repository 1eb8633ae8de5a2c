/*
 * Holds a device's address and advertised name as two mutable fields. The empty constructor leaves
 * both null for the setters, and the other sets both at once.
 */
package com.welbedex.common.ble;

/**
 * The device BleController connects to: its address and advertised name.
 */
public class BleInfo {
    private String address;
    private String bleName;

    public BleInfo() {
    }

    public BleInfo(String address, String bleName) {
        this.address = address;
        this.bleName = bleName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }
}
