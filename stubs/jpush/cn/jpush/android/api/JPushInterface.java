// Stand-in for the JPush client (not served here; no push service is rebuilt). It keeps what the
// app hands it (the application context, the alias). deliver() stands for a notice arriving from
// the push service: it broadcasts ACTION_NOTIFICATION_RECEIVED to the app's receiver, as JPush
// does; open() stands for the user tapping that notification (ACTION_NOTIFICATION_OPENED, same
// extras). A delivered notice carries its data in the intent extras "cn.jpush.android.EXTRA",
// "cn.jpush.android.NOTIFICATION_ID" and "cn.jpush.android.MSG_ID", which the app reads back.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static Context sContext;
    private static String sAlias;
    private static final Map<Integer, Intent> sShown = new HashMap<>();
    private static int sLastId;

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

    /**
     * A notice arrives: broadcasts ACTION_NOTIFICATION_RECEIVED (title, alert text, extras JSON)
     * to the app and returns the notification's id. Refused before init.
     */
    public static synchronized int deliver(String title, String alert, String extras) {
        if (sContext == null) {
            throw new IllegalStateException("push not started: JPushInterface.init was not called");
        }
        int id = ++sLastId;
        Intent intent = new Intent(ACTION_NOTIFICATION_RECEIVED);
        intent.setPackage(sContext.getPackageName());
        intent.addCategory(sContext.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extras);
        intent.putExtra(EXTRA_NOTIFICATION_ID, id);
        intent.putExtra(EXTRA_MSG_ID, String.valueOf(id));
        sShown.put(id, intent);
        sContext.sendBroadcast(intent);
        return id;
    }

    /** The user taps a delivered notification: ACTION_NOTIFICATION_OPENED with its extras. */
    public static synchronized void open(int notificationId) {
        Intent shown = sShown.remove(notificationId);
        if (shown == null) {
            throw new IllegalArgumentException("no notification " + notificationId);
        }
        sContext.sendBroadcast(new Intent(shown).setAction(ACTION_NOTIFICATION_OPENED));
    }
}
