/*
 * Plain holder of an int, a time-period string and two enable flags, each stored and returned
 * unchanged by its setter and getter.
 */
package br.com.pelretra.solar2.bean.v2;

public class TLXHChargePriorityBean {
    /**
     * Primitive, so it reads 0 before it is set.
     */
    private int timeNum;
    private String timePeriod;
    /**
     * The flags are strings, not booleans, so any text, null included, is accepted.
     */
    private String isEnableA;
    private String isEnableB;

    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public String getIsEnableA() {
        return isEnableA;
    }

    public void setIsEnableA(String isEnableA) {
        this.isEnableA = isEnableA;
    }

    public String getIsEnableB() {
        return isEnableB;
    }

    public void setIsEnableB(String isEnableB) {
        this.isEnableB = isEnableB;
    }
}
