/*
 * Groups an optimizer type, an ammeter type string, two nominal power values and a list of
 * ShineDeviceBean entries, all with plain accessors.
 */
package br.com.pelretra.solar2.bean;

import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import java.util.List;

public class DeviceTotalBean {
    private int optimizerType;
    private String ammeterType;
    /**
     * nominal_Power and nominalPower are separate fields, so setting one leaves the other at its
     * own value, which is 0 until set.
     */
    private int nominal_Power;
    private int nominalPower;
    /**
     * getDeviceList returns the stored list itself, so edits through it change this bean; it is
     * null until set.
     */
    private List<ShineDeviceBean> deviceList;

    public int getOptimizerType() {
        return optimizerType;
    }

    public void setOptimizerType(int optimizerType) {
        this.optimizerType = optimizerType;
    }

    public String getAmmeterType() {
        return ammeterType;
    }

    public void setAmmeterType(String ammeterType) {
        this.ammeterType = ammeterType;
    }

    public int getNominal_Power() {
        return nominal_Power;
    }

    public void setNominal_Power(int nominal_Power) {
        this.nominal_Power = nominal_Power;
    }

    public int getNominalPower() {
        return nominalPower;
    }

    public void setNominalPower(int nominalPower) {
        this.nominalPower = nominalPower;
    }

    public List<ShineDeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<ShineDeviceBean> deviceList) {
        this.deviceList = deviceList;
    }
}
