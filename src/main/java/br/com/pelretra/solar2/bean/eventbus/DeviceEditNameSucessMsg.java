/*
 * Carries one name string as a message object; the name is set at construction and can be replaced
 * through its setter.
 */
package br.com.pelretra.solar2.bean.eventbus;

public class DeviceEditNameSucessMsg {
    private String name;

    public DeviceEditNameSucessMsg(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
