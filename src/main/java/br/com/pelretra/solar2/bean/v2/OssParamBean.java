/*
 * Pairs a title and an int number with a select flag. The flag is false and the number is 0 until
 * set, and nothing in this class limits how many items are selected.
 */
package br.com.pelretra.solar2.bean.v2;

public class OssParamBean {
    private String title;
    private int number;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
