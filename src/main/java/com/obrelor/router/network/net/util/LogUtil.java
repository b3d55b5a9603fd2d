package com.obrelor.router.network.net.util;

import android.util.Log;

/**
 * Log front of the socket library: writes through android.util.Log while debug mode is on.
 */
public class LogUtil {
    private static boolean debugMode = true;

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static void v(String tag, String msg) {
        if (debugMode) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (debugMode) Log.d(tag, String.valueOf(msg));
    }

    /** A debug line made from a format and its values. */
    public static void d(String tag, String format, Object... args) {
        d(tag, String.format(format, args));
    }

    public static void i(String tag, String msg) {
        if (debugMode) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (debugMode) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (debugMode) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debugMode) Log.e(tag, String.valueOf(msg), tr);
    }

    /** A debug line (the first version's screens' name for {@link #d}). */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /** A verbose line tagged with the level name the first version's screens pass. */
    public static void log(String tag, String msg) {
        v(tag, msg);
    }
}
