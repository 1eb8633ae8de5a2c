/*
 * Holds a summary for one device: today's and total revenue, each as a string with a companion
 * text string, and today's and total discharge energy. It also holds a state-of-charge and status
 * pair for each of bdc1 and bdc2, an overall status and a lost flag. It has only fields with
 * getters and setters, so every value is whatever the filling code puts in.
 */
package br.com.pelretra.solar2.bean.v2;

public class TLXHInfoBean {

    /**
     * Revenue amounts are kept as strings rather than numbers, so any arithmetic or sorting needs
     * parsing first, and an unset value reads as null.
     */
    private String todayRevenue;
    private String todayRevenuetext;
    private String totalRevenue;
    private String totalRevenuetext;
    private double edischargeTotal;
    private double edischargeToday;
    /**
     * Unset numeric fields read as 0 or 0.0, which cannot be told apart from a real zero reading.
     */
    private float bdc1Soc;
    private float bdc2Soc;
    private int bdc1Status;
    private int bdc2Status;

    /**
     * The overall status is a bare int with no named values in this class, so its meaning rests on
     * whatever code sets it.
     */
    private int status;
    private boolean lost;

    public int getBdc1Status() {
        return bdc1Status;
    }

    public void setBdc1Status(int bdc1Status) {
        this.bdc1Status = bdc1Status;
    }

    public int getBdc2Status() {
        return bdc2Status;
    }

    public void setBdc2Status(int bdc2Status) {
        this.bdc2Status = bdc2Status;
    }

    public float getBdc1Soc() {
        return bdc1Soc;
    }

    public void setBdc1Soc(float bdc1Soc) {
        this.bdc1Soc = bdc1Soc;
    }

    public String getTotalRevenuetext() {
        return totalRevenuetext;
    }

    public void setTotalRevenuetext(String totalRevenuetext) {
        this.totalRevenuetext = totalRevenuetext;
    }

    public double getEdischargeTotal() {
        return edischargeTotal;
    }

    public void setEdischargeTotal(double edischargeTotal) {
        this.edischargeTotal = edischargeTotal;
    }

    public String getTodayRevenue() {
        return todayRevenue;
    }

    public void setTodayRevenue(String todayRevenue) {
        this.todayRevenue = todayRevenue;
    }

    public String getTodayRevenuetext() {
        return todayRevenuetext;
    }

    public void setTodayRevenuetext(String todayRevenuetext) {
        this.todayRevenuetext = todayRevenuetext;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public float getBdc2Soc() {
        return bdc2Soc;
    }

    public void setBdc2Soc(float bdc2Soc) {
        this.bdc2Soc = bdc2Soc;
    }

    public double getEdischargeToday() {
        return edischargeToday;
    }

    public void setEdischargeToday(double edischargeToday) {
        this.edischargeToday = edischargeToday;
    }

    public boolean isLost() {
        return lost;
    }

    public void setLost(boolean lost) {
        this.lost = lost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
