package br.com.pelretra.solar2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OssJkDeviceStorageDeticalBean implements Parcelable {
    private int serverId;
    private String serverUrl;

    public OssJkDeviceStorageDeticalBean() {
    }

    protected OssJkDeviceStorageDeticalBean(Parcel in) {
        serverId = in.readInt();
        serverUrl = in.readString();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serverId);
        dest.writeString(serverUrl);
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
}
