/*
 * Groups a storage device's parameters into three parts. The top level holds a storage type and
 * two power values as strings, StorageDetailBean holds numeric readings, and StorageBean holds
 * model and version text. The parts are set separately, so any of them can be null, and nothing
 * here checks that they describe the same device.
 */
package br.com.pelretra.solar2.bean;

public class StorageParamsBean {
    private String storageType;
    /**
     * activePower and apparentPower are strings, while StorageDetailBean keeps its readings as
     * numbers, so combining the two requires parsing these first.
     */
    private String activePower;
    private String apparentPower;
    private StorageDetailBean storageDetailBean;
    private StorageBean storageBean;

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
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

    public StorageDetailBean getStorageDetailBean() {
        return storageDetailBean;
    }

    public void setStorageDetailBean(StorageDetailBean storageDetailBean) {
        this.storageDetailBean = storageDetailBean;
    }

    public StorageBean getStorageBean() {
        return storageBean;
    }

    public void setStorageBean(StorageBean storageBean) {
        this.storageBean = storageBean;
    }

    /**
     * Readings arrive as numbers. ppv, vBat, vac, eDischargeToday, eDischargeTotal, pCharge and
     * pDischarge are doubles, and capacity and normalPower are ints. Unset fields read 0 or 0.0.
     */
    public static class StorageDetailBean {
        /**
         * serialNum and alias are the only text fields in this nested class.
         */
        private String serialNum;
        private String alias;
        private double ppv;
        /**
         * capacity is an int, so a fractional value must be rounded or cast before it is set;
         * casting 87.6 gives 87.
         */
        private int capacity;
        private double vBat;
        /**
         * normalPower is an int here but a String in Powerdata, so moving the value between them
         * needs conversion.
         */
        private int normalPower;
        private double vac;
        private double eDischargeToday;
        private double eDischargeTotal;
        private double pCharge;
        private double pDischarge;

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public double getPpv() {
            return ppv;
        }

        public void setPpv(double ppv) {
            this.ppv = ppv;
        }

        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        /**
         * Accessor names keep the field's lowercase letter after get or set, as in getvBat,
         * geteDischargeToday and getpCharge, so callers must match that casing.
         */
        public double getvBat() {
            return vBat;
        }

        public void setvBat(double vBat) {
            this.vBat = vBat;
        }

        public int getNormalPower() {
            return normalPower;
        }

        public void setNormalPower(int normalPower) {
            this.normalPower = normalPower;
        }

        public double getVac() {
            return vac;
        }

        public void setVac(double vac) {
            this.vac = vac;
        }

        public double geteDischargeToday() {
            return eDischargeToday;
        }

        public void seteDischargeToday(double eDischargeToday) {
            this.eDischargeToday = eDischargeToday;
        }

        public double geteDischargeTotal() {
            return eDischargeTotal;
        }

        public void seteDischargeTotal(double eDischargeTotal) {
            this.eDischargeTotal = eDischargeTotal;
        }

        public double getpCharge() {
            return pCharge;
        }

        public void setpCharge(double pCharge) {
            this.pCharge = pCharge;
        }

        public double getpDischarge() {
            return pDischarge;
        }

        public void setpDischarge(double pDischarge) {
            this.pDischarge = pDischarge;
        }
    }

    /**
     * Holds identity text only (modelText, fwVersion and innerVersion), all stored as strings and
     * returned unchanged.
     */
    public static class StorageBean {
        private String modelText;
        private String fwVersion;
        private String innerVersion;

        public String getModelText() {
            return modelText;
        }

        public void setModelText(String modelText) {
            this.modelText = modelText;
        }

        public String getFwVersion() {
            return fwVersion;
        }

        public void setFwVersion(String fwVersion) {
            this.fwVersion = fwVersion;
        }

        public String getInnerVersion() {
            return innerVersion;
        }

        public void setInnerVersion(String innerVersion) {
            this.innerVersion = innerVersion;
        }
    }
}
