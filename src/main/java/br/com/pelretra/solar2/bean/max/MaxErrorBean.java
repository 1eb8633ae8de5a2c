package br.com.pelretra.solar2.bean.max;

public class MaxErrorBean {
    private int errCode;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
