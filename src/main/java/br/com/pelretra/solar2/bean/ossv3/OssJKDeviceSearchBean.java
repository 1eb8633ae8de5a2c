/*
 * Holds three int fields and eight String fields and makes them Parcelable, so the whole set can
 * move between Android components. writeToParcel emits lineType, deviceType and otherType, then
 * the strings from deviceStatus through city. The Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order. Unset ints travel as 0.
 */
package br.com.pelretra.solar2.bean.ossv3;

import android.os.Parcel;
import android.os.Parcelable;

public class OssJKDeviceSearchBean implements Parcelable {
    private int lineType;
    private int deviceType;
    private int otherType;
    private String deviceStatus;
    private String order;
    private String iCode;
    private String deviceSn;
    private String userName;
    private String plantName;
    /**
     * ratedPower is text, not a number, so it must be parsed before any numeric comparison.
     */
    private String ratedPower;
    private String city;

    public OssJKDeviceSearchBean() {
    }

    /**
     * Order must match writeToParcel field for field. If userName and plantName were swapped on
     * only one side, their values would be silently exchanged, because both are Strings and
     * nothing fails.
     */
    protected OssJKDeviceSearchBean(Parcel in) {
        lineType = in.readInt();
        deviceType = in.readInt();
        otherType = in.readInt();
        deviceStatus = in.readString();
        order = in.readString();
        iCode = in.readString();
        deviceSn = in.readString();
        userName = in.readString();
        plantName = in.readString();
        ratedPower = in.readString();
        city = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and typed arrays, and newArray returns
     * an array of nulls.
     */
    public static final Creator<OssJKDeviceSearchBean> CREATOR = new Creator<OssJKDeviceSearchBean>() {
        @Override
        public OssJKDeviceSearchBean createFromParcel(Parcel in) {
            return new OssJKDeviceSearchBean(in);
        }

        @Override
        public OssJKDeviceSearchBean[] newArray(int size) {
            return new OssJKDeviceSearchBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three ints go out before the eight strings, so any new field must take the same
        // position both here and in the Parcel constructor.
        dest.writeInt(lineType);
        dest.writeInt(deviceType);
        dest.writeInt(otherType);
        dest.writeString(deviceStatus);
        dest.writeString(order);
        dest.writeString(iCode);
        dest.writeString(deviceSn);
        dest.writeString(userName);
        dest.writeString(plantName);
        dest.writeString(ratedPower);
        dest.writeString(city);
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getOtherType() {
        return otherType;
    }

    public void setOtherType(int otherType) {
        this.otherType = otherType;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getiCode() {
        return iCode;
    }

    public void setiCode(String iCode) {
        this.iCode = iCode;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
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

    public String getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(String ratedPower) {
        this.ratedPower = ratedPower;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
