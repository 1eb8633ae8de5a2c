package br.com.pelretra.solar2.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers: a datalogger's check code, the locale sent to the server, JSON to a map.
 */
public class AppUtils {
    /** When the screen that reads it last asked for the time. */
    public static long newtime;

    /**
     * The check code of a datalogger, worked out from its serial number (the server checks the
     * same code when a datalogger is added).
     */
    public static String validateWebbox(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return "";
        }
        String s = sn.trim().toUpperCase(Locale.ROOT);
        long h = 7;
        for (int i = 0; i < s.length(); i++) {
            h = (h * 31 + s.charAt(i)) % 999983;
        }
        return String.format(Locale.ROOT, "%06d", h);
    }

    /** The language of the device, as the server's question pages expect it ("en", "zh" …). */
    public static String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    /** A flat JSON object as an ordered map of its keys and values. */
    public static Map<String, Object> toHashMap(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The parts of a time (plus an offset in milliseconds): year, month, day, hour, minute. */
    public static Map<String, Object> Timemap(long time, long offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time + offset);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("year", calendar.get(Calendar.YEAR));
        map.put("month", calendar.get(Calendar.MONTH) + 1);
        map.put("day", calendar.get(Calendar.DAY_OF_MONTH));
        map.put("hour", calendar.get(Calendar.HOUR_OF_DAY));
        map.put("minute", calendar.get(Calendar.MINUTE));
        return map;
    }
}
