/*
 * Models a device listing as a three-level tree. The outer bean holds a list of Pager objects, and
 * each Pager carries an int server id, a list of Data rows and one Nums block of counters. Data
 * describes a single device entirely through String fields, so consumers must parse values before
 * doing arithmetic. Nums holds int counters that default to 0 when never set. Nothing here checks
 * that the Nums figures agree with the size of datas or that server ids are unique, because every
 * class is a plain getter/setter holder.
 */
package br.com.pelretra.solar2.bean.ossv3;

import java.util.List;

/**
 * The installer's device list: one pager per server, each with its page of devices (datas) and
 * the counts of every status (nums).
 */
public class OssDeviceManagerBean {
    /**
     * Null until set, so code that iterates pagers must handle null as well as an empty list.
     */
    private List<Pager> pagers;

    public List<Pager> getPagers() {
        return pagers;
    }

    public void setPagers(List<Pager> pagers) {
        this.pagers = pagers;
    }

    /**
     * serverId reads 0 if never set, so a missing id looks the same as an id of 0.
     */
    public static class Pager {
        private int serverId;
        /**
         * The list is stored by reference, not copied, and rows stay in the order the list holds
         * them.
         */
        private List<Data> datas;
        /**
         * These counters belong to this pager only, and they can be null even when datas is not.
         */
        private Nums nums;

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }

        public List<Data> getDatas() {
            return datas;
        }

        public void setDatas(List<Data> datas) {
            this.datas = datas;
        }

        public Nums getNums() {
            return nums;
        }

        public void setNums(Nums nums) {
            this.nums = nums;
        }

        /**
         * Every field of a row is a String, including nominal_power, pac, etoday, etotal, charge
         * and discharge, so they must be parsed before any sum or numeric sort. Compared as text,
         * "10" sorts before "9" because '1' precedes '9'.
         */
        public static class Data {
            private String deviceSn;
            /**
             * deviceType is a String here, while OssDeviceList3MainBean and OssJKDeviceSearchBean
             * keep a device type as an int, so moving a value between them needs parsing.
             */
            private String deviceType;
            private String type;
            private String status;
            private String alias;
            /**
             * Because the field name starts with a lowercase i, its accessors are getiCode and
             * setiCode rather than getICode and setICode.
             */
            private String iCode;
            private String plantName;
            private String accountName;
            private String cityText;
            /**
             * The underscore carries into the accessor names getDatalog_sn and setDatalog_sn,
             * unlike the camelCase fields around it.
             */
            private String datalog_sn;
            /**
             * time is kept as text with no format fixed in this class, so any parsing depends on
             * whatever filled it.
             */
            private String time;
            private String nominal_power;
            private String pac;
            private String etoday;
            private String etotal;
            private String charge;
            private String discharge;

            public String getDeviceSn() {
                return deviceSn;
            }

            public void setDeviceSn(String deviceSn) {
                this.deviceSn = deviceSn;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getiCode() {
                return iCode;
            }

            public void setiCode(String iCode) {
                this.iCode = iCode;
            }

            public String getPlantName() {
                return plantName;
            }

            public void setPlantName(String plantName) {
                this.plantName = plantName;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getCityText() {
                return cityText;
            }

            public void setCityText(String cityText) {
                this.cityText = cityText;
            }

            public String getDatalog_sn() {
                return datalog_sn;
            }

            public void setDatalog_sn(String datalog_sn) {
                this.datalog_sn = datalog_sn;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getNominal_power() {
                return nominal_power;
            }

            public void setNominal_power(String nominal_power) {
                this.nominal_power = nominal_power;
            }

            public String getPac() {
                return pac;
            }

            public void setPac(String pac) {
                this.pac = pac;
            }

            public String getEtoday() {
                return etoday;
            }

            public void setEtoday(String etoday) {
                this.etoday = etoday;
            }

            public String getEtotal() {
                return etotal;
            }

            public void setEtotal(String etotal) {
                this.etotal = etotal;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getDischarge() {
                return discharge;
            }

            public void setDischarge(String discharge) {
                this.discharge = discharge;
            }
        }

        /**
         * Counters are ints that read 0 until set, and none is derived from another. For example,
         * onlineNum 3 + lostNum 1 + faultNum 1 gives 5, but nothing forces totalNum to be 5.
         */
        public static class Nums {
            private int totalNum;
            private int onlineNum;
            private int lostNum;
            private int faultNum;
            private int waitNum;
            /**
             * selfCheck lacks the Num suffix its siblings have, so its accessors are getSelfCheck
             * and setSelfCheck.
             */
            private int selfCheck;
            private int chargeNum;
            private int dischargeNum;

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getOnlineNum() {
                return onlineNum;
            }

            public void setOnlineNum(int onlineNum) {
                this.onlineNum = onlineNum;
            }

            public int getLostNum() {
                return lostNum;
            }

            public void setLostNum(int lostNum) {
                this.lostNum = lostNum;
            }

            public int getFaultNum() {
                return faultNum;
            }

            public void setFaultNum(int faultNum) {
                this.faultNum = faultNum;
            }

            public int getWaitNum() {
                return waitNum;
            }

            public void setWaitNum(int waitNum) {
                this.waitNum = waitNum;
            }

            public int getSelfCheck() {
                return selfCheck;
            }

            public void setSelfCheck(int selfCheck) {
                this.selfCheck = selfCheck;
            }

            public int getChargeNum() {
                return chargeNum;
            }

            public void setChargeNum(int chargeNum) {
                this.chargeNum = chargeNum;
            }

            public int getDischargeNum() {
                return dischargeNum;
            }

            public void setDischargeNum(int dischargeNum) {
                this.dischargeNum = dischargeNum;
            }
        }
    }
}
