// Stand-in for the JPush client (not served here; no push service is rebuilt). It keeps what the
// app hands it (the application context, the alias) so that a later push stand-in can deliver
// notices; nothing is delivered now. A delivered notice carries its data in the intent extras
// "cn.jpush.android.EXTRA", "cn.jpush.android.NOTIFICATION_ID" and "cn.jpush.android.MSG_ID",
// which the app reads back.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private static Context sContext;
    private static String sAlias;

    private JPushInterface() {
    }

    /** Starts push for the app. */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Names this device (e.g. after the user's account) for notices addressed to it. */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
        sAlias = alias;
    }

    /** The context given to init, or null before it. */
    public static synchronized Context getContext() {
        return sContext;
    }

    /** The alias last given to setAlias, or null. */
    public static synchronized String getAlias() {
        return sAlias;
    }
}
