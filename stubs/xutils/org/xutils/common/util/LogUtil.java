// Stand-in for xUtils3 (not served here): debug logging to logcat, tagged with the calling class.
package org.xutils.common.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void i(String content) {
        Log.i(tag(), content == null ? "null" : content);
    }

    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            String className = trace[2].getClassName();
            return className.substring(className.lastIndexOf('.') + 1) + "." + trace[2].getMethodName();
        }
        return "LogUtil";
    }
}
