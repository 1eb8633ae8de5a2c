/*
 * Carries a location result as a message object. It holds an int code plus latitude, longitude,
 * country, city and address as Strings, with plain accessors and no constructor arguments.
 */
package br.com.pelretra.solar2.bean.eventbus;

public class GetAddressMsg {
    /**
     * code is an int and reads 0 until set, so a receiver cannot tell an unset code from a set 0.
     * The coordinates stay Strings and need parsing before numeric use.
     */
    private int code;
    private String latitude;
    private String longitude;
    private String country;
    private String city;
    private String address;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
