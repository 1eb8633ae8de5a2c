/*
 * Holds one snapshot of storage-device readings as sixteen String properties, each with a plain
 * getter and setter and no validation, conversion or derived value. Nothing links the fields to
 * one another. A caller fills whichever fields it has, and readers get null for any field that was
 * never set.
 */
package br.com.pelretra.solar2.bean;

public class StorageStatusBean {
    /**
     * Every reading is kept as text, even the power and capacity values. Code that does arithmetic
     * or comparisons on them must parse each one first and handle null or non-numeric strings
     * itself.
     */
    private String deviceType;
    private String ppv1;
    private String ppv2;
    private String pCharge;
    private String pDisCharge;
    private String pacToGrid;
    private String pacToUser;
    private String pacCharge;
    private String userLoad;
    private String capacity;
    private String status;
    private String batPower;
    private String panelPower;
    private String gridPower;
    private String activePower;
    private String apparentPower;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPpv1() {
        return ppv1;
    }

    public void setPpv1(String ppv1) {
        this.ppv1 = ppv1;
    }

    public String getPpv2() {
        return ppv2;
    }

    public void setPpv2(String ppv2) {
        this.ppv2 = ppv2;
    }

    /**
     * The accessor names keep a lowercase letter after get and set (getpCharge, setpDisCharge).
     * Code or tools that map properties by name must use these exact spellings.
     */
    public String getpCharge() {
        return pCharge;
    }

    public void setpCharge(String pCharge) {
        this.pCharge = pCharge;
    }

    public String getpDisCharge() {
        return pDisCharge;
    }

    public void setpDisCharge(String pDisCharge) {
        this.pDisCharge = pDisCharge;
    }

    public String getPacToGrid() {
        return pacToGrid;
    }

    public void setPacToGrid(String pacToGrid) {
        this.pacToGrid = pacToGrid;
    }

    public String getPacToUser() {
        return pacToUser;
    }

    public void setPacToUser(String pacToUser) {
        this.pacToUser = pacToUser;
    }

    public String getPacCharge() {
        return pacCharge;
    }

    public void setPacCharge(String pacCharge) {
        this.pacCharge = pacCharge;
    }

    public String getUserLoad() {
        return userLoad;
    }

    public void setUserLoad(String userLoad) {
        this.userLoad = userLoad;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * No method here keeps batPower, panelPower, gridPower, activePower or apparentPower
     * consistent with any other field. Each holds only what its own setter last received.
     */
    public String getBatPower() {
        return batPower;
    }

    public void setBatPower(String batPower) {
        this.batPower = batPower;
    }

    public String getPanelPower() {
        return panelPower;
    }

    public void setPanelPower(String panelPower) {
        this.panelPower = panelPower;
    }

    public String getGridPower() {
        return gridPower;
    }

    public void setGridPower(String gridPower) {
        this.gridPower = gridPower;
    }

    public String getActivePower() {
        return activePower;
    }

    public void setActivePower(String activePower) {
        this.activePower = activePower;
    }

    public String getApparentPower() {
        return apparentPower;
    }

    public void setApparentPower(String apparentPower) {
        this.apparentPower = apparentPower;
    }
}
