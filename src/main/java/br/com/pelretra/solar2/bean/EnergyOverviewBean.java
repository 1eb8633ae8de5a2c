/*
 * Holds a today and a total value for each of five quantities, epv, eDischarge, eToUser, useEnergy
 * and eCharge, all as strings with plain accessors and no parsing or arithmetic.
 */
package br.com.pelretra.solar2.bean;

public class EnergyOverviewBean {
    /**
     * Each quantity is a Today field followed by its Total field; nothing here ties the two, so a
     * total is never checked against or summed from its today value.
     */
    private String epvToday;
    private String epvTotal;
    private String eDischargeToday;
    private String eDischargeTotal;
    private String eToUserToday;
    private String eToUserTotal;
    private String useEnergyToday;
    private String useEnergyTotal;
    private String eChargeToday;
    private String eChargeTotal;

    /**
     * Every value is null until its setter runs, so code that shows these values must handle null.
     */
    public String getEpvToday() {
        return epvToday;
    }

    public void setEpvToday(String epvToday) {
        this.epvToday = epvToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public void setEpvTotal(String epvTotal) {
        this.epvTotal = epvTotal;
    }

    /**
     * Accessors of fields that start with a lowercase e keep that e lowercase after get or set, as
     * in geteDischargeToday, so callers must use that exact spelling.
     */
    public String geteDischargeToday() {
        return eDischargeToday;
    }

    public void seteDischargeToday(String eDischargeToday) {
        this.eDischargeToday = eDischargeToday;
    }

    public String geteDischargeTotal() {
        return eDischargeTotal;
    }

    public void seteDischargeTotal(String eDischargeTotal) {
        this.eDischargeTotal = eDischargeTotal;
    }

    public String geteToUserToday() {
        return eToUserToday;
    }

    public void seteToUserToday(String eToUserToday) {
        this.eToUserToday = eToUserToday;
    }

    public String geteToUserTotal() {
        return eToUserTotal;
    }

    public void seteToUserTotal(String eToUserTotal) {
        this.eToUserTotal = eToUserTotal;
    }

    public String getUseEnergyToday() {
        return useEnergyToday;
    }

    public void setUseEnergyToday(String useEnergyToday) {
        this.useEnergyToday = useEnergyToday;
    }

    public String getUseEnergyTotal() {
        return useEnergyTotal;
    }

    public void setUseEnergyTotal(String useEnergyTotal) {
        this.useEnergyTotal = useEnergyTotal;
    }

    public String geteChargeToday() {
        return eChargeToday;
    }

    public void seteChargeToday(String eChargeToday) {
        this.eChargeToday = eChargeToday;
    }

    public String geteChargeTotal() {
        return eChargeTotal;
    }

    public void seteChargeTotal(String eChargeTotal) {
        this.eChargeTotal = eChargeTotal;
    }
}
