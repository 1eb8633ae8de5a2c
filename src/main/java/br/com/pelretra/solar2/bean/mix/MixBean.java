/*
 * Holds dataLogSn, two version strings, a model text and an int deviceType, each with plain
 * accessors and no validation.
 */
package br.com.pelretra.solar2.bean.mix;

public class MixBean {
    private String dataLogSn;
    private String innerVersion;
    private String fwVersion;
    private String modelText;
    /**
     * deviceType is an int and reads 0 when never set, so 0 cannot be told apart from an unset
     * value. The versions and model stay as the text given.
     */
    private int deviceType;

    public String getDataLogSn() {
        return dataLogSn;
    }

    public void setDataLogSn(String dataLogSn) {
        this.dataLogSn = dataLogSn;
    }

    public String getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(String innerVersion) {
        this.innerVersion = innerVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getModelText() {
        return modelText;
    }

    public void setModelText(String modelText) {
        this.modelText = modelText;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
