/*
 * Wraps a plant record, Data, inside two nested holders, OssPlantManagerBean and Pager, neither of
 * which has fields of its own. Data keeps fifteen String fields and implements Android's
 * Parcelable, so it can be written to a Parcel, put into a Bundle and rebuilt. writeToParcel and
 * the Parcel constructor must handle the fields in the same order. CREATOR is the entry point
 * Android uses to rebuild single instances and arrays.
 */
package br.com.pelretra.solar2.bean.ossv2;

import android.os.Parcel;
import android.os.Parcelable;

public class OssPlantManagerBean {
    /**
     * Pager is a static nested class whose only member is Data, so it just groups the name; Data
     * can be created as new OssPlantManagerBean.Pager.Data() without any outer instance.
     */
    public static class Pager {
        public static class Data implements Parcelable {
            /**
             * All fields are Strings, including counts and energy values such as deviceCount and
             * etoday, so each travels through the Parcel as text and any number must be parsed by
             * the reader.
             */
            private String pId;
            private String plantName;
            private String accountName;
            private String alias;
            private String groupId;
            private String cityText;
            private String timezone;
            private String creatDate;
            private String deviceCount;
            private String nominal_power;
            private String etoday;
            private String etotal;
            private String lowEnergy;
            private String iCode;
            private String formula_money;

            /**
             * The no-argument constructor leaves every field null. It must be declared here
             * because declaring the Parcel constructor removes the default constructor Java would
             * otherwise supply.
             */
            public Data() {
            }

            /**
             * Reads the fifteen fields in exactly the order writeToParcel writes them. Parcel
             * values carry no names, so swapping two lines here, or adding a field in one method
             * only, shifts every later value into the wrong field. A field written as null comes
             * back as null.
             */
            protected Data(Parcel in) {
                pId = in.readString();
                plantName = in.readString();
                accountName = in.readString();
                alias = in.readString();
                groupId = in.readString();
                cityText = in.readString();
                timezone = in.readString();
                creatDate = in.readString();
                deviceCount = in.readString();
                nominal_power = in.readString();
                etoday = in.readString();
                etotal = in.readString();
                lowEnergy = in.readString();
                iCode = in.readString();
                formula_money = in.readString();
            }

            /**
             * Android requires a public static CREATOR field on a Parcelable. createFromParcel
             * delegates to the Parcel constructor, and newArray returns an array of the requested
             * size with every slot null.
             */
            public static final Creator<Data> CREATOR = new Creator<Data>() {
                @Override
                public Data createFromParcel(Parcel in) {
                    return new Data(in);
                }

                @Override
                public Data[] newArray(int size) {
                    return new Data[size];
                }
            };

            /**
             * Returns 0 because Data holds only Strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes each field with writeString in the fixed order the Parcel constructor reads
             * them; null fields are written as null rather than skipped, so the positions stay
             * aligned.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(pId);
                dest.writeString(plantName);
                dest.writeString(accountName);
                dest.writeString(alias);
                dest.writeString(groupId);
                dest.writeString(cityText);
                dest.writeString(timezone);
                dest.writeString(creatDate);
                dest.writeString(deviceCount);
                dest.writeString(nominal_power);
                dest.writeString(etoday);
                dest.writeString(etotal);
                dest.writeString(lowEnergy);
                dest.writeString(iCode);
                dest.writeString(formula_money);
            }

            public String getpId() {
                return pId;
            }

            public void setpId(String pId) {
                this.pId = pId;
            }

            public String getPlantName() {
                return plantName;
            }

            public void setPlantName(String plantName) {
                this.plantName = plantName;
            }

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

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getCityText() {
                return cityText;
            }

            public void setCityText(String cityText) {
                this.cityText = cityText;
            }

            public String getTimezone() {
                return timezone;
            }

            public void setTimezone(String timezone) {
                this.timezone = timezone;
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

            public String getNominal_power() {
                return nominal_power;
            }

            public void setNominal_power(String nominal_power) {
                this.nominal_power = nominal_power;
            }

            public String getEtoday() {
                return etoday;
            }

            public void setEtoday(String etoday) {
                this.etoday = etoday;
            }

            public String getEtotal() {
                return etotal;
            }

            public void setEtotal(String etotal) {
                this.etotal = etotal;
            }

            public String getLowEnergy() {
                return lowEnergy;
            }

            public void setLowEnergy(String lowEnergy) {
                this.lowEnergy = lowEnergy;
            }

            public String getiCode() {
                return iCode;
            }

            public void setiCode(String iCode) {
                this.iCode = iCode;
            }

            public String getFormula_money() {
                return formula_money;
            }

            public void setFormula_money(String formula_money) {
                this.formula_money = formula_money;
            }
        }
    }
}
