/*
 * Collects a plant's settings, including the owner account and password, plant name and type,
 * location, timezone, image names and formula values, each behind a getter and setter with no
 * checks. Values are held as given, so any parsing of numbers or coordinates falls to callers.
 */
package br.com.pelretra.solar2.bean;

public class Powerdata {
    private String accountName;
    /**
     * The password is stored as a plain String, like every other text field here.
     */
    private String userPassword;
    private String plantName;
    /**
     * plantType is the only int field, so an unset plant type reads 0 while unset text fields read
     * null.
     */
    private int plantType;
    /**
     * createData is text as received; this class does no date parsing or format check.
     */
    private String createData;
    private String designCompany;
    private String normalPower;
    private String country;
    private String city;
    /**
     * timezone and timezoneText are separate fields; setting one leaves the other unchanged.
     */
    private String timezone;
    private String timezoneText;
    private String plantAddress;
    /**
     * plant_lat and plant_lng are kept as strings, so a caller must parse them before any numeric
     * use and must handle null or malformed text.
     */
    private String plant_lat;
    private String plant_lng;
    private String plantImgName;
    /**
     * image1 and plantImgName are separate strings, and nothing here ties one to the other.
     */
    private String image1;
    /**
     * formulaMoney, formulaMoneyStr and formulaMoneyUnit are three independent strings; updating
     * one does not touch the others.
     */
    private String formulaMoney;
    private String formulaMoneyStr;
    private String formulaMoneyUnit;
    /**
     * formulaCoal, formulaCo2 and formulaSo2 are likewise plain strings, stored and returned
     * unchanged.
     */
    private String formulaCoal;
    private String formulaCo2;
    private String formulaSo2;

    /**
     * The setter for this field is named setTimeZone with a capital Z, not setTimezone, so calls
     * must use that exact name.
     */
    public String getTimezone() {
        return timezone;
    }

    public void setTimeZone(String timezone) {
        this.timezone = timezone;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public int getPlantType() {
        return plantType;
    }

    public void setPlantType(int plantType) {
        this.plantType = plantType;
    }

    public String getCreateData() {
        return createData;
    }

    public void setCreateData(String createData) {
        this.createData = createData;
    }

    public String getDesignCompany() {
        return designCompany;
    }

    public void setDesignCompany(String designCompany) {
        this.designCompany = designCompany;
    }

    public String getNormalPower() {
        return normalPower;
    }

    public void setNormalPower(String normalPower) {
        this.normalPower = normalPower;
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

    public String getTimezoneText() {
        return timezoneText;
    }

    public void setTimezoneText(String timezoneText) {
        this.timezoneText = timezoneText;
    }

    public String getPlantAddress() {
        return plantAddress;
    }

    public void setPlantAddress(String plantAddress) {
        this.plantAddress = plantAddress;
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

    public String getPlantImgName() {
        return plantImgName;
    }

    public void setPlantImgName(String plantImgName) {
        this.plantImgName = plantImgName;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getFormulaMoney() {
        return formulaMoney;
    }

    public void setFormulaMoney(String formulaMoney) {
        this.formulaMoney = formulaMoney;
    }

    public String getFormulaMoneyStr() {
        return formulaMoneyStr;
    }

    public void setFormulaMoneyStr(String formulaMoneyStr) {
        this.formulaMoneyStr = formulaMoneyStr;
    }

    public String getFormulaMoneyUnit() {
        return formulaMoneyUnit;
    }

    public void setFormulaMoneyUnit(String formulaMoneyUnit) {
        this.formulaMoneyUnit = formulaMoneyUnit;
    }

    public String getFormulaCoal() {
        return formulaCoal;
    }

    public void setFormulaCoal(String formulaCoal) {
        this.formulaCoal = formulaCoal;
    }

    public String getFormulaCo2() {
        return formulaCo2;
    }

    public void setFormulaCo2(String formulaCo2) {
        this.formulaCo2 = formulaCo2;
    }

    public String getFormulaSo2() {
        return formulaSo2;
    }

    public void setFormulaSo2(String formulaSo2) {
        this.formulaSo2 = formulaSo2;
    }
}
