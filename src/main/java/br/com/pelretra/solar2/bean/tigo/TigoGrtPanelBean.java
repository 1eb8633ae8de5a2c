/*
 * Pairs a panelTitle string with an int panelNum. The title is null and the number is 0 until they
 * are set.
 */
package br.com.pelretra.solar2.bean.tigo;

public class TigoGrtPanelBean {
    private String panelTitle;
    private int panelNum;

    public String getPanelTitle() {
        return panelTitle;
    }

    public void setPanelTitle(String panelTitle) {
        this.panelTitle = panelTitle;
    }

    public int getPanelNum() {
        return panelNum;
    }

    public void setPanelNum(int panelNum) {
        this.panelNum = panelNum;
    }
}
