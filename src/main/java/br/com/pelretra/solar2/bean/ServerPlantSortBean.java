/*
 * Describes one sort choice as a display text plus two ints, order and type; both ints read 0
 * until they are set.
 */
package br.com.pelretra.solar2.bean;

public class ServerPlantSortBean {
    private String text;
    private int order;
    private int type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
