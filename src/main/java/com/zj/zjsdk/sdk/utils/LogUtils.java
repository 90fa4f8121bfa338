package com.zj.zjsdk.sdk.utils;

import android.util.Log;

/**
 * The SDK's log; com.zj.zjsdk.sdk.util.Logger is the same class under its other name.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Logs the full stack trace, causes included, at error level.
     */
    public static void logError(String tag, Throwable t) {
        Log.e(tag, Log.getStackTraceString(t));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
