/*
 * Model for the home page: a list of HomeDevice entries, a Tuya flag, and daily and monthly
 * electricity and cost totals that start at 0.0. HomeDevice is an inner class that holds each
 * device's type, on/off status and consumption.
 */
package br.com.pelretra.solar2.bean.smarthome;

import java.util.List;

/**
 * 我的家页面类
 *
 */
public class HomeBean {

    /**
     * The list stays null until setdData is called.
     */
    private List<HomeDevice> dData;

    private boolean isTuya;

    private double costMon = 0.0;
    private double eleDay = 0.0;
    private double costDay = 0.0;
    private double eleMon = 0.0;


    public double getCostDay() {
        return costDay;
    }

    public void setCostDay(double costDay) {
        this.costDay = costDay;
    }

    public double getCostMon() {
        return costMon;
    }

    public void setCostMon(double costMon) {
        this.costMon = costMon;
    }

    public double getEleDay() {
        return eleDay;
    }

    public void setEleDay(double eleDay) {
        this.eleDay = eleDay;
    }

    public double getEleMon() {
        return eleMon;
    }

    public void setEleMon(double eleMon) {
        this.eleMon = eleMon;
    }

    public boolean isTuya() {
        return isTuya;
    }

    public void setTuya(boolean tuya) {
        isTuya = tuya;
    }

    public List<HomeDevice> getdData() {
        return dData;
    }

    public void setdData(List<HomeDevice> dData) {
        this.dData = dData;
    }

    /**
     * Non-static inner class, so each HomeDevice needs an enclosing HomeBean, for example home.new
     * HomeDevice().
     */
    public class HomeDevice {
        private double ele = 0.0;

        /**
         * Read through isStatus() and false until set.
         */
        private boolean status;

        private String devType;

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public double getEle() {
            return ele;
        }

        public void setEle(double ele) {
            this.ele = ele;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }


}
