/*
 * Logs the throwable as a warning under the IPDDsp tag and never rethrows it.
 */
package com.garlaren.dsp.internal.util;

import android.util.Log;

public class ErrorReporter {

    public static void report(Throwable t) {
        Log.w("IPDDsp", "error", t);
    }
}
