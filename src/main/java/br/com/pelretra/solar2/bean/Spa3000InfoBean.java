/*
 * Holds one set of readings as plain strings, each behind a public getter and setter with no
 * conversion, validation or cross-field logic. Callers fill it by calling setters in any order and
 * read it back through getters, and every field stays null until set. Five fields have two
 * accessor pairs that differ only in the case of the letter after get or set, and both pairs read
 * and write the same field.
 */
package br.com.pelretra.solar2.bean;

/**
 * With no constructor declared, the default no-argument one creates instances, and since every
 * field is an instance field nothing is shared between objects.
 */
public class Spa3000InfoBean {





    /**
     * Each value is stored exactly as passed, so numeric readings arrive already as text, and
     * empty strings or null are kept as they are; any parsing is left to whoever reads the getter.
     */
    private String vpv1;
    private String vpv2;
    private String pdischarge1;
    private String pCharge1;
    private String eBatChargeToday;
    private String eBatChargeTotal;
    private String eBatDisChargeToday;
    private String eBatDisChargeTotal;
    private String epvToday;
    private String epvTotal;
    private String vbatdsp;
    private String vbat;
    private String soc;
    private String batteryTemperature;
    private String vac1;
    private String upsFac;
    private String upsVac1;
    private String etogridTotal;
    private String etoUserTotal;
    private String etoUserToday;
    private String pacToUserTotal;
    private String acChargePower;
    private String acChargeEnergyToday;
    private String acChargeEnergyTotal;
    private String fac;
    private String etoGridToday;
    private String pacToGridTotal;

    /**
     * capacity is handled like the rest: a plain string slot with a single accessor pair.
     */
    private String capacity;

    /**
     * getEBatDisChargeTotal further down returns this same field, so a value set through either
     * setter is seen by both getters.
     */
    public String geteBatDisChargeTotal() {
        return eBatDisChargeTotal;
    }

    public void seteBatDisChargeTotal(String eBatDisChargeTotal) {
        this.eBatDisChargeTotal = eBatDisChargeTotal;
    }

    public String geteBatChargeToday() {
        return eBatChargeToday;
    }

    public void seteBatChargeToday(String eBatChargeToday) {
        this.eBatChargeToday = eBatChargeToday;
    }

    /**
     * Same field as getPCharge1, but under JavaBeans naming this pair maps to property pCharge1
     * and the other to PCharge1, because decapitalizing leaves a name alone when its first two
     * letters are both upper case.
     */
    public String getpCharge1() {
        return pCharge1;
    }

    public void setpCharge1(String pCharge1) {
        this.pCharge1 = pCharge1;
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

    /**
     * Second accessor pair for eBatDisChargeTotal; any change here must stay in step with
     * geteBatDisChargeTotal and seteBatDisChargeTotal, since both pairs touch one field.
     */
    public String getEBatDisChargeTotal() {
        return eBatDisChargeTotal;
    }

    public void setEBatDisChargeTotal(String eBatDisChargeTotal) {
        this.eBatDisChargeTotal = eBatDisChargeTotal;
    }

    public String getAcChargeEnergyToday() {
        return acChargeEnergyToday;
    }

    public void setAcChargeEnergyToday(String acChargeEnergyToday) {
        this.acChargeEnergyToday = acChargeEnergyToday;
    }

    public String getAcChargePower() {
        return acChargePower;
    }

    public void setAcChargePower(String acChargePower) {
        this.acChargePower = acChargePower;
    }

    public String getEpvToday() {
        return epvToday;
    }

    public void setEpvToday(String epvToday) {
        this.epvToday = epvToday;
    }

    public String getAcChargeEnergyTotal() {
        return acChargeEnergyTotal;
    }

    public void setAcChargeEnergyTotal(String acChargeEnergyTotal) {
        this.acChargeEnergyTotal = acChargeEnergyTotal;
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
     * Reads the same field as geteBatChargeToday; by JavaBeans naming this maps to property
     * EBatChargeToday, the other to eBatChargeToday.
     */
    public String getEBatChargeToday() {
        return eBatChargeToday;
    }

    public void setEBatChargeToday(String eBatChargeToday) {
        this.eBatChargeToday = eBatChargeToday;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getPCharge1() {
        return pCharge1;
    }

    public void setPCharge1(String pCharge1) {
        this.pCharge1 = pCharge1;
    }

    /**
     * Twin of geteBatChargeTotal, so a setter call through either pair overwrites the single
     * stored value and the last write wins.
     */
    public String getEBatChargeTotal() {
        return eBatChargeTotal;
    }

    public void setEBatChargeTotal(String eBatChargeTotal) {
        this.eBatChargeTotal = eBatChargeTotal;
    }

    public String getEBatDisChargeToday() {
        return eBatDisChargeToday;
    }

    public void setEBatDisChargeToday(String eBatDisChargeToday) {
        this.eBatDisChargeToday = eBatDisChargeToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public void setEpvTotal(String epvTotal) {
        this.epvTotal = epvTotal;
    }

    public String getVbatdsp() {
        return vbatdsp;
    }

    public void setVbatdsp(String vbatdsp) {
        this.vbatdsp = vbatdsp;
    }

    public String getVbat() {
        return vbat;
    }

    public void setVbat(String vbat) {
        this.vbat = vbat;
    }

    /**
     * Returns the stored text unchanged with no range check, so whatever string was set, or null
     * if none was, comes back.
     */
    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(String batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public String getVac1() {
        return vac1;
    }

    public void setVac1(String vac1) {
        this.vac1 = vac1;
    }

    public String getUpsFac() {
        return upsFac;
    }

    public void setUpsFac(String upsFac) {
        this.upsFac = upsFac;
    }

    public String getUpsVac1() {
        return upsVac1;
    }

    public void setUpsVac1(String upsVac1) {
        this.upsVac1 = upsVac1;
    }

    public String getFac() {
        return fac;
    }

    public void setFac(String fac) {
        this.fac = fac;
    }

    /**
     * etogridTotal and etoGridToday differ in the case of G, so their property names differ there
     * too; a rename must cover both spellings.
     */
    public String getEtogridTotal() {
        return etogridTotal;
    }

    public void setEtogridTotal(String etogridTotal) {
        this.etogridTotal = etogridTotal;
    }

    public String getEtoUserTotal() {
        return etoUserTotal;
    }

    public void setEtoUserTotal(String etoUserTotal) {
        this.etoUserTotal = etoUserTotal;
    }

    public String getEtoUserToday() {
        return etoUserToday;
    }

    public void setEtoUserToday(String etoUserToday) {
        this.etoUserToday = etoUserToday;
    }

    public String getPacToUserTotal() {
        return pacToUserTotal;
    }

    public void setPacToUserTotal(String pacToUserTotal) {
        this.pacToUserTotal = pacToUserTotal;
    }

    public String getEtoGridToday() {
        return etoGridToday;
    }

    public void setEtoGridToday(String etoGridToday) {
        this.etoGridToday = etoGridToday;
    }

    public String getPdischarge1() {
        return pdischarge1;
    }

    public void setPdischarge1(String pdischarge1) {
        this.pdischarge1 = pdischarge1;
    }

    public String getPacToGridTotal() {
        return pacToGridTotal;
    }

    /**
     * Like every setter here it replaces the field outright and returns nothing, so calls cannot
     * be chained and no change is signalled.
     */
    public void setPacToGridTotal(String pacToGridTotal) {
        this.pacToGridTotal = pacToGridTotal;
    }
}
