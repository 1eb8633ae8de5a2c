/*
 * Plain holder of an int position and three strings; each setter stores its value unchanged, null
 * included, and the matching getter returns it.
 */
package br.com.pelretra.solar2.bean.v2;

public class StorageChangeBean {
    /**
     * A primitive int, so it reads 0 until it is set, while the three strings read null.
     */
    private int prePos;
    private String devType;
    private String sn;
    private String alias;

    public int getPrePos() {
        return prePos;
    }

    public void setPrePos(int prePos) {
        this.prePos = prePos;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
