/*
 * Carries one storage device row as plain text (alias, owning user, plant name, datalog_sn and
 * status), each reached through a matching getter and setter pair with no checks.
 */
package br.com.pelretra.solar2.bean;

public class OssJkDeviceStorBean {
    private String alias;
    private String userName;
    private String plantName;
    /**
     * The field keeps its underscore, so its accessors are named getDatalog_sn and setDatalog_sn,
     * and callers must use that exact spelling.
     */
    private String datalog_sn;
    private String status;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getDatalog_sn() {
        return datalog_sn;
    }

    public void setDatalog_sn(String datalog_sn) {
        this.datalog_sn = datalog_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
