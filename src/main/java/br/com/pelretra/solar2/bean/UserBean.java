/*
 * Describes one user account as a Room entity, so each instance maps to one table row keyed by the
 * non-null id string. Apart from id, most account details are loosely typed Strings with plain
 * accessors. Four fields are numeric: parentUserId, isValiEmail and isValiPhone as int, and
 * lastModified as long. Room maps each field to a column by name, and lastModified is renamed to
 * last_modified. Renaming a field or its accessor therefore changes the stored table layout.
 */
package br.com.pelretra.solar2.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserBean {
    private String enabled;
    private String agentCode;
    private String userLanguage;
    private String timeZone;
    private String password;
    /**
     * id is the primary key and must be non-null. Storing a bean whose id was never set breaks the
     * non-null key, and two beans with the same id collide on that key.
     */
    @NonNull
    @PrimaryKey
    private String id;
    private String mailNotice;
    private String phoneNum;
    private String lastLoginIp;
    /**
     * Unlike the other fields, accountName is public. It can be read or changed directly as well
     * as through getAccountName and setAccountName, and both paths touch the same value.
     */
    public String accountName;
    private String approved;
    private String smsNotice;
    private String email;
    /**
     * parentUserId is an int, so a missing value reads as 0 rather than null, unlike the String
     * fields.
     */
    private int parentUserId;
    private String company;
    private String activeName;
    /**
     * The spelling counrty is part of the column name and the accessor names. It must stay as
     * written for stored rows to keep matching.
     */
    private String counrty;
    private String isBigCustomer;
    private String createDate;
    private String rightlevel;
    private String lastLoginTime;
    private String noticeType;
    /**
     * isValiEmail and isValiPhone are ints that default to 0 when never set. Nothing here
     * restricts them to 0 and 1.
     */
    private int isValiEmail;
    private int isValiPhone;
    private String vipPoints;
    private String userTuyaCode;
    private String cpowerToken;
    private String installerEnable;
    private String distributorEnable;
    private String cpowerAuth;
    /**
     * The column for lastModified is named last_modified, so queries that filter or sort on it
     * must use that column name, not the field name. The value defaults to 0 until set.
     */
    @ColumnInfo(name = "last_modified")
    private long lastModified;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMailNotice() {
        return mailNotice;
    }

    public void setMailNotice(String mailNotice) {
        this.mailNotice = mailNotice;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public String getSmsNotice() {
        return smsNotice;
    }

    public void setSmsNotice(String smsNotice) {
        this.smsNotice = smsNotice;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getCounrty() {
        return counrty;
    }

    public void setCounrty(String counrty) {
        this.counrty = counrty;
    }

    public String getIsBigCustomer() {
        return isBigCustomer;
    }

    public void setIsBigCustomer(String isBigCustomer) {
        this.isBigCustomer = isBigCustomer;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRightlevel() {
        return rightlevel;
    }

    public void setRightlevel(String rightlevel) {
        this.rightlevel = rightlevel;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public int getIsValiEmail() {
        return isValiEmail;
    }

    public void setIsValiEmail(int isValiEmail) {
        this.isValiEmail = isValiEmail;
    }

    public int getIsValiPhone() {
        return isValiPhone;
    }

    public void setIsValiPhone(int isValiPhone) {
        this.isValiPhone = isValiPhone;
    }

    public String getVipPoints() {
        return vipPoints;
    }

    public void setVipPoints(String vipPoints) {
        this.vipPoints = vipPoints;
    }

    public String getUserTuyaCode() {
        return userTuyaCode;
    }

    public void setUserTuyaCode(String userTuyaCode) {
        this.userTuyaCode = userTuyaCode;
    }

    public String getCpowerToken() {
        return cpowerToken;
    }

    public void setCpowerToken(String cpowerToken) {
        this.cpowerToken = cpowerToken;
    }

    public String getInstallerEnable() {
        return installerEnable;
    }

    public void setInstallerEnable(String installerEnable) {
        this.installerEnable = installerEnable;
    }

    public String getDistributorEnable() {
        return distributorEnable;
    }

    public void setDistributorEnable(String distributorEnable) {
        this.distributorEnable = distributorEnable;
    }

    public String getCpowerAuth() {
        return cpowerAuth;
    }

    public void setCpowerAuth(String cpowerAuth) {
        this.cpowerAuth = cpowerAuth;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
