/*
 * Writes msg to logcat at debug level under the tag BleClient.
 */
package com.welbedex.common.ble;

import android.util.Log;

/**
 * The BLE part's log.
 */
public class BleClient {
    private static final String TAG = "BleClient";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
