/*
 * Carries one device's server id and URL, serial, alias, status, plant name, account name,
 * datalog_sn, model, fwVersion, time, and the nominal_power, pac, etoday and etotal strings, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the int serverId
 * and then fourteen strings, and the Parcel constructor, which CREATOR calls to rebuild a bean,
 * reads them back in that same order.
 */
package br.com.pelretra.solar2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An inverter (or MAX) of the installer's device detail (postOssDeviceInfoV3 invList / maxList).
 */
public class OssJkDeviceInvDeticalBean implements Parcelable {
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
     * nominal_power, pac, etoday and etotal are text, not numbers, so nothing here parses them;
     * callers doing arithmetic must handle null or non-numeric values.
     */
    private String nominal_power;
    private String pac;
    private String etoday;
    private String etotal;

    /**
     * Leaves every field at its default, 0 for serverId and null for each string, so the bean is
     * filled through the setters.
     */
    public OssJkDeviceInvDeticalBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering, adding or removing
     * a field in one place without the other shifts every later value into the wrong field.
     */
    protected OssJkDeviceInvDeticalBean(Parcel in) {
        // serverId is read with readInt because it is written with writeInt; a string call here
        // would misread the whole parcel.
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
        nominal_power = in.readString();
        pac = in.readString();
        etoday = in.readString();
        etotal = in.readString();
    }

    /**
     * Android needs this public static CREATOR to rebuild the bean from a Parcel; newArray only
     * sizes an empty array of nulls.
     */
    public static final Creator<OssJkDeviceInvDeticalBean> CREATOR = new Creator<OssJkDeviceInvDeticalBean>() {
        @Override
        public OssJkDeviceInvDeticalBean createFromParcel(Parcel in) {
            return new OssJkDeviceInvDeticalBean(in);
        }

        @Override
        public OssJkDeviceInvDeticalBean[] newArray(int size) {
            return new OssJkDeviceInvDeticalBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and come back as null, so unset fields survive the
        // round trip.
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
        dest.writeString(nominal_power);
        dest.writeString(pac);
        dest.writeString(etoday);
        dest.writeString(etotal);
    }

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

    public String getNominal_power() {
        return nominal_power;
    }

    public void setNominal_power(String nominal_power) {
        this.nominal_power = nominal_power;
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

    public String getEtotal() {
        return etotal;
    }

    public void setEtotal(String etotal) {
        this.etotal = etotal;
    }
}
