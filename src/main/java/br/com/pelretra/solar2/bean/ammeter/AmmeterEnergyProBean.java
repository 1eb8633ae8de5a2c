/*
 * Groups nine energy and power readings, all kept as strings, behind getter and setter pairs.
 * Values pass through unchanged, with no conversion, range check or link between fields, and any
 * field not yet set reads as null.
 */
package br.com.pelretra.solar2.bean.ammeter;

public class AmmeterEnergyProBean {
    /**
     * Unlike the other fields, this name starts with a capital letter, so its setter assigns it
     * without this, relying on the parameter name differing only in case.
     */
    private String PhotovoltaicPower;
    private String backflowPower;
    private String reverseBackflowPower;
    private String eCharge;
    private String eAcCharge;
    /**
     * eChargeToday1 and eChargeToday2 are independent fields, with accessors spelled
     * getEChargeToday1 and getEChargeToday2.
     */
    private String eChargeToday1;
    private String eChargeToday2;
    private String elocalLoad;

    private String etouser;

    public String getReverseBackflowPower() {
        return reverseBackflowPower;
    }

    public void setReverseBackflowPower(String reverseBackflowPower) {
        this.reverseBackflowPower = reverseBackflowPower;
    }

    public String getBackflowPower() {
        return backflowPower;
    }

    public void setBackflowPower(String backflowPower) {
        this.backflowPower = backflowPower;
    }

    public String getEChargeToday2() {
        return eChargeToday2;
    }

    public void setEChargeToday2(String eChargeToday2) {
        this.eChargeToday2 = eChargeToday2;
    }

    public String getPhotovoltaicPower() {
        return PhotovoltaicPower;
    }

    public void setPhotovoltaicPower(String photovoltaicPower) {
        PhotovoltaicPower = photovoltaicPower;
    }

    public String getECharge() {
        return eCharge;
    }

    public void setECharge(String eCharge) {
        this.eCharge = eCharge;
    }

    public String getEAcCharge() {
        return eAcCharge;
    }

    public void setEAcCharge(String eAcCharge) {
        this.eAcCharge = eAcCharge;
    }

    public String getElocalLoad() {
        return elocalLoad;
    }

    public void setElocalLoad(String elocalLoad) {
        this.elocalLoad = elocalLoad;
    }

    public String getEChargeToday1() {
        return eChargeToday1;
    }

    public void setEChargeToday1(String eChargeToday1) {
        this.eChargeToday1 = eChargeToday1;
    }

    public String getEtouser() {
        return etouser;
    }

    public void setEtouser(String etouser) {
        this.etouser = etouser;
    }
}
