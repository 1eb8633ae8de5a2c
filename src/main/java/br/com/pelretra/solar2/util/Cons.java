package br.com.pelretra.solar2.util;

import android.text.TextUtils;

import br.com.pelretra.solar2.bean.UserBean;
import br.com.pelretra.solar2.bean.DeviceTotalBean;
import br.com.pelretra.solar2.bean.OssUserBean;
import br.com.pelretra.solar2.bean.v2.OssLoginBean;

import java.util.List;
import java.util.Map;

/**
 * The session: who is logged in, the plants of the account and the one shown, the user's server.
 */
public class Cons {
    /** Demo (guest) mode: settings and edits are refused with R.string.all_experience. */
    public static boolean isflag = false;
    /** Set when the user leaves with Back from the login screen. */
    public static boolean isExit = false;
    /** Whether the "submit a question" entries are offered. */
    public static boolean addQuestion = false;

    public static UserBean userBean;
    public static String userId;
    /** The plant shown now (plantId). */
    public static String plant;
    /** The account's plants: maps with "plantId" and "plantName". */
    public static List<Map<String, Object>> plants;
    /** The device list of the plant shown now. */
    public static DeviceTotalBean mPlantBean;

    public static OssLoginBean mOssLoginBean;
    public static OssUserBean ossUserBean;

    /** What the registration screens gather before the plant is created. */
    public static RegMap regMap = new RegMap();

    private static String realUrl = "";

    /** The user's own server (host:port), given by the login. */
    public static String getRealUrl() {
        return realUrl;
    }

    public static void setRealUrl(String url) {
        realUrl = url == null ? "" : Urlsutil.replaceUrl(url);
    }

    /** The server that holds the account, as sent to the data-card requests. */
    public static String getAccount_url() {
        return TextUtils.isEmpty(realUrl) ? Urlsutil.url_host : realUrl;
    }

    public static class RegMap {
        private String regUserName;
        private String regPassword;
        private String regCountry;
        private String regCity;
        private String regLat;
        private String regLng;

        public String getRegUserName() {
            return regUserName;
        }

        public void setRegUserName(String regUserName) {
            this.regUserName = regUserName;
        }

        public String getRegPassword() {
            return regPassword;
        }

        public void setRegPassword(String regPassword) {
            this.regPassword = regPassword;
        }

        public String getRegCountry() {
            return regCountry;
        }

        public void setRegCountry(String regCountry) {
            this.regCountry = regCountry;
        }

        public String getRegCity() {
            return regCity;
        }

        public void setRegCity(String regCity) {
            this.regCity = regCity;
        }

        public String getRegLat() {
            return regLat;
        }

        public void setRegLat(String regLat) {
            this.regLat = regLat;
        }

        public String getRegLng() {
            return regLng;
        }

        public void setRegLng(String regLng) {
            this.regLng = regLng;
        }
    }
}
