package br.com.pelretra.solar2.util;

/**
 * Keys and flags shared by the screens.
 */
public class Constant {
    /** Preference keys: whether and how the app logs in by itself at its next start. */
    public static final String AUTO_LOGIN = "auto_login";
    public static final String AUTO_LOGIN_TYPE = "auto_login_type";

    /** An installer (OSS) account is browsing a customer's account on the user server. */
    public static boolean isOss2Server = false;
    /** Device settings ask for the setting password. */
    public static boolean isNeedPwd = true;
    /** The location tip list was posted as a sticky event and waits to be shown. */
    public static boolean isEventBusSticky_Loc = false;
    /** The plant list must be fetched again when it is shown next. */
    public static boolean isRefreshServerPlantList = false;
    /** The courier named by the server's renewal settings (data-card invoices). */
    public static String defaultCourier = "";
    /** Coordinate type handed to map apps for navigation. */
    public static final String LOCATION_COORTYPE = "wgs84";
    /** Broadcast action that asks the plant home to refresh. */
    public static final String Frag_Receiver = "br.com.pelretra.solar2.FRAG_RECEIVER";
}
