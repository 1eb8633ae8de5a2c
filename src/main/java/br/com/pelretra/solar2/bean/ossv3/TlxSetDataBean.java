/*
 * Holds a flat set of values: two ints (exportLimit and pvPfCmdMemoryState), two Strings
 * (exportLimitPowerRateStr and activeRate), and eight Strings in four numbered pairs, tlx_pflinep1
 * through tlx_pflinep4, each with an _lp and a _pf member. It has no logic, validation or
 * conversion.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class TlxSetDataBean {
    private int exportLimit;
    /**
     * These values are Strings, so a caller must parse them; "5.0" and "5" are numerically equal
     * but differ as strings.
     */
    private String exportLimitPowerRateStr;
    private String activeRate;
    /**
     * This int reads 0 when never set, which looks the same as an explicit 0.
     */
    private int pvPfCmdMemoryState;
    /**
     * The four pairs are separate fields rather than an array, so code that walks them must call
     * each of the eight accessors by name, such as getTlx_pflinep1_lp. Adding a fifth pair needs
     * two new fields and four accessors.
     */
    private String tlx_pflinep1_lp;
    private String tlx_pflinep1_pf;
    private String tlx_pflinep2_lp;
    private String tlx_pflinep2_pf;
    private String tlx_pflinep3_lp;
    private String tlx_pflinep3_pf;
    private String tlx_pflinep4_lp;
    private String tlx_pflinep4_pf;

    public int getExportLimit() {
        return exportLimit;
    }

    public void setExportLimit(int exportLimit) {
        this.exportLimit = exportLimit;
    }

    public String getExportLimitPowerRateStr() {
        return exportLimitPowerRateStr;
    }

    public void setExportLimitPowerRateStr(String exportLimitPowerRateStr) {
        this.exportLimitPowerRateStr = exportLimitPowerRateStr;
    }

    public String getActiveRate() {
        return activeRate;
    }

    public void setActiveRate(String activeRate) {
        this.activeRate = activeRate;
    }

    public int getPvPfCmdMemoryState() {
        return pvPfCmdMemoryState;
    }

    public void setPvPfCmdMemoryState(int pvPfCmdMemoryState) {
        this.pvPfCmdMemoryState = pvPfCmdMemoryState;
    }

    public String getTlx_pflinep1_lp() {
        return tlx_pflinep1_lp;
    }

    public void setTlx_pflinep1_lp(String tlx_pflinep1_lp) {
        this.tlx_pflinep1_lp = tlx_pflinep1_lp;
    }

    public String getTlx_pflinep1_pf() {
        return tlx_pflinep1_pf;
    }

    public void setTlx_pflinep1_pf(String tlx_pflinep1_pf) {
        this.tlx_pflinep1_pf = tlx_pflinep1_pf;
    }

    public String getTlx_pflinep2_lp() {
        return tlx_pflinep2_lp;
    }

    public void setTlx_pflinep2_lp(String tlx_pflinep2_lp) {
        this.tlx_pflinep2_lp = tlx_pflinep2_lp;
    }

    public String getTlx_pflinep2_pf() {
        return tlx_pflinep2_pf;
    }

    public void setTlx_pflinep2_pf(String tlx_pflinep2_pf) {
        this.tlx_pflinep2_pf = tlx_pflinep2_pf;
    }

    public String getTlx_pflinep3_lp() {
        return tlx_pflinep3_lp;
    }

    public void setTlx_pflinep3_lp(String tlx_pflinep3_lp) {
        this.tlx_pflinep3_lp = tlx_pflinep3_lp;
    }

    public String getTlx_pflinep3_pf() {
        return tlx_pflinep3_pf;
    }

    public void setTlx_pflinep3_pf(String tlx_pflinep3_pf) {
        this.tlx_pflinep3_pf = tlx_pflinep3_pf;
    }

    public String getTlx_pflinep4_lp() {
        return tlx_pflinep4_lp;
    }

    public void setTlx_pflinep4_lp(String tlx_pflinep4_lp) {
        this.tlx_pflinep4_lp = tlx_pflinep4_lp;
    }

    public String getTlx_pflinep4_pf() {
        return tlx_pflinep4_pf;
    }

    public void setTlx_pflinep4_pf(String tlx_pflinep4_pf) {
        this.tlx_pflinep4_pf = tlx_pflinep4_pf;
    }
}
