/*
 * Holds title, color, content and unit strings, filled through one of two constructors and
 * changeable through setters.
 */
package br.com.pelretra.solar2.bean.mix;

public class HtmlBean {
    private String title;
    private String color;
    private String content;
    private String unit;

    public HtmlBean(String title, String color, String content, String unit) {
        this.title = title;
        this.color = color;
        this.content = content;
        this.unit = unit;
    }

    /**
     * This shorter constructor sets only color and content, leaving title and unit null. Callers
     * using it must not assume a title or unit is present.
     */
    public HtmlBean(String color, String content) {
        this.color = color;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
