// Stand-in for the seat-table view library (not served here): one optimiser panel of a Tigo / 
// optimiser layout: its ids, labels and the inverter and string it belongs to, plus the
// selection and configuration flags the screens keep on it. Filled from JSON by Gson, so the
// JSON keys are these field names.
package com.qfdqc.views.seattable;

public class PanelBean {

    private String label;
    private String optimezerId;
    private String panel_id;
    private String panelId;
    private String inverterSn;
    private String deviceSn;
    private String string_label;
    private int comAddr;
    private int optimizerType;
    private boolean click;
    private boolean config;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOptimezerId() {
        return optimezerId;
    }

    public void setOptimezerId(String optimezerId) {
        this.optimezerId = optimezerId;
    }

    public String getPanel_id() {
        return panel_id;
    }

    public void setPanel_id(String panel_id) {
        this.panel_id = panel_id;
    }

    public String getPanelId() {
        return panelId;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public String getInverterSn() {
        return inverterSn;
    }

    public void setInverterSn(String inverterSn) {
        this.inverterSn = inverterSn;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getString_label() {
        return string_label;
    }

    public void setString_label(String string_label) {
        this.string_label = string_label;
    }

    public int getComAddr() {
        return comAddr;
    }

    public void setComAddr(int comAddr) {
        this.comAddr = comAddr;
    }

    public int getOptimizerType() {
        return optimizerType;
    }

    public void setOptimizerType(int optimizerType) {
        this.optimizerType = optimizerType;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isConfig() {
        return config;
    }

    public void setConfig(boolean config) {
        this.config = config;
    }
}
