/*
 * Carries the state of one smart charging pile as the app sees it: identity bytes and key, display
 * name, charge mode, connector and run status codes, connection flags, firmware and vendor
 * details, and maximum power and voltage. It only holds values, and every method is a plain getter
 * or setter. The mode and status fields keep the raw codes described on them, not decoded values.
 */
package br.com.pelretra.solar2.bean.smarthome;

/**
 * 智能充电桩设备bean
 *
 */
public class ChargingDevBean {


    /**
     * Display name, kept apart from address, which holds the device name.
     */
    private String name;
    /**
     * Selection flag, read through isChecked() and written through setChecked().
     */
    private boolean isChecked;
    /**
     * Login flag for this pile, exposed as isLogin() and setLogin().
     */
    private boolean isLogin;
    /**
     * 4位字节
     */
    private byte[] deviceId;

    /**
     * 16位数组
     */
    private byte[] key;

    /**
     * 设备名
     */
    private String address;

    /** mode
     * 00：直流充电   online：在线或离线   isConnected：开枪与插枪状态
     * 01：交流充电
     * 02：直流+交流充电
     *
     * connectors
     * 0x00：插枪   Status_1：运行状态
     * 0x01：开抢
     *
     * current
     * 0x00：空闲        0x04：预约中        0x08：启动中
     * 0x01：充电中      0x05：待机中        0x09：停止中
     * 0x02：充电完成    0x06：设备故障      0x0A：离线中
     * 0x03：预约完成    0x07：电网异常
     */
    private String mode;
    /**
     * Raw connector code, 0x00 or 0x01 as tabled above.
     */
    private int connectors;
    /**
     * Raw running-state code from the table listed under current above, 0x00 to 0x0A.
     */
    private int current;

    private boolean online;//是否连接成功
    private boolean isConnected; // 是否是当前连接到的充电桩

    private String firmwareVersion;//固件版本
    private String clientId;//客户端ID
    private String chargePointVendor;//充电点供应商



    /**
     * 功率（max）
     */
    private double power;

    /**
     * 电压（max）
     */
    private double voltage;

    /**
     * 故障码：0/所有故障码合并（十进制）
     */
    private String status_1;

    /**
     * 模式 0：挂机 1：即插即充 2：预约充电 3：刷卡充电
     * 4：远程充电 5：充电结束
     */
    private String status_2;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getConnectors() {
        return connectors;
    }

    public void setConnectors(int connectors) {
        this.connectors = connectors;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getChargePointVendor() {
        return chargePointVendor;
    }

    public void setChargePointVendor(String chargePointVendor) {
        this.chargePointVendor = chargePointVendor;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getStatus_1() {
        return status_1;
    }

    public void setStatus_1(String status_1) {
        this.status_1 = status_1;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public String getStatus_2() {
        return status_2;
    }

    public void setStatus_2(String status_2) {
        this.status_2 = status_2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored array itself, so a caller that changes its bytes changes this bean's key.
     */
    public byte[] getKey() {
        return key;
    }

    /**
     * Keeps the caller's array reference without copying, so later edits to that array show up
     * here.
     */
    public void setKey(byte[] key) {
        this.key = key;
    }

    public byte[] getDeviceId() {
        return deviceId;
    }

    /**
     * Like setKey, this stores the array by reference and does not copy it.
     */
    public void setDeviceId(byte[] deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }
}
