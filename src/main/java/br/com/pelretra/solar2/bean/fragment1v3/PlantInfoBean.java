/*
 * Holds descriptive details of one plant as eight Strings with plain accessors: name, address,
 * country, city, coordinates, a creation date text and an image name.
 */
package br.com.pelretra.solar2.bean.fragment1v3;

public class PlantInfoBean {
    private String plantName;
    private String plantAddress;
    private String country;
    private String city;
    /**
     * plant_lat and plant_lng are Strings, so map or distance code must parse them and handle null
     * or empty values. Their underscored names carry through to getPlant_lat and getPlant_lng.
     */
    private String plant_lat;
    private String plant_lng;
    /**
     * createDateText is kept as a String, not a date type, so any date arithmetic needs parsing
     * first.
     */
    private String createDateText;
    private String plantImgName;

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getPlantAddress() {
        return plantAddress;
    }

    public void setPlantAddress(String plantAddress) {
        this.plantAddress = plantAddress;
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

    public String getPlant_lat() {
        return plant_lat;
    }

    public void setPlant_lat(String plant_lat) {
        this.plant_lat = plant_lat;
    }

    public String getPlant_lng() {
        return plant_lng;
    }

    public void setPlant_lng(String plant_lng) {
        this.plant_lng = plant_lng;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public void setCreateDateText(String createDateText) {
        this.createDateText = createDateText;
    }

    public String getPlantImgName() {
        return plantImgName;
    }

    public void setPlantImgName(String plantImgName) {
        this.plantImgName = plantImgName;
    }
}
