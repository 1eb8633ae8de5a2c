/*
 * Mutable triple of title, sortType and colNum, with no logic. Both ints read 0 until set, so an
 * unset sortType looks the same as an explicit 0.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class OssSortBean {
    private String title;
    private int sortType;
    private int colNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }
}
