/*
 * Holds a serial number with two double figures and a float soc, each with plain accessors.
 */
package br.com.pelretra.solar2.bean.mix;

public class MixDetailBean {
    private String serialNum;
    private double edischarge1Today;
    private double edischarge1Total;
    /**
     * soc is a float while the two discharge figures are doubles, so mixing them in arithmetic
     * widens soc to double. All three read 0 when never set.
     */
    private float soc;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public double getEdischarge1Today() {
        return edischarge1Today;
    }

    public void setEdischarge1Today(double edischarge1Today) {
        this.edischarge1Today = edischarge1Today;
    }

    public double getEdischarge1Total() {
        return edischarge1Total;
    }

    public void setEdischarge1Total(double edischarge1Total) {
        this.edischarge1Total = edischarge1Total;
    }

    public float getSoc() {
        return soc;
    }

    public void setSoc(float soc) {
        this.soc = soc;
    }
}
