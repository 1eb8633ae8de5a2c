/*
 * Carries a single int type as a message object; the type reads 0 until set.
 */
package br.com.pelretra.solar2.bean.eventbus;

public class MessagePlantEventBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
