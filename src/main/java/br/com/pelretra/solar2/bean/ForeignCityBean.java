/*
 * Holds five strings, city, cnty, id, lat and lon, each with a plain getter and setter.
 */
package br.com.pelretra.solar2.bean;

public class ForeignCityBean {
    private String city;
    private String cnty;
    private String id;
    /**
     * lat and lon are text, not numbers, so any map or distance use must parse them and cope with
     * null or malformed values.
     */
    private String lat;
    private String lon;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCnty() {
        return cnty;
    }

    public void setCnty(String cnty) {
        this.cnty = cnty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
