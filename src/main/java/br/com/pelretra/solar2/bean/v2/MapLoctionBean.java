/*
 * Parcelable holder for a place: country, city and detail strings plus latitude and longitude
 * doubles. writeToParcel writes the three strings and then the two doubles, and the Parcel
 * constructor reads them in exactly that order. Changing the order on only one side shifts every
 * later value, so a double would be read where a string was written.
 */
package br.com.pelretra.solar2.bean.v2;

import android.os.Parcel;
import android.os.Parcelable;

public class MapLoctionBean implements Parcelable {
    private String country;
    private String city;
    private String detail;
    /**
     * These are primitive doubles, so an unset position reads as 0.0, 0.0 instead of null and
     * cannot be told apart from a real point at those coordinates.
     */
    private double latitude;
    private double longitude;

    /**
     * Leaves the strings null and the coordinates at 0.0, for callers to fill through the setters.
     */
    public MapLoctionBean() {
    }

    protected MapLoctionBean(Parcel in) {
        country = in.readString();
        city = in.readString();
        detail = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * The platform uses this Creator to rebuild instances; it only delegates to the Parcel
     * constructor.
     */
    public static final Creator<MapLoctionBean> CREATOR = new Creator<MapLoctionBean>() {
        @Override
        public MapLoctionBean createFromParcel(Parcel in) {
            return new MapLoctionBean(in);
        }

        @Override
        public MapLoctionBean[] newArray(int size) {
            return new MapLoctionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(detail);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
