package br.com.pelretra.solar2.util;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.ShineApplication;

/**
 * The server's request URLs. Each one is http://host/api.do?op=name on the account's server (the
 * address the login gave, Cons.getRealUrl()) or, before a login, on the default server of the
 * app's settings (url_host, R.string.server_host). The URLs already hold a query, so callers add
 * their parameters with "&".
 */
public class Urlsutil {
    /** The default server, host[:port] without a scheme (a setting of the app). */
    public static String url_host = defaultHost();
    /** The server tried first for Chinese users; the same default server here. */
    public static String url_cn_host = url_host;
    /** Path and query of the lookup that tells which server holds an account or datalogger. */
    public static String getServerUrlByParam = "/api.do?op=getServerUrlByParam";
    /** Base URL of plant photos; the account name and the image name follow. */
    public static String getPlantImageInfo = "http://" + url_host + "/img/plant/";

    private static Urlsutil instance;

    /** The server that this instance's URLs were built for. */
    private final String builtHost = host();

    /** Base URL of the product pictures that the server's messages name. */
    public final String getProductImageInfo = "http://" + host() + "/img/product/";

    public final String addDatalog = op("addDatalog");
    public final String getAPPMessage = op("getAPPMessage");
    public final String getDatalogInfo = op("getDatalogInfo");
    public final String getDatalogInfoNew = op("getDatalogInfoNew");
    public final String getInverterAlarm = op("getInverterAlarm");
    public final String getInverterData_jlinv = op("getInverterData_jlinv");
    public final String getInverterData_max = op("getInverterData_max");
    public final String getInverterDetailData_jlinv = op("getInverterDetailData_jlinv");
    public final String getInverterDetailData_max_new = op("getInverterDetailData_max_new");
    public final String getInverterDetailData_new = op("getInverterDetailData_new");
    public final String getInverterParams = op("getInverterParams");
    public final String getInverterParams_jlinv = op("getInverterParams_jlinv");
    public final String getInverterParams_max = op("getInverterParams_max");
    public final String getMaxMonthPac = op("getMaxMonthPac");
    public final String getMaxTotalPac = op("getMaxTotalPac");
    public final String getMaxYearPac = op("getMaxYearPac");
    public final String getMixAlarm = op("getMixAlarm");
    public final String getMixMonthPac = op("getMixMonthPac");
    public final String getMixTotalPac = op("getMixTotalPac");
    public final String getMixYearPac = op("getMixYearPac");
    public final String getMonthPac_jlinv = op("getMonthPac_jlinv");
    public final String getPlant = op("getPlant");
    public final String getServerUrlList = op("getServerUrlList");
    public final String getSkStorageInfo = op("getSkStorageInfo");
    public final String getSkStorageParams = op("getSkStorageParams");
    public final String getStorageAlarm = op("getStorageAlarm");
    public final String getStorageParams = op("getStorageParams");
    public final String getTotalPac_jlinv = op("getTotalPac_jlinv");
    public final String getUsualQuestionInfo = op("getUsualQuestionInfo");
    public final String getUsualQuestionList = op("getUsualQuestionList");
    public final String getYearPac_jlinv = op("getYearPac_jlinv");
    public final String inverterAgetDps = op("inverterAgetDps");
    public final String inverterAgetgetMps = op("inverterAgetgetMps");
    public final String inverterAgetgetTps = op("inverterAgetgetTps");
    public final String inverterAgetgetYps = op("inverterAgetgetYps");
    public final String postDayLineMix = op("postDayLineMix");
    public final String postEnergyOverviewData = op("postEnergyOverviewData");
    public final String postEnergyProdAndConsData = op("postEnergyProdAndConsData");
    public final String postMixEnergy = op("postMixEnergy");
    public final String postMixEnergyOverview = op("postMixEnergyOverview");
    public final String postMixEnergyProdAndCons = op("postMixEnergyProdAndCons");
    public final String postMixInfo = op("postMixInfo");
    public final String postMixParams = op("postMixParams");
    public final String postMixSystemStatus = op("postMixSystemStatus");
    public final String postSacolarStorageStatusData = op("postSacolarStorageStatusData");
    public final String postSkEnergyOverviewData = op("postSkEnergyOverviewData");
    public final String postStorageEnergyData = op("postStorageEnergyData");
    public final String postStorageSystemStatusData = op("postStorageSystemStatusData");
    public final String skStorageAgetgetMls = op("skStorageAgetgetMls");
    public final String skStorageAgetgetTls = op("skStorageAgetgetTls");
    public final String skStorageAgetgetYls = op("skStorageAgetgetYls");
    public final String storageAgetgetDls = op("storageAgetgetDls");
    public final String storageAgetgetMls = op("storageAgetgetMls");
    public final String storageAgetgetTls = op("storageAgetgetTls");
    public final String storageAgetgetYls = op("storageAgetgetYls");

    public static Urlsutil getInstance() {
        if (instance == null || !instance.builtHost.equals(host())) {
            instance = new Urlsutil();
        }
        return instance;
    }

    private static String defaultHost() {
        return ShineApplication.context == null ? "" : ShineApplication.context.getString(R.string.server_host);
    }

    /** The server of the account that logged in, else the default one. */
    static String host() {
        String real = Cons.getRealUrl();
        return TextUtils.isEmpty(real) ? url_host : real;
    }

    private static String op(String name) {
        return "http://" + host() + "/api.do?op=" + name;
    }

    /** A server address as host[:port]: no scheme, no trailing slash. */
    public static String replaceUrl(String url) {
        if (url == null) {
            return "";
        }
        String u = url.trim();
        int scheme = u.indexOf("://");
        if (scheme >= 0) {
            u = u.substring(scheme + 3);
        }
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u;
    }

    public static String editDivice() {
        return op("editDivice");
    }

    public static String getAlarm_SPA3000() {
        return op("getAlarm_SPA3000");
    }

    public static String getAllDeviceListNew() {
        return op("getAllDeviceListNew");
    }

    public static String getCityList() {
        return op("getCityList");
    }

    public static String getCountryList() {
        return op("getCountryList");
    }

    public static String getDeviceDataMonth_TLX() {
        return op("getDeviceDataMonth_TLX");
    }

    public static String getDeviceDataTotal_TLX() {
        return op("getDeviceDataTotal_TLX");
    }

    public static String getDeviceDataYear_TLX() {
        return op("getDeviceDataYear_TLX");
    }

    public static String getDeviceData_TLX() {
        return op("getDeviceData_TLX");
    }

    public static String getMoneyUnit() {
        return op("getMoneyUnit");
    }

    public static String getMonthPac_SPA3000() {
        return op("getMonthPac_SPA3000");
    }

    public static String getTotalPac_SPA3000() {
        return op("getTotalPac_SPA3000");
    }

    public static String getUserAgreeUnit() {
        return op("getUserAgreeUnit");
    }

    public static String getUserCenterEnertyDataByPlantid() {
        return op("getUserCenterEnertyDataByPlantid");
    }

    public static String getYearPac_SPA3000() {
        return op("getYearPac_SPA3000");
    }

    public static String photovoltaicNew() {
        return op("photovoltaicNew");
    }

    public static String postAPPWeattherTwo() {
        return op("postAPPWeattherTwo");
    }

    public static String postAddDataLogger() {
        return op("postAddDataLogger");
    }

    public static String postAllPlantHistoryMonth() {
        return op("postAllPlantHistoryMonth");
    }

    public static String postAllPlantHistoryTotal() {
        return op("postAllPlantHistoryTotal");
    }

    public static String postAllPlantHistoryYear() {
        return op("postAllPlantHistoryYear");
    }

    public static String postDayLine_SPA3000() {
        return op("postDayLine_SPA3000");
    }

    public static String postDetailData_TLX() {
        return op("postDetailData_TLX");
    }

    public static String postEnergyOverview_SPA3k() {
        return op("postEnergyOverview_SPA3k");
    }

    public static String postEnergyOverview_TLXH() {
        return op("postEnergyOverview_TLXH");
    }

    public static String postEnergyProdAndCons_SPA3k() {
        return op("postEnergyProdAndCons_SPA3k");
    }

    public static String postEnergyProdAndCons_TLXH() {
        return op("postEnergyProdAndCons_TLXH");
    }

    public static String postEnergy_SPA3000() {
        return op("postEnergy_SPA3000");
    }

    public static String postEnergy_TLXH() {
        return op("postEnergy_TLXH");
    }

    public static String postGetFlowTips() {
        return op("postGetFlowTips");
    }

    public static String postGetMaxAmmeterOverView() {
        return op("postGetMaxAmmeterOverView");
    }

    public static String postGetMaxAmmeterProdAndCons() {
        return op("postGetMaxAmmeterProdAndCons");
    }

    public static String postGetMaxAmmeterSystemStatus() {
        return op("postGetMaxAmmeterSystemStatus");
    }

    public static String postGrtAllOptimezerList() {
        return op("postGrtAllOptimezerList");
    }

    public static String postMonthPac_xh() {
        return op("postMonthPac_xh");
    }

    public static String postOptimezerData() {
        return op("postOptimezerData");
    }

    public static String postPanelCombinedData() {
        return op("postPanelCombinedData");
    }

    public static String postParams_SPA3000() {
        return op("postParams_SPA3000");
    }

    public static String postParams_TLX() {
        return op("postParams_TLX");
    }

    public static String postSystemStatus_SPA3k() {
        return op("postSystemStatus_SPA3k");
    }

    public static String postSystemStatus_TLXH() {
        return op("postSystemStatus_TLXH");
    }

    public static String postTigoAllPanelInfo() {
        return op("postTigoAllPanelInfo");
    }

    public static String postTlxData_xh() {
        return op("postTlxData_xh");
    }

    public static String postTlxInfo() {
        return op("postTlxInfo");
    }

    public static String postTotalPac_xh() {
        return op("postTotalPac_xh");
    }

    public static String postUserCenterEnertyData() {
        return op("postUserCenterEnertyData");
    }

    public static String postYearPac_xh() {
        return op("postYearPac_xh");
    }

    /** A new account (RegisterV2Activity). */
    public static String postRegisterUser() {
        return op("registerUser");
    }

    /** A new account with a plant holding the scanned datalogger (MobileRegisterActivity). */
    public static String postRegisterByDatalog() {
        return op("registerByDatalog");
    }

    /** One of the user's questions to customer service, with its replies. */
    public static String postQuestionDetail() {
        return op("postQuestionDetail");
    }

    /** Adds the user's reply to one of the user's questions. */
    public static String postQuestionReply() {
        return op("postQuestionReply");
    }

    /** The events of one of the user's devices (deviceSn, deviceType: the detail screens' kind code). */
    public static String postDeviceEventList() {
        return op("postDeviceEventList");
    }

    /** Submits a question to customer service (userId, title, content). */
    public static String postAddQuestion() {
        return op("postAddQuestion");
    }

    /** The online support contacts (phone, email, hours). */
    public static String getServiceContact() {
        return op("getServiceContact");
    }

    /** The readings of an SPA3000 (Spa3000ParamsActivity; &spaId=). */
    public static String postInfo_SPA3000() {
        return op("postInfo_SPA3000");
    }

    /** Checks a Tigo account for a plant and lists the account's panels (TigoAddActivity). */
    public static String postTigoAuthorization() {
        return op("postTigoAuthorization");
    }

    /** Adds the chosen panels of the checked Tigo account to the plant (TigoAddInvActivity). */
    public static String postTigoAddPanel() {
        return op("postTigoAddPanel");
    }

    /** Saves a plant's optimiser strings: panels per string (TigoLayoutSetActivity). */
    public static String postOptimezerLayoutSet() {
        return op("postOptimezerLayoutSet");
    }

    /** Sets the optimiser ID of one panel of a plant's own optimisers (TigoToolActivity). */
    public static String postOptimezerIdSet() {
        return op("postOptimezerIdSet");
    }

    /** A new plant (UpdateplantUtil.createPlant). */
    public static String createPlant() {
        return op("createPlant");
    }

    /** Saves the plant form (UpdateplantUtil.updateplant). */
    public static String updateplant() {
        return op("updateplant");
    }

    /** The plants of the logged-in user with their figures and totals (the plant list tab). */
    public static String postPlantList() {
        return op("postPlantList");
    }

    /** The dataloggers of a plant. */
    public static String postDataloggerList() {
        return op("postDataloggerList");
    }

    /** The plants of the logged-in user (the plant manager). */
    public static String getPlantList() {
        return op("getPlantList");
    }
}
