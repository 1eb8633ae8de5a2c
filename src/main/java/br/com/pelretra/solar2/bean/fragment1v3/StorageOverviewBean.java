/*
 * Holds one overview entry, an int colorId with a title and a content string, all with plain
 * accessors.
 */
package br.com.pelretra.solar2.bean.fragment1v3;

public class StorageOverviewBean {
    /**
     * colorId is an int and reads 0 when never set.
     */
    private int colorId;
    private String title;
    private String content;

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
