/*
 * Holds one name and value pair, name1 and value1, with an int type, each with a plain getter and
 * setter; nothing here formats or validates the value.
 */
package br.com.pelretra.solar2.bean;

public class OssDeviceDeticalBean {
    private int type;
    private String name1;
    private String value1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }
}
