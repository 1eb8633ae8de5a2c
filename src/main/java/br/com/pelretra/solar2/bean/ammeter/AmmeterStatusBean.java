/*
 * Carries eight status and power readings as strings, with one getter and setter each; values are
 * stored and returned unchanged, and unset fields read as null.
 */
package br.com.pelretra.solar2.bean.ammeter;

public class AmmeterStatusBean {
    private String ammeterStatus;
    private String pacToUser;
    private String lost;
    private String pvPower;
    /**
     * Kept separate from pacToUser despite the similar name: each has its own accessors, so
     * setting one leaves the other unchanged.
     */
    private String pactouser;
    /**
     * fnl and fnlP are likewise independent fields with their own accessors.
     */
    private String fnl;
    /**
     * Accessors use the capitalised form getPLocalLoad and setPLocalLoad.
     */
    private String pLocalLoad;
    private String fnlP;

    public String getAmmeterStatus() {
        return ammeterStatus;
    }

    public void setAmmeterStatus(String ammeterStatus) {
        this.ammeterStatus = ammeterStatus;
    }

    public String getPacToUser() {
        return pacToUser;
    }

    public void setPacToUser(String pacToUser) {
        this.pacToUser = pacToUser;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getPvPower() {
        return pvPower;
    }

    public void setPvPower(String pvPower) {
        this.pvPower = pvPower;
    }

    public String getPactouser() {
        return pactouser;
    }

    public void setPactouser(String pactouser) {
        this.pactouser = pactouser;
    }

    public String getFnl() {
        return fnl;
    }

    public void setFnl(String fnl) {
        this.fnl = fnl;
    }

    public String getPLocalLoad() {
        return pLocalLoad;
    }

    public void setPLocalLoad(String pLocalLoad) {
        this.pLocalLoad = pLocalLoad;
    }

    public String getFnlP() {
        return fnlP;
    }

    public void setFnlP(String fnlP) {
        this.fnlP = fnlP;
    }
}
