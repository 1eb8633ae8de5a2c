/*
 * Keeps one private preferences file behind a shared instance; each put saves with apply, and each
 * getter returns a fixed default when the key is missing.
 */
package br.com.pelretra.solar2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences in one file.
 */
public class SharedPreferencesUnit {
    private static final String NAME = "solar2_prefs";
    private static SharedPreferencesUnit instance;
    private final SharedPreferences sp;

    private SharedPreferencesUnit(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUnit getInstance(Context context) {
        // The instance is rebuilt when the application context returns a different preferences
        // object; the platform keeps one object per name, so the cached instance is normally
        // reused.
        if (instance == null || instance.sp != context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)) {
            instance = new SharedPreferencesUnit(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply makes the value readable from sp at once and writes it to disk later.
        sp.edit().putString(key, value).apply();
    }

    /** The value, or "" when there is none. */
    public String get(String key) {
        return sp.getString(key, "");
    }

    /** The value, or null when there is none. */
    public String getDefNull(String key) {
        return sp.getString(key, null);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0, the same as a stored 0.
        return sp.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
