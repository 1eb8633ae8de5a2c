/*
 * Mutable title string plus an int resIdIcon, which reads 0 until set; the class adds no logic.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class OssRightListBean {
    private String title;
    private int resIdIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResIdIcon() {
        return resIdIcon;
    }

    public void setResIdIcon(int resIdIcon) {
        this.resIdIcon = resIdIcon;
    }
}
