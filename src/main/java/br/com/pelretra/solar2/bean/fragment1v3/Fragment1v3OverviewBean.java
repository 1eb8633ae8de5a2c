/*
 * Gathers several overview values into one object. It holds text strings for several figures, an
 * int alarmValue, a nested PlantInfoBean, a nested WeatherMapBean, and a list of event messages
 * typed by OVUserCenterDataBean. Each property has a plain getter and setter. The nested objects
 * and the list are stored and returned by reference, so changes made through a returned object or
 * list show up in this bean. Unset object and list fields read null, which readers must handle
 * before iterating or dereferencing.
 */
package br.com.pelretra.solar2.bean.fragment1v3;

import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;
import java.util.List;

public class Fragment1v3OverviewBean {
    private String formulaCo2Str;
    private String formulaCoalStr;
    private String treeStr;
    /**
     * alarmValue is the only numeric field here and reads 0 when never set; the other values are
     * Strings that read null.
     */
    private int alarmValue;
    private String powerValue;
    private String todayValue;
    private String monthValue;
    private String totalValue;
    private String nominalPowerStr;
    private PlantInfoBean plantBean;
    private WeatherMapBean weatherMap;
    /**
     * The list element type is the nested EventMessBeanListBean of OVUserCenterDataBean, so this
     * bean depends on that class. getEventMessBeanList returns the stored list itself, not a copy.
     */
    private List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList;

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

    public String getNominalPowerStr() {
        return nominalPowerStr;
    }

    public void setNominalPowerStr(String nominalPowerStr) {
        this.nominalPowerStr = nominalPowerStr;
    }

    public PlantInfoBean getPlantBean() {
        return plantBean;
    }

    public void setPlantBean(PlantInfoBean plantBean) {
        this.plantBean = plantBean;
    }

    public WeatherMapBean getWeatherMap() {
        return weatherMap;
    }

    public void setWeatherMap(WeatherMapBean weatherMap) {
        this.weatherMap = weatherMap;
    }

    public List<OVUserCenterDataBean.EventMessBeanListBean> getEventMessBeanList() {
        return eventMessBeanList;
    }

    public void setEventMessBeanList(List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList) {
        this.eventMessBeanList = eventMessBeanList;
    }

    /**
     * WeatherMapBean is a static nested class, so it can be created without an outer instance. It
     * holds a success flag and three Strings, each with plain accessors.
     */
    public static class WeatherMapBean {
        /**
         * success defaults to false, so an instance never marked otherwise reports isSuccess as
         * false.
         */
        private boolean success;
        private String cond_code;
        private String cond_txt;
        /**
         * tmp is text, not a number, and needs parsing before any arithmetic or comparison.
         */
        private String tmp;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getCond_code() {
            return cond_code;
        }

        public void setCond_code(String cond_code) {
            this.cond_code = cond_code;
        }

        public String getCond_txt() {
            return cond_txt;
        }

        public void setCond_txt(String cond_txt) {
            this.cond_txt = cond_txt;
        }

        public String getTmp() {
            return tmp;
        }

        public void setTmp(String tmp) {
            this.tmp = tmp;
        }
    }
}
