/*
 * Holds a single string, invSn, which stays null until setInvSn is called.
 */
package br.com.pelretra.solar2.bean.tigo;

public class TigoSelectInvBean {
    private String invSn;

    public String getInvSn() {
        return invSn;
    }

    public void setInvSn(String invSn) {
        this.invSn = invSn;
    }
}
