/*
 * Holds one record of two strings, an int, a double and a boolean check flag, all with plain
 * accessors and no validation.
 */
package br.com.pelretra.solar2.bean.flow;

public class FlowMainBean {
    private String datalogSn;
    private String productDate;
    /**
     * simRenewFee is an int and flowPrice a double, so the numeric fields read 0 until set while
     * the String fields read null.
     */
    private int simRenewFee;
    private double flowPrice;
    /**
     * check defaults to false and changes only through setCheck. isCheck follows the JavaBeans
     * naming for booleans.
     */
    private boolean check;

    public String getDatalogSn() {
        return datalogSn;
    }

    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public int getSimRenewFee() {
        return simRenewFee;
    }

    public void setSimRenewFee(int simRenewFee) {
        this.simRenewFee = simRenewFee;
    }

    public double getFlowPrice() {
        return flowPrice;
    }

    public void setFlowPrice(double flowPrice) {
        this.flowPrice = flowPrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
