/*
 * Holds three strings, serialNum, paramId and devictTypeStr, with plain accessors. All three are
 * null until set.
 */
package br.com.pelretra.solar2.bean.v2;

public class NewSetReadBean {
    private String serialNum;
    private String paramId;
    /**
     * The accessor names carry this same spelling, so renaming the field also changes the method
     * names that callers use.
     */
    private String devictTypeStr;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getDevictTypeStr() {
        return devictTypeStr;
    }

    public void setDevictTypeStr(String devictTypeStr) {
        this.devictTypeStr = devictTypeStr;
    }
}
