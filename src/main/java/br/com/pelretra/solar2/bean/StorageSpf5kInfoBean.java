/*
 * Carries one device's readings as twenty-one strings. They cover vbat and capacity, the paired
 * PV1 and PV2 inputs, grid and output values, active and apparent power, load percent, and today
 * and total figures for epv and battery charge and discharge. Each field has a getter and setter
 * that store and return the string unchanged, so no unit, range or format is enforced here.
 */
package br.com.pelretra.solar2.bean;

public class StorageSpf5kInfoBean {
    /**
     * Every value is text, so a caller must parse it before any arithmetic and decide how to
     * handle null or non-numeric entries. Double.parseDouble turns "230.5" into 230.5 but throws
     * on null.
     */
    private String vbat;
    private String capacity;
    /**
     * vpv1 and vpv2, iChargePV1 and iChargePV2, and pCharge1 and pCharge2 come in numbered pairs;
     * each member of a pair is set on its own, and no sum is kept.
     */
    private String vpv1;
    private String vpv2;
    private String iChargePV1;
    private String iChargePV2;
    private String pCharge1;
    private String pCharge2;
    private String vGrid;
    private String freqGrid;
    private String outPutVolt;
    private String freqOutPut;
    private String activePower;
    private String apparentPower;
    /**
     * loadPercent is stored as given, so whether it holds a bare number or carries a percent sign
     * depends on the source, and no 0 to 100 range is checked.
     */
    private String loadPercent;
    /**
     * The today and total values are independent strings, and nothing here checks that a today
     * value does not exceed its total.
     */
    private String epvToday;
    private String epvTotal;
    private String eBatChargeToday;
    private String eBatChargeTotal;
    private String eBatDisChargeToday;
    private String eBatDisChargeTotal;

    public String getVbat() {
        return vbat;
    }

    public void setVbat(String vbat) {
        this.vbat = vbat;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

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

    /**
     * Several accessor names keep the field's lowercase first letter after get or set, as in
     * getiChargePV1, getpCharge1, getvGrid and geteBatChargeToday, so callers must use that
     * casing.
     */
    public String getiChargePV1() {
        return iChargePV1;
    }

    public void setiChargePV1(String iChargePV1) {
        this.iChargePV1 = iChargePV1;
    }

    public String getiChargePV2() {
        return iChargePV2;
    }

    public void setiChargePV2(String iChargePV2) {
        this.iChargePV2 = iChargePV2;
    }

    public String getpCharge1() {
        return pCharge1;
    }

    public void setpCharge1(String pCharge1) {
        this.pCharge1 = pCharge1;
    }

    public String getpCharge2() {
        return pCharge2;
    }

    public void setpCharge2(String pCharge2) {
        this.pCharge2 = pCharge2;
    }

    public String getvGrid() {
        return vGrid;
    }

    public void setvGrid(String vGrid) {
        this.vGrid = vGrid;
    }

    public String getFreqGrid() {
        return freqGrid;
    }

    public void setFreqGrid(String freqGrid) {
        this.freqGrid = freqGrid;
    }

    public String getOutPutVolt() {
        return outPutVolt;
    }

    public void setOutPutVolt(String outPutVolt) {
        this.outPutVolt = outPutVolt;
    }

    public String getFreqOutPut() {
        return freqOutPut;
    }

    public void setFreqOutPut(String freqOutPut) {
        this.freqOutPut = freqOutPut;
    }

    public String getActivePower() {
        return activePower;
    }

    public void setActivePower(String activePower) {
        this.activePower = activePower;
    }

    public String getApparentPower() {
        return apparentPower;
    }

    public void setApparentPower(String apparentPower) {
        this.apparentPower = apparentPower;
    }

    public String getLoadPercent() {
        return loadPercent;
    }

    public void setLoadPercent(String loadPercent) {
        this.loadPercent = loadPercent;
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
}
