/*
 * Writes a throwable's full stack trace as one error-level log entry under the given tag.
 */
package com.zj.zjsdkplug.internal.util;

import android.util.Log;

public class Logger {

    public static void error(String tag, Throwable t) {
        Log.e(tag, Log.getStackTraceString(t));
    }
}
