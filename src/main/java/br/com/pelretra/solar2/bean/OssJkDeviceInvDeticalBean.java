package br.com.pelretra.solar2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OssJkDeviceInvDeticalBean implements Parcelable {
    private int serverId;
    private String serverUrl;

    public OssJkDeviceInvDeticalBean() {
    }

    protected OssJkDeviceInvDeticalBean(Parcel in) {
        serverId = in.readInt();
        serverUrl = in.readString();
    }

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
