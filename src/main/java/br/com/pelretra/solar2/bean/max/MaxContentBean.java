/*
 * Pairs a text string with an int status. status reads 0 when never set, and nothing restricts its
 * range.
 */
package br.com.pelretra.solar2.bean.max;

public class MaxContentBean {
    private String text;
    private int status;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
