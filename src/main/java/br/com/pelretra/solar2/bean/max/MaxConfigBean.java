/*
 * Holds a single title string with a getter and setter.
 */
package br.com.pelretra.solar2.bean.max;

public class MaxConfigBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
