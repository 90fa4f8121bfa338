package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the CSJ ad SDK's entry class. Its ads answer on the main looper: a load succeeds and a
 * shown ad plays through show, complete, reward and close. A test or a run sets the public fields to
 * make the next load fail with a code, the next play end in a skip or an error, and the ecpm reported.
 */
public class TTAdSdk {
    /** Not 0: the next load fails with this code and nextLoadErrorMessage. */
    public static int nextLoadError;
    public static String nextLoadErrorMessage = "";
    /** "skip" or "error": how the next shown ad ends; null: it plays to its end. */
    public static String nextPlayEnd;
    /** The ecpm the next loaded ad reports. */
    public static String ecpm = "0";

    public static TTAdConfig config;
    public static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    public static void start(final Callback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (config == null) {
                    callback.fail(4000, "init was not called");
                } else {
                    ready = true;
                    callback.success();
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
