/*
 * Carries a title and a url string between Android components as a Parcelable. writeToParcel
 * writes title and then url, and the Parcel constructor reads them back in that same order. The
 * two methods must therefore change together: a new field has to be written and read at the same
 * position in both.
 */
package br.com.pelretra.solar2.bean.v2;

import android.os.Parcel;
import android.os.Parcelable;

public class HtmlJumpBean implements Parcelable {
    private String title;
    private String url;

    public HtmlJumpBean() {
    }

    public HtmlJumpBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    protected HtmlJumpBean(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    /**
     * Required by the Parcelable contract. createFromParcel rebuilds an instance through the
     * Parcel constructor, and newArray creates a typed array of the given size.
     */
    public static final Creator<HtmlJumpBean> CREATOR = new Creator<HtmlJumpBean>() {
        @Override
        public HtmlJumpBean createFromParcel(Parcel in) {
            return new HtmlJumpBean(in);
        }

        @Override
        public HtmlJumpBean[] newArray(int size) {
            return new HtmlJumpBean[size];
        }
    };

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
