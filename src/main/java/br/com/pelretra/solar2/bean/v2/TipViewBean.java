/*
 * Describes one entry of the app's tip list: a title, an image resource id, content text, a type
 * code and a power value. It can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because
 * CREATOR rebuilds objects through that constructor.
 */
package br.com.pelretra.solar2.bean.v2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  title : app消息列表实体
 */
public class TipViewBean implements Parcelable {
    private String tipTitle;
    private int resId;
    private String tipContent;
    //单条消息类型
    private int type; //POWER_ERR：功率问题，LOCATION_ERR：位置问题
    //功率
    private int realPower;

    /**
     * The default type of 0 matches neither constant, so a bean whose type was never set counts as
     * neither kind.
     */
    public static final int POWER_ERR = 1;
    public static final int LOCATION_ERR = 2;

    public TipViewBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getRealPower() {
        return realPower;
    }

    public void setRealPower(int realPower) {
        this.realPower = realPower;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is title, resId, content, type, realPower, and the Parcel constructor
        // reads in exactly this order. Changing one side alone scrambles every field after the
        // change.
        dest.writeString(this.tipTitle);
        dest.writeInt(this.resId);
        dest.writeString(this.tipContent);
        dest.writeInt(this.type);
        dest.writeInt(this.realPower);
    }

    protected TipViewBean(Parcel in) {
        this.tipTitle = in.readString();
        this.resId = in.readInt();
        this.tipContent = in.readString();
        this.type = in.readInt();
        this.realPower = in.readInt();
    }

    public static final Creator<TipViewBean> CREATOR = new Creator<TipViewBean>() {
        @Override
        public TipViewBean createFromParcel(Parcel source) {
            return new TipViewBean(source);
        }

        @Override
        public TipViewBean[] newArray(int size) {
            return new TipViewBean[size];
        }
    };
}
