/*
 * Carries one device id as a message object; the id is given at construction and can be replaced
 * through its setter.
 */
package br.com.pelretra.solar2.bean.eventbus;

public class DeleteDiviceMsg {
    private String deviceId;

    public DeleteDiviceMsg(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
