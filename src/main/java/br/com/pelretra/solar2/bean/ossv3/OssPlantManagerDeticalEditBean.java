/*
 * Holds fourteen attributes of a plant as plain mutable fields: type, name, creation date text,
 * nominal power, four formula doubles, a money unit id, time zone, country, city and two
 * coordinates. There is no validation or conversion. Callers must note the mixed types: some
 * quantities are ints, some are doubles, and the coordinates are Strings.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class OssPlantManagerDeticalEditBean {
    private int plantType;
    private String plantName;
    /**
     * The date is kept as text, not a date type, so comparing or reformatting it requires parsing
     * first.
     */
    private String createDateText;
    /**
     * nominalPower is an int here and cannot hold a fraction, while
     * OssDeviceManagerBean.Pager.Data keeps nominal_power as a String.
     */
    private int nominalPower;
    /**
     * The formula doubles read 0.0 when unset, which looks the same as an explicit zero.
     */
    private double formulaMoney;
    private String formulaMoneyUnitId;
    private double formulaCoal;
    private double formulaCo2;
    private double formulaSo2;
    /**
     * timezone is an int, so it can hold whole numbers only.
     */
    private int timezone;
    private String country;
    private String city;
    /**
     * The coordinates are Strings whose accessors keep the underscore (getPlant_lat,
     * getPlant_lng), so parse them before numeric use and expect null when unset.
     */
    private String plant_lat;
    private String plant_lng;

    public int getPlantType() {
        return plantType;
    }

    public void setPlantType(int plantType) {
        this.plantType = plantType;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public void setCreateDateText(String createDateText) {
        this.createDateText = createDateText;
    }

    public int getNominalPower() {
        return nominalPower;
    }

    public void setNominalPower(int nominalPower) {
        this.nominalPower = nominalPower;
    }

    public double getFormulaMoney() {
        return formulaMoney;
    }

    public void setFormulaMoney(double formulaMoney) {
        this.formulaMoney = formulaMoney;
    }

    public String getFormulaMoneyUnitId() {
        return formulaMoneyUnitId;
    }

    public void setFormulaMoneyUnitId(String formulaMoneyUnitId) {
        this.formulaMoneyUnitId = formulaMoneyUnitId;
    }

    public double getFormulaCoal() {
        return formulaCoal;
    }

    public void setFormulaCoal(double formulaCoal) {
        this.formulaCoal = formulaCoal;
    }

    public double getFormulaCo2() {
        return formulaCo2;
    }

    public void setFormulaCo2(double formulaCo2) {
        this.formulaCo2 = formulaCo2;
    }

    public double getFormulaSo2() {
        return formulaSo2;
    }

    public void setFormulaSo2(double formulaSo2) {
        this.formulaSo2 = formulaSo2;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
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
}
