/*
 * Holds one user account record, Data, nested inside Pager inside OssUserManagerBean; the outer
 * two classes have no fields and only group the name. Data keeps eight String fields, among them
 * accountName, email, phoneNum and deviceCount, each stored and returned unchanged with no format
 * check. Unlike the plant record in the same package, this Data does not implement Parcelable, so
 * it cannot be written into a Parcel as is.
 */
package br.com.pelretra.solar2.bean.ossv2;

public class OssUserManagerBean {
    public static class Pager {
        public static class Data {
            private String accountName;
            private String alias;
            private String activeName;
            private String phoneNum;
            private String email;
            private String creatDate;
            /**
             * deviceCount is a String, so a count must be parsed before use; a fresh Data returns
             * null for it and for every other field.
             */
            private String deviceCount;
            private String iCode;

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getActiveName() {
                return activeName;
            }

            public void setActiveName(String activeName) {
                this.activeName = activeName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getCreatDate() {
                return creatDate;
            }

            public void setCreatDate(String creatDate) {
                this.creatDate = creatDate;
            }

            public String getDeviceCount() {
                return deviceCount;
            }

            public void setDeviceCount(String deviceCount) {
                this.deviceCount = deviceCount;
            }

            public String getiCode() {
                return iCode;
            }

            public void setiCode(String iCode) {
                this.iCode = iCode;
            }
        }
    }
}
