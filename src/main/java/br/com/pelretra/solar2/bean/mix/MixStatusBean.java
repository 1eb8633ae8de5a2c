/*
 * Holds a status snapshot that mixes types: eight float readings, five Strings (vAc1, the two SOC
 * values, lost and priorityChoose) and two ints, uwSysWorkMode and wBatteryType. Each field is
 * only stored and returned, so floats read 0.0 and Strings read null until set.
 */
package br.com.pelretra.solar2.bean.mix;

public class MixStatusBean {
    private float chargePower;
    private float pdisCharge1;
    private float ppv;
    private float pactogrid;
    private float pactouser;
    /**
     * The accessors for pLocalLoad, pMax, vBat, vAc1 and wBatteryType keep the lower-case first
     * letter, as in getpLocalLoad and getwBatteryType.
     */
    private float pLocalLoad;
    private float pMax;
    private float vBat;
    private String vAc1;
    /**
     * Field sOC has getter getSOC and setter setSOC, whose capitalisation differs from the field
     * name, and the same holds for sOC2. Code that maps names between fields and accessors must
     * allow for this.
     */
    private String sOC;
    private String sOC2;
    private String lost;
    /**
     * uwSysWorkMode and wBatteryType are raw ints with no set of allowed values here, so a mode or
     * type number is passed through unchanged.
     */
    private int uwSysWorkMode;
    private String priorityChoose;
    private int wBatteryType;

    public String getSOC() {
        return sOC;
    }

    public void setSOC(String sOC) {
        this.sOC = sOC;
    }

    public String getSOC2() {
        return sOC2;
    }

    public void setSOC2(String sOC2) {
        this.sOC2 = sOC2;
    }

    public float getChargePower() {
        return chargePower;
    }

    public void setChargePower(float chargePower) {
        this.chargePower = chargePower;
    }

    public float getPdisCharge1() {
        return pdisCharge1;
    }

    public void setPdisCharge1(float pdisCharge1) {
        this.pdisCharge1 = pdisCharge1;
    }

    public float getPpv() {
        return ppv;
    }

    public void setPpv(float ppv) {
        this.ppv = ppv;
    }

    public float getPactogrid() {
        return pactogrid;
    }

    public void setPactogrid(float pactogrid) {
        this.pactogrid = pactogrid;
    }

    public float getPactouser() {
        return pactouser;
    }

    public void setPactouser(float pactouser) {
        this.pactouser = pactouser;
    }

    public float getpLocalLoad() {
        return pLocalLoad;
    }

    public void setpLocalLoad(float pLocalLoad) {
        this.pLocalLoad = pLocalLoad;
    }

    public float getpMax() {
        return pMax;
    }

    public void setpMax(float pMax) {
        this.pMax = pMax;
    }

    public float getvBat() {
        return vBat;
    }

    public void setvBat(float vBat) {
        this.vBat = vBat;
    }

    public String getvAc1() {
        return vAc1;
    }

    public void setvAc1(String vAc1) {
        this.vAc1 = vAc1;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public int getUwSysWorkMode() {
        return uwSysWorkMode;
    }

    public void setUwSysWorkMode(int uwSysWorkMode) {
        this.uwSysWorkMode = uwSysWorkMode;
    }

    public String getPriorityChoose() {
        return priorityChoose;
    }

    public void setPriorityChoose(String priorityChoose) {
        this.priorityChoose = priorityChoose;
    }

    public int getwBatteryType() {
        return wBatteryType;
    }

    public void setwBatteryType(int wBatteryType) {
        this.wBatteryType = wBatteryType;
    }
}
