package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the YLH ad SDK's entry class. Its ads answer on the main looper: a load succeeds and
 * a shown ad plays through show, complete, reward and close. A test or a run sets the public fields
 * to make the next load fail with a code, the next play end in a skip or an error, and the ecpm
 * reported.
 */
public class GDTAdSdk {
    /** Not 0: the next load fails with this code and nextLoadErrorMessage. */
    public static int nextLoadError;
    public static String nextLoadErrorMessage = "";
    /** "skip" or "error": how the next shown ad ends; null: it plays to its end. */
    public static String nextPlayEnd;
    /** The ecpm the next loaded ad reports. */
    public static int ecpm;

    public static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
