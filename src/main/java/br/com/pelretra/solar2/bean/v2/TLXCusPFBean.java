/*
 * Plain holder of three strings, a title and two power values, each kept exactly as set and handed
 * back by its getter.
 */
package br.com.pelretra.solar2.bean.v2;

public class TLXCusPFBean {
    private String title;
    /**
     * Text, not a number, so no format or range is checked here.
     */
    private String powerPer;
    private String powerPoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPowerPer() {
        return powerPer;
    }

    public void setPowerPer(String powerPer) {
        this.powerPer = powerPer;
    }

    public String getPowerPoint() {
        return powerPoint;
    }

    public void setPowerPoint(String powerPoint) {
        this.powerPoint = powerPoint;
    }
}
