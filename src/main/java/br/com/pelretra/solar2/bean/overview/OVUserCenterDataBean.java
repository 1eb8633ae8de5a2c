/*
 * Carries one set of summary values plus a list of event entries. Most figures are Strings, such
 * as monthProfitStr, todayValue, powerValue and formulaCo2Str, so they need parsing before
 * arithmetic; only plantNumber and alarmValue are ints. The nested EventMessBeanListBean describes
 * one event with device, code, text, time and plant location fields, all Strings. Every class here
 * is a plain getter/setter holder with no derived values, so nothing keeps, say, monthValue at or
 * below totalValue.
 */
package br.com.pelretra.solar2.bean.overview;

import java.util.List;

public class OVUserCenterDataBean {
    /**
     * The Str suffix does not separate text from numbers: todayValue, monthValue, totalValue and
     * powerValue are Strings too.
     */
    private String monthProfitStr;
    private String totalProfitStr;
    private String todayValue;
    private String monthValue;
    private String totalValue;
    /**
     * plantNumber and alarmValue read 0 when unset, which looks the same as a real zero.
     */
    private int plantNumber;
    private int alarmValue;
    private String powerValue;
    private String nominalPowerStr;
    private String formulaCo2Str;
    private String formulaCoalStr;
    private String treeStr;
    /**
     * The list is stored by reference and may be null, so code that shows events should treat null
     * and empty alike.
     */
    private List<EventMessBeanListBean> eventMessBeanList;

    public String getMonthProfitStr() {
        return monthProfitStr;
    }

    public void setMonthProfitStr(String monthProfitStr) {
        this.monthProfitStr = monthProfitStr;
    }

    public String getTotalProfitStr() {
        return totalProfitStr;
    }

    public void setTotalProfitStr(String totalProfitStr) {
        this.totalProfitStr = totalProfitStr;
    }

    public String getTodayValue() {
        return todayValue;
    }

    public void setTodayValue(String todayValue) {
        this.todayValue = todayValue;
    }

    public String getMonthValue() {
        return monthValue;
    }

    public void setMonthValue(String monthValue) {
        this.monthValue = monthValue;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public int getPlantNumber() {
        return plantNumber;
    }

    public void setPlantNumber(int plantNumber) {
        this.plantNumber = plantNumber;
    }

    public int getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(int alarmValue) {
        this.alarmValue = alarmValue;
    }

    public String getPowerValue() {
        return powerValue;
    }

    public void setPowerValue(String powerValue) {
        this.powerValue = powerValue;
    }

    public String getNominalPowerStr() {
        return nominalPowerStr;
    }

    public void setNominalPowerStr(String nominalPowerStr) {
        this.nominalPowerStr = nominalPowerStr;
    }

    public String getFormulaCo2Str() {
        return formulaCo2Str;
    }

    public void setFormulaCo2Str(String formulaCo2Str) {
        this.formulaCo2Str = formulaCo2Str;
    }

    public String getFormulaCoalStr() {
        return formulaCoalStr;
    }

    public void setFormulaCoalStr(String formulaCoalStr) {
        this.formulaCoalStr = formulaCoalStr;
    }

    public String getTreeStr() {
        return treeStr;
    }

    public void setTreeStr(String treeStr) {
        this.treeStr = treeStr;
    }

    public List<EventMessBeanListBean> getEventMessBeanList() {
        return eventMessBeanList;
    }

    public void setEventMessBeanList(List<EventMessBeanListBean> eventMessBeanList) {
        this.eventMessBeanList = eventMessBeanList;
    }

    /**
     * One event entry, with every field a String. Ordering events by occurTime as text works only
     * for a sortable layout; for example, "9:05" sorts after "10:00" because '9' is greater than
     * '1'.
     */
    public static class EventMessBeanListBean {
        private String deviceAlias;
        private String deviceType;
        private String deviceSerialNum;
        /**
         * eventCode is text, so codes such as "01" and "1" compare as different.
         */
        private String eventCode;
        private String description;
        private String event;
        private String solution;
        private String occurTime;
        private String plantName;
        private String country;
        private String city;
        /**
         * plantAddress sits beside separate country and city fields, and nothing here keeps the
         * three consistent.
         */
        private String plantAddress;
        /**
         * The coordinates are Strings whose accessors keep the underscore (getPlant_lat,
         * getPlant_lng), so parse them before numeric use and expect null when unset.
         */
        private String plant_lat;
        private String plant_lng;

        public String getDeviceAlias() {
            return deviceAlias;
        }

        public void setDeviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceSerialNum() {
            return deviceSerialNum;
        }

        public void setDeviceSerialNum(String deviceSerialNum) {
            this.deviceSerialNum = deviceSerialNum;
        }

        public String getEventCode() {
            return eventCode;
        }

        public void setEventCode(String eventCode) {
            this.eventCode = eventCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public String getOccurTime() {
            return occurTime;
        }

        public void setOccurTime(String occurTime) {
            this.occurTime = occurTime;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPlantAddress() {
            return plantAddress;
        }

        public void setPlantAddress(String plantAddress) {
            this.plantAddress = plantAddress;
        }

        public String getPlant_lat() {
            return plant_lat;
        }

        public void setPlant_lat(String plant_lat) {
            this.plant_lat = plant_lat;
        }

        public String getPlant_lng() {
            return plant_lng;
        }

        public void setPlant_lng(String plant_lng) {
            this.plant_lng = plant_lng;
        }
    }
}
