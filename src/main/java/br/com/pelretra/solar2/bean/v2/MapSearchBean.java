/*
 * Holds one search result as address, country, city and district strings plus lat and lan doubles.
 * All members are plain accessors.
 */
package br.com.pelretra.solar2.bean.v2;

public class MapSearchBean {
    private String address;
    private String country;
    private String city;
    private String district;
    /**
     * lat and lan default to 0.0, so a result whose coordinates were never set looks like a point
     * at 0.0, 0.0.
     */
    private double lat;
    /**
     * Unlike MapLoctionBean, this type does not implement Parcelable, so it cannot be written to a
     * Parcel.
     */
    private double lan;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLan() {
        return lan;
    }

    public void setLan(double lan) {
        this.lan = lan;
    }
}
