/*
 * Holds a group of energy readings, all stored as Strings, plus one nested NewBean with two int
 * and two String fields. Each field is read and written only through its own getter and setter,
 * with no checks, conversion or derived values.
 */
package br.com.pelretra.solar2.bean.mix;

public class MixEnergyProBean {
    /**
     * Every String field starts as null and stays null until its setter runs, so a caller that
     * parses these values must handle null as well as text that is not a number.
     */
    private String eCharge;
    private String eChargeToday1;
    private String eChargeToday2;
    private String eAcCharge;
    private String elocalLoad;
    private String etouser;
    private String echarge1;
    /**
     * The nested holder stays null until setNewBean is called, so getNewBean().getPac() throws
     * NullPointerException on a fresh instance.
     */
    private NewBean newBean;

    public String geteCharge() {
        return eCharge;
    }

    public void seteCharge(String eCharge) {
        this.eCharge = eCharge;
    }

    public String geteChargeToday1() {
        return eChargeToday1;
    }

    public void seteChargeToday1(String eChargeToday1) {
        this.eChargeToday1 = eChargeToday1;
    }

    public String geteChargeToday2() {
        return eChargeToday2;
    }

    public void seteChargeToday2(String eChargeToday2) {
        this.eChargeToday2 = eChargeToday2;
    }

    public String geteAcCharge() {
        return eAcCharge;
    }

    public void seteAcCharge(String eAcCharge) {
        this.eAcCharge = eAcCharge;
    }

    public String getElocalLoad() {
        return elocalLoad;
    }

    public void setElocalLoad(String elocalLoad) {
        this.elocalLoad = elocalLoad;
    }

    public String getEtouser() {
        return etouser;
    }

    public void setEtouser(String etouser) {
        this.etouser = etouser;
    }

    public String getEcharge1() {
        return echarge1;
    }

    public void setEcharge1(String echarge1) {
        this.echarge1 = echarge1;
    }

    public NewBean getNewBean() {
        return newBean;
    }

    public void setNewBean(NewBean newBean) {
        this.newBean = newBean;
    }

    /**
     * NewBean is a static nested class, so it can be created without an enclosing MixEnergyProBean
     * and holds no reference to one.
     */
    public static class NewBean {
        /**
         * The two int fields read as 0 until set, which cannot be told apart from a stored 0; the
         * String fields read as null.
         */
        private int dryContactStatus;
        private int exportLimit;
        private String exportLimitPower2;
        private String pac;

        public int getDryContactStatus() {
            return dryContactStatus;
        }

        public void setDryContactStatus(int dryContactStatus) {
            this.dryContactStatus = dryContactStatus;
        }

        public int getExportLimit() {
            return exportLimit;
        }

        public void setExportLimit(int exportLimit) {
            this.exportLimit = exportLimit;
        }

        public String getExportLimitPower2() {
            return exportLimitPower2;
        }

        public void setExportLimitPower2(String exportLimitPower2) {
            this.exportLimitPower2 = exportLimitPower2;
        }

        public String getPac() {
            return pac;
        }

        public void setPac(String pac) {
            this.pac = pac;
        }
    }
}
