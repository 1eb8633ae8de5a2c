/*
 * Holds a position, a title, a boolean flag and a type string with plain accessors; pos is 0 and
 * flag false until set, and nothing here keeps pos in step with any list index.
 */
package br.com.pelretra.solar2.bean;

public class NewSetTypeBeanV1 {
    private int pos;
    private String title;
    private boolean flag;
    private String type;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
