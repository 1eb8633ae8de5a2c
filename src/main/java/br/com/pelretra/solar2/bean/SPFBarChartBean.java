/*
 * Holds six charge and discharge figures as strings, three for charging and three for discharging,
 * each behind its own getter and setter.
 */
package br.com.pelretra.solar2.bean;

public class SPFBarChartBean {
    /**
     * The values stay as text, so a caller that draws or sums them must parse each one and decide
     * how to treat null or non-numeric entries.
     */
    private String eChargeTotal;
    private String eCharge;
    private String eAcCharge;
    private String eDisChargeTotal;
    private String eDisCharge;
    private String eAcDisCharge;

    /**
     * Accessor names keep the field's lowercase e after get or set, as in geteChargeTotal, so
     * callers must use that exact casing.
     */
    public String geteChargeTotal() {
        return eChargeTotal;
    }

    public void seteChargeTotal(String eChargeTotal) {
        this.eChargeTotal = eChargeTotal;
    }

    public String geteCharge() {
        return eCharge;
    }

    public void seteCharge(String eCharge) {
        this.eCharge = eCharge;
    }

    public String geteAcCharge() {
        return eAcCharge;
    }

    public void seteAcCharge(String eAcCharge) {
        this.eAcCharge = eAcCharge;
    }

    public String geteDisChargeTotal() {
        return eDisChargeTotal;
    }

    public void seteDisChargeTotal(String eDisChargeTotal) {
        this.eDisChargeTotal = eDisChargeTotal;
    }

    public String geteDisCharge() {
        return eDisCharge;
    }

    public void seteDisCharge(String eDisCharge) {
        this.eDisCharge = eDisCharge;
    }

    public String geteAcDisCharge() {
        return eAcDisCharge;
    }

    public void seteAcDisCharge(String eAcDisCharge) {
        this.eAcDisCharge = eAcDisCharge;
    }
}
