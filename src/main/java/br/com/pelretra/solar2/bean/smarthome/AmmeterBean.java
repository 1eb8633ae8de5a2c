/*
 * Holds one smart meter's identity (name, numeric address, type, serial and datalogger serial) and
 * lets it travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel move the five fields in the same order. Equality and hashing both key on deviceSn,
 * so the bean can sit in hash-based collections.
 */
package br.com.pelretra.solar2.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 智能电能表数据
 *
 */
public class AmmeterBean implements Parcelable {

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备地址
     */
    private int address;
    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 设备序列号
     */
    private String deviceSn;
    /**
     * dataLogSn
     */
    private String dataLogSn;

    public AmmeterBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order on one
     * side without the other would shift every value, for example reading address from a string
     * slot.
     */
    protected AmmeterBean(Parcel in) {
        deviceName = in.readString();
        address = in.readInt();
        deviceType = in.readString();
        deviceSn = in.readString();
        dataLogSn = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild single beans and arrays of them from a Parcel.
     */
    public static final Creator<AmmeterBean> CREATOR = new Creator<AmmeterBean>() {
        @Override
        public AmmeterBean createFromParcel(Parcel in) {
            return new AmmeterBean(in);
        }

        @Override
        public AmmeterBean[] newArray(int size) {
            return new AmmeterBean[size];
        }
    };

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDataLogSn() {
        return dataLogSn;
    }

    public void setDataLogSn(String dataLogSn) {
        this.dataLogSn = dataLogSn;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that none of the parcelled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeInt(address);
        dest.writeString(deviceType);
        dest.writeString(deviceSn);
        dest.writeString(dataLogSn);
    }

    @Override
    public int hashCode() {
        // Hashes deviceSn alone, so deviceSn must be set before the bean is hashed. Beans that are
        // equal under equals share deviceSn and therefore share this hash.
        return deviceSn.hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        if(this == obj)
            return true;
        // Any argument that is not an AmmeterBean, null included, is not equal.
        if(!(obj instanceof AmmeterBean))
            return false;

        AmmeterBean ammeterBean = (AmmeterBean) obj;
        // Both deviceSn and deviceName must match, while address, type and dataLogSn are ignored.
        // This bean's own serial and name must be non-null for these calls to run.
        if(deviceSn.equals(ammeterBean.deviceSn) && deviceName.equals(ammeterBean.deviceName))
            return true;
        else
            return false;
    }
}
