/*
 * Holds one device's identity and readings, and lets Android move it between components through
 * the Parcelable contract. The Parcel constructor and writeToParcel handle the same fifteen fields
 * in the same order: one int first, then fourteen strings. The platform uses CREATOR to rebuild
 * single instances and arrays from a parcel. The remaining methods are plain getters and setters
 * that store and return values as given, with no checks.
 */
package br.com.pelretra.solar2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A storage or hybrid device of the installer's device detail (postOssDeviceInfoV3 storageList / mixList).
 */
public class OssJkDeviceStorageDeticalBean implements Parcelable {
    /**
     * This is an int, so an unset id reads back as 0 rather than null.
     */
    private int serverId;
    private String serverUrl;
    private String deviceSn;
    private String alias;
    private String status;
    private String plantName;
    private String accountName;
    private String datalog_sn;
    private String model;
    private String fwVersion;
    private String time;
    /**
     * charge, discharge, pac and etoday are kept as text exactly as received, so any arithmetic on
     * them needs parsing first.
     */
    private String charge;
    private String discharge;
    private String pac;
    private String etoday;

    public OssJkDeviceStorageDeticalBean() {
    }

    /**
     * Reads must follow writeToParcel field for field; adding, removing or reordering a field on
     * only one side shifts every later value into the wrong field.
     */
    protected OssJkDeviceStorageDeticalBean(Parcel in) {
        serverId = in.readInt();
        serverUrl = in.readString();
        deviceSn = in.readString();
        alias = in.readString();
        status = in.readString();
        plantName = in.readString();
        accountName = in.readString();
        datalog_sn = in.readString();
        model = in.readString();
        fwVersion = in.readString();
        time = in.readString();
        charge = in.readString();
        discharge = in.readString();
        pac = in.readString();
        etoday = in.readString();
    }

    /**
     * Parcelable requires this static field to recreate the type; both methods only delegate, to
     * the Parcel constructor or to a new empty array of the requested size.
     */
    public static final Creator<OssJkDeviceStorageDeticalBean> CREATOR = new Creator<OssJkDeviceStorageDeticalBean>() {
        @Override
        public OssJkDeviceStorageDeticalBean createFromParcel(Parcel in) {
            return new OssJkDeviceStorageDeticalBean(in);
        }

        @Override
        public OssJkDeviceStorageDeticalBean[] newArray(int size) {
            return new OssJkDeviceStorageDeticalBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, so no special-content flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serverId);
        dest.writeString(serverUrl);
        dest.writeString(deviceSn);
        dest.writeString(alias);
        dest.writeString(status);
        dest.writeString(plantName);
        dest.writeString(accountName);
        dest.writeString(datalog_sn);
        dest.writeString(model);
        dest.writeString(fwVersion);
        dest.writeString(time);
        dest.writeString(charge);
        dest.writeString(discharge);
        dest.writeString(pac);
        dest.writeString(etoday);
    }

    /**
     * The getters and setters below store and return the given references directly, without
     * copying or validation.
     */
    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDatalog_sn() {
        return datalog_sn;
    }

    public void setDatalog_sn(String datalog_sn) {
        this.datalog_sn = datalog_sn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getDischarge() {
        return discharge;
    }

    public void setDischarge(String discharge) {
        this.discharge = discharge;
    }

    public String getPac() {
        return pac;
    }

    public void setPac(String pac) {
        this.pac = pac;
    }

    public String getEtoday() {
        return etoday;
    }

    public void setEtoday(String etoday) {
        this.etoday = etoday;
    }
}
