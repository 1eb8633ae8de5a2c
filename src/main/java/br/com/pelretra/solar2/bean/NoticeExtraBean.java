/*
 * Defines a Room table whose rows each hold one notice: text fields for content, title, device,
 * plant, event code, message, solution, description, details and images, plus a type, a user name,
 * a last-modified time, two sets of version and file-size fields with a download URL, a priority
 * and per-language strings. Room reads and writes the private fields through the public getters
 * and setters, so each column needs both, and column names follow field names except where
 * ColumnInfo renames one.
 */
package br.com.pelretra.solar2.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * With no tableName given, Room names the table after the class, so renaming the class renames the
 * table and needs a schema migration.
 */
@Entity
public class NoticeExtraBean {
    private String content;
    private String date;
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns the next key on insert, so
     * new rows should leave id at 0; a nonzero id is inserted with that exact key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String alias;
    private String serialNum;
    private String deviceAlias;
    private String deviceType;
    private String occurTime;
    private String plantName;
    private String eventCode;
    private String msgContent;
    private String solution;
    private String description;
    private String details;
    /**
     * All images are kept in one string; nothing here splits it into separate entries.
     */
    private String imgs;
    /**
     * type is a primitive int, so its column is non-null and reads 0 when never set.
     */
    private int type;
    private String userName;
    /**
     * Stored in a column named last_modified rather than lastModified, so queries must use that
     * name; as a long it defaults to 0, and nothing here fills it in on insert or update.
     */
    @ColumnInfo(name = "last_modified")
    private long lastModified;
    /**
     * The Integer fields map to nullable columns, so a missing version code or priority stays null
     * instead of 0; callers unboxing them into an int must check for null first.
     */
    private Integer version_code_big;
    /**
     * The _big and _small groups each hold a version code, name and file size, while a single
     * download_url sits between them, and nothing here ties it to either group.
     */
    private String version_name_big;
    private String file_size_big;
    private String download_url;
    private Integer version_code_small;
    private String version_name_small;
    private String file_size_small;
    private Integer priority;
    /**
     * defaultX, en_US and zh_CN are separate text columns; nothing here picks one by the device
     * language or falls back from one to another.
     */
    private String defaultX;
    private String en_US;
    private String zh_CN;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public Integer getVersion_code_big() {
        return version_code_big;
    }

    public void setVersion_code_big(Integer version_code_big) {
        this.version_code_big = version_code_big;
    }

    public String getVersion_name_big() {
        return version_name_big;
    }

    public void setVersion_name_big(String version_name_big) {
        this.version_name_big = version_name_big;
    }

    public String getFile_size_big() {
        return file_size_big;
    }

    public void setFile_size_big(String file_size_big) {
        this.file_size_big = file_size_big;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public Integer getVersion_code_small() {
        return version_code_small;
    }

    public void setVersion_code_small(Integer version_code_small) {
        this.version_code_small = version_code_small;
    }

    public String getVersion_name_small() {
        return version_name_small;
    }

    public void setVersion_name_small(String version_name_small) {
        this.version_name_small = version_name_small;
    }

    public String getFile_size_small() {
        return file_size_small;
    }

    public void setFile_size_small(String file_size_small) {
        this.file_size_small = file_size_small;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(String defaultX) {
        this.defaultX = defaultX;
    }

    public String getEn_US() {
        return en_US;
    }

    public void setEn_US(String en_US) {
        this.en_US = en_US;
    }

    public String getZh_CN() {
        return zh_CN;
    }

    public void setZh_CN(String zh_CN) {
        this.zh_CN = zh_CN;
    }
}
