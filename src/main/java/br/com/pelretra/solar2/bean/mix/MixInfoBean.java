/*
 * Holds one flat record of readings with no logic: nineteen String fields, such as vpv1, vpv2,
 * vbat, soc and the Today and Total energy pairs, and one int, isCharge. Each value is stored and
 * returned unchanged by its own setter and getter, so the bean neither parses, scales nor checks
 * any of them, and fields can be set in any order.
 */
package br.com.pelretra.solar2.bean.mix;

public class MixInfoBean {
    private String vpv1;
    private String vpv2;
    private String vbat;
    /**
     * isCharge is an int rather than a boolean, so the setter stores any int without limiting it
     * to two states; a fresh bean reports 0, which looks the same as an explicit 0.
     */
    private int isCharge;
    /**
     * The getter and setter names keep the lower-case first letter of this field and of the eBat
     * fields, so they are getpDischarge1 and geteBatChargeToday rather than getPDischarge1. Code
     * that looks up accessors by name must use these spellings.
     */
    private String pDischarge1;
    private String pCharge1;
    private String acChargePower;
    private String soc;
    private String epvToday;
    private String epvTotal;
    private String acChargeEnergyToday;
    private String acChargeEnergyTotal;
    /**
     * Each Today field is independent of its Total partner; setting one never updates the other.
     */
    private String eBatChargeToday;
    private String eBatChargeTotal;
    private String eBatDisChargeToday;
    private String eBatDisChargeTotal;
    /**
     * upsPac1 to upsPac3 are three separate fields with no array behind them, so adding a fourth
     * means a new field plus its getter and setter.
     */
    private String upsPac1;
    private String upsPac2;
    private String upsPac3;
    /**
     * vbatdsp is kept apart from vbat; the two are never compared or synchronised here.
     */
    private String vbatdsp;

    public String getVpv1() {
        return vpv1;
    }

    public void setVpv1(String vpv1) {
        this.vpv1 = vpv1;
    }

    public String getVpv2() {
        return vpv2;
    }

    public void setVpv2(String vpv2) {
        this.vpv2 = vpv2;
    }

    public String getVbat() {
        return vbat;
    }

    public void setVbat(String vbat) {
        this.vbat = vbat;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public String getpDischarge1() {
        return pDischarge1;
    }

    public void setpDischarge1(String pDischarge1) {
        this.pDischarge1 = pDischarge1;
    }

    public String getpCharge1() {
        return pCharge1;
    }

    public void setpCharge1(String pCharge1) {
        this.pCharge1 = pCharge1;
    }

    public String getAcChargePower() {
        return acChargePower;
    }

    public void setAcChargePower(String acChargePower) {
        this.acChargePower = acChargePower;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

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

    public String getAcChargeEnergyToday() {
        return acChargeEnergyToday;
    }

    public void setAcChargeEnergyToday(String acChargeEnergyToday) {
        this.acChargeEnergyToday = acChargeEnergyToday;
    }

    public String getAcChargeEnergyTotal() {
        return acChargeEnergyTotal;
    }

    public void setAcChargeEnergyTotal(String acChargeEnergyTotal) {
        this.acChargeEnergyTotal = acChargeEnergyTotal;
    }

    public String geteBatChargeToday() {
        return eBatChargeToday;
    }

    public void seteBatChargeToday(String eBatChargeToday) {
        this.eBatChargeToday = eBatChargeToday;
    }

    public String geteBatChargeTotal() {
        return eBatChargeTotal;
    }

    public void seteBatChargeTotal(String eBatChargeTotal) {
        this.eBatChargeTotal = eBatChargeTotal;
    }

    public String geteBatDisChargeToday() {
        return eBatDisChargeToday;
    }

    public void seteBatDisChargeToday(String eBatDisChargeToday) {
        this.eBatDisChargeToday = eBatDisChargeToday;
    }

    public String geteBatDisChargeTotal() {
        return eBatDisChargeTotal;
    }

    public void seteBatDisChargeTotal(String eBatDisChargeTotal) {
        this.eBatDisChargeTotal = eBatDisChargeTotal;
    }

    public String getUpsPac1() {
        return upsPac1;
    }

    public void setUpsPac1(String upsPac1) {
        this.upsPac1 = upsPac1;
    }

    public String getUpsPac2() {
        return upsPac2;
    }

    public void setUpsPac2(String upsPac2) {
        this.upsPac2 = upsPac2;
    }

    public String getUpsPac3() {
        return upsPac3;
    }

    public void setUpsPac3(String upsPac3) {
        this.upsPac3 = upsPac3;
    }

    public String getVbatdsp() {
        return vbatdsp;
    }

    public void setVbatdsp(String vbatdsp) {
        this.vbatdsp = vbatdsp;
    }
}
