/*
 * Holds one selectable entry: a title, a value string, and a select flag that stays false until
 * setSelect changes it.
 */
package br.com.pelretra.solar2.bean.max;

public class MaxCheckOneKeyRSTBean {
    private String title;
    private String value;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
