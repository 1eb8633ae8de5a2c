/*
 * Holds one question entry with its type, title, application time, customer name, remarks,
 * address, status, service provider name and id, all through plain getters and setters.
 */
package br.com.pelretra.solar2.bean;

public class OssGDQuestionListBean {
    private int type;
    private String title;
    /**
     * applicationTime is a string, so it is kept exactly as received and is not parsed or compared
     * as a date here.
     */
    private String applicationTime;
    private String customerName;
    private String remarks;
    private String address;
    /**
     * type and status are bare ints with no constants or checks here; both are 0 until set, so 0
     * cannot be told apart from a missing value.
     */
    private int status;
    private String authorizedServiceProviderName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAuthorizedServiceProviderName() {
        return authorizedServiceProviderName;
    }

    public void setAuthorizedServiceProviderName(String authorizedServiceProviderName) {
        this.authorizedServiceProviderName = authorizedServiceProviderName;
    }

    /**
     * id is declared after the accessors, but field order has no effect on access; it is 0 until
     * set.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
