/*
 * Holds a plant list and its summary totals. The outer class carries the count, the power, energy
 * and money sums, and a unit text. The nested Plant class carries the same kinds of figures for
 * one plant, along with its name, location, image, device count and alarm value. Every member is a
 * plain field with a getter and setter, so this class computes and checks no totals.
 */
package br.com.pelretra.solar2.bean;

import java.util.List;

public class ServerPlantListBean {
    /**
     * Each field of this row is set independently, so keeping values such as eToday and
     * etodayMoney consistent depends on whoever fills the row.
     */
    public static class Plant {
        private String plantName;
        private String alias;
        private String city;
        /**
         * timezone is an int here, unlike the String timezone in Powerdata, so moving a value
         * between the two needs explicit conversion.
         */
        private int timezone;
        private String createDateText;
        /**
         * deviceCount and alarmValue are ints and read 0 when unset, which cannot be told apart
         * from a real zero.
         */
        private int deviceCount;
        /**
         * currentPac, eToday, eTotal and the two money fields are doubles, so they read 0.0 when
         * unset.
         */
        private double currentPac;
        /**
         * nominalPower is an int for one plant but a double in the outer totals. Copying int to
         * double widens the value, while double to int needs a cast that truncates, so 12.5
         * becomes 12.
         */
        private int nominalPower;
        private double eToday;
        private double eTotal;
        private double etodayMoney;
        private double etotalMoney;
        /**
         * moneyUnitText is kept apart from the money amounts, and nothing here attaches it to
         * them.
         */
        private String moneyUnitText;
        private String plantImgName;
        private String plantAddress;
        private int alarmValue;

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getTimezone() {
            return timezone;
        }

        public void setTimezone(int timezone) {
            this.timezone = timezone;
        }

        public String getCreateDateText() {
            return createDateText;
        }

        public void setCreateDateText(String createDateText) {
            this.createDateText = createDateText;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        public double getCurrentPac() {
            return currentPac;
        }

        public void setCurrentPac(double currentPac) {
            this.currentPac = currentPac;
        }

        public int getNominalPower() {
            return nominalPower;
        }

        public void setNominalPower(int nominalPower) {
            this.nominalPower = nominalPower;
        }

        public double geteToday() {
            return eToday;
        }

        public void seteToday(double eToday) {
            this.eToday = eToday;
        }

        public double geteTotal() {
            return eTotal;
        }

        public void seteTotal(double eTotal) {
            this.eTotal = eTotal;
        }

        public double getEtodayMoney() {
            return etodayMoney;
        }

        public void setEtodayMoney(double etodayMoney) {
            this.etodayMoney = etodayMoney;
        }

        public double getEtotalMoney() {
            return etotalMoney;
        }

        public void setEtotalMoney(double etotalMoney) {
            this.etotalMoney = etotalMoney;
        }

        public String getMoneyUnitText() {
            return moneyUnitText;
        }

        public void setMoneyUnitText(String moneyUnitText) {
            this.moneyUnitText = moneyUnitText;
        }

        public String getPlantImgName() {
            return plantImgName;
        }

        public void setPlantImgName(String plantImgName) {
            this.plantImgName = plantImgName;
        }

        public String getPlantAddress() {
            return plantAddress;
        }

        public void setPlantAddress(String plantAddress) {
            this.plantAddress = plantAddress;
        }

        public int getAlarmValue() {
            return alarmValue;
        }

        public void setAlarmValue(int alarmValue) {
            this.alarmValue = alarmValue;
        }

        /**
         * plantId is a String declared after the other accessors, but it is an ordinary field, set
         * and read like the rest.
         */
        private String plantId;

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }
    }

    /** The plants listed and their totals. */
    private int plantNum;
    /**
     * These are summary figures for the whole list, stored as received; they are never recomputed
     * from datas.
     */
    private double currentPac;
    private double nominalPower;
    private double eToday;
    private double eTotal;
    private double etodayMoney;
    private double etotalMoney;
    private String moneyUnitText;
    /**
     * datas stays null until setDatas is called, and getDatas returns that same list reference, so
     * any change a caller makes to the list shows up here.
     */
    private List<Plant> datas;

    /**
     * plantNum is set on its own and is not tied to the size of datas, so the two can differ.
     */
    public int getPlantNum() {
        return plantNum;
    }

    public void setPlantNum(int plantNum) {
        this.plantNum = plantNum;
    }

    public double getCurrentPac() {
        return currentPac;
    }

    public void setCurrentPac(double currentPac) {
        this.currentPac = currentPac;
    }

    public double getNominalPower() {
        return nominalPower;
    }

    public void setNominalPower(double nominalPower) {
        this.nominalPower = nominalPower;
    }

    public double geteToday() {
        return eToday;
    }

    public void seteToday(double eToday) {
        this.eToday = eToday;
    }

    public double geteTotal() {
        return eTotal;
    }

    public void seteTotal(double eTotal) {
        this.eTotal = eTotal;
    }

    public double getEtodayMoney() {
        return etodayMoney;
    }

    public void setEtodayMoney(double etodayMoney) {
        this.etodayMoney = etodayMoney;
    }

    public double getEtotalMoney() {
        return etotalMoney;
    }

    public void setEtotalMoney(double etotalMoney) {
        this.etotalMoney = etotalMoney;
    }

    public String getMoneyUnitText() {
        return moneyUnitText;
    }

    public void setMoneyUnitText(String moneyUnitText) {
        this.moneyUnitText = moneyUnitText;
    }

    public List<Plant> getDatas() {
        return datas;
    }

    public void setDatas(List<Plant> datas) {
        this.datas = datas;
    }
}
