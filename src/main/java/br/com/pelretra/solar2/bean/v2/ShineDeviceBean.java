/*
 * Room entity holding one device record. It holds identifiers such as datalogSn, deviceSn, plantId
 * and userId, some status fields, and many readings stored as strings. Room maps each field to a
 * column through its getter and setter, and only storageType sets its own column name; every other
 * column takes its field's name. No method computes or checks anything, so keeping related fields
 * consistent, such as deviceStatus and deviceStatusText, is left to whoever fills the record.
 */
package br.com.pelretra.solar2.bean.v2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ShineDeviceBean {
    /**
     * With autoGenerate, inserting a row whose id is 0 lets SQLite assign the next rowid, for
     * example 1 for the first row. A nonzero id is used as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * An int status code that is 0 when unset. deviceStatusText below is a separate string and is
     * not derived from it.
     */
    private int deviceStatus;
    /**
     * Defaults to false. Room stores a boolean as an integer column.
     */
    private boolean lost;
    private String datalogSn;
    private String deviceType;
    /**
     * The column takes the name deviceAilas as spelled, so renaming the field changes the table
     * schema.
     */
    private String deviceAilas;
    private String deviceSn;
    /**
     * From here on the readings are strings. A value such as "1.5" must be parsed before any
     * arithmetic, and both null and empty must be handled.
     */
    private String energy;
    private String invType;
    private String power;
    private String powerStr;
    private String etoday;
    private String etodaystr;
    /**
     * Renaming this field keeps the column named storagetype, whereas renaming any other field
     * renames its column as well.
     */
    @ColumnInfo(name = "storagetype")
    private int storageType;
    private String capacity;
    private String pcharge;
    private String echargetoday;
    private String activePower;
    private String apparentPower;
    private String vbat;
    /**
     * type and type2 are ints that default to 0, so an unset value reads as 0.
     */
    private int type;
    private int type2;
    /**
     * bdc1Soc and bdc2Soc are ints while soc below is a string. The ints can never be null, but
     * soc can be null and must be parsed before use.
     */
    private int bdc1Soc;
    private int bdc2Soc;
    /**
     * timeId, userId and plantId are plain strings. Nothing here links a row to a user or a plant
     * beyond storing these values.
     */
    private String timeId;
    private String userId;
    private String plantId;
    private String model;
    private String deviceStatusText;
    private String iconimg;
    private String address;
    /**
     * param1, param2, value1 and value2 are string slots to which this class gives no meaning and
     * no pairing.
     */
    private String param1;
    private String param2;
    private String value1;
    private String value2;
    private String soc;
    private String prepto;
    private String witType;
    /**
     * battype and batteryType are separate columns, so setting one leaves the other unchanged.
     */
    private String battype;
    private String batteryType;
    private String sphType;
    /**
     * As with every field except storageType, the column uses this exact name.
     */
    private String bmerterconnectflag;

    /**
     * Room reads and writes the private fields through these accessors, so each field needs a
     * matching getter and setter.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * Room accepts the isLost form as the getter for the boolean field lost.
     */
    public boolean isLost() {
        return lost;
    }

    public void setLost(boolean lost) {
        this.lost = lost;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceAilas() {
        return deviceAilas;
    }

    public void setDeviceAilas(String deviceAilas) {
        this.deviceAilas = deviceAilas;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPowerStr() {
        return powerStr;
    }

    public void setPowerStr(String powerStr) {
        this.powerStr = powerStr;
    }

    public String getEtoday() {
        return etoday;
    }

    public void setEtoday(String etoday) {
        this.etoday = etoday;
    }

    public String getEtodaystr() {
        return etodaystr;
    }

    public void setEtodaystr(String etodaystr) {
        this.etodaystr = etodaystr;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getPcharge() {
        return pcharge;
    }

    public void setPcharge(String pcharge) {
        this.pcharge = pcharge;
    }

    public String getEchargetoday() {
        return echargetoday;
    }

    public void setEchargetoday(String echargetoday) {
        this.echargetoday = echargetoday;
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

    public String getVbat() {
        return vbat;
    }

    public void setVbat(String vbat) {
        this.vbat = vbat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getBdc1Soc() {
        return bdc1Soc;
    }

    public void setBdc1Soc(int bdc1Soc) {
        this.bdc1Soc = bdc1Soc;
    }

    public int getBdc2Soc() {
        return bdc2Soc;
    }

    public void setBdc2Soc(int bdc2Soc) {
        this.bdc2Soc = bdc2Soc;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceStatusText() {
        return deviceStatusText;
    }

    public void setDeviceStatusText(String deviceStatusText) {
        this.deviceStatusText = deviceStatusText;
    }

    public String getIconimg() {
        return iconimg;
    }

    public void setIconimg(String iconimg) {
        this.iconimg = iconimg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getPrepto() {
        return prepto;
    }

    public void setPrepto(String prepto) {
        this.prepto = prepto;
    }

    public String getWitType() {
        return witType;
    }

    public void setWitType(String witType) {
        this.witType = witType;
    }

    public String getBattype() {
        return battype;
    }

    public void setBattype(String battype) {
        this.battype = battype;
    }

    public String getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    public String getSphType() {
        return sphType;
    }

    public void setSphType(String sphType) {
        this.sphType = sphType;
    }

    public String getBmerterconnectflag() {
        return bmerterconnectflag;
    }

    public void setBmerterconnectflag(String bmerterconnectflag) {
        this.bmerterconnectflag = bmerterconnectflag;
    }
}
