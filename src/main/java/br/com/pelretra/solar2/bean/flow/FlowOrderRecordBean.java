/*
 * Holds one order record as eighteen properties with plain getters and setters: identifiers, an
 * amount, status codes, invoice and delivery details, and a remark. No method validates or
 * converts values. When a value is absent, int fields read 0 and String fields read null.
 */
package br.com.pelretra.solar2.bean.flow;

public class FlowOrderRecordBean {
    /**
     * Field and accessor names are kept exactly as spelled, including expressDeliveryComany. Any
     * mapping by property name depends on these exact spellings.
     */
    private String welbedexOrderId;
    /**
     * status, billingStatus and pay_type are bare ints. Nothing here defines which numbers are
     * valid, so each value's meaning is set wherever it is read.
     */
    private int status;
    /**
     * money is a double, so an amount like 0.1 + 0.2 is stored as 0.30000000000000004. Code that
     * sums or compares amounts must round before display or equality checks.
     */
    private double money;
    /**
     * gmt_create is a String, not a date type, so sorting or comparing records by it needs parsing
     * first. Lexical order matches time order only when every value uses the same fixed-width
     * format.
     */
    private String gmt_create;
    private String datalogSn;
    /**
     * year is an int and reads 0 when never set.
     */
    private int year;
    private String username;
    private String invoiceName;
    private String invoiceNum;
    private int billingStatus;
    private String expressDeliveryComany;
    private String expressDeliveryId;
    private String recipients;
    private String invoicePhone;
    private String invoiceAddr;
    private String remark;
    /**
     * failureDatalog is plain text; nothing here splits or interprets it.
     */
    private String failureDatalog;
    private int pay_type;

    public String getWelbedexOrderId() {
        return welbedexOrderId;
    }

    public void setWelbedexOrderId(String welbedexOrderId) {
        this.welbedexOrderId = welbedexOrderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public int getBillingStatus() {
        return billingStatus;
    }

    public void setBillingStatus(int billingStatus) {
        this.billingStatus = billingStatus;
    }

    public String getExpressDeliveryComany() {
        return expressDeliveryComany;
    }

    public void setExpressDeliveryComany(String expressDeliveryComany) {
        this.expressDeliveryComany = expressDeliveryComany;
    }

    public String getExpressDeliveryId() {
        return expressDeliveryId;
    }

    public void setExpressDeliveryId(String expressDeliveryId) {
        this.expressDeliveryId = expressDeliveryId;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getInvoicePhone() {
        return invoicePhone;
    }

    public void setInvoicePhone(String invoicePhone) {
        this.invoicePhone = invoicePhone;
    }

    public String getInvoiceAddr() {
        return invoiceAddr;
    }

    public void setInvoiceAddr(String invoiceAddr) {
        this.invoiceAddr = invoiceAddr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFailureDatalog() {
        return failureDatalog;
    }

    public void setFailureDatalog(String failureDatalog) {
        this.failureDatalog = failureDatalog;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
