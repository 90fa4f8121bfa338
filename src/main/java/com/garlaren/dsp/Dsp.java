package com.garlaren.dsp;

import android.app.Activity;
import android.content.Context;

import com.garlaren.dsp.internal.config.BuildConfig;
import com.garlaren.dsp.internal.util.ActivityTracker;

/**
 * The ad platform's start: init once with the app's context and app id before loading any ad.
 */
public class Dsp {
    public static Context context;
    public static String appId;

    public static void init(Context context, String appId) {
        // Keeps the application context, not the one passed in, so an activity passed here is not
        // held after it ends. A null context throws before anything is stored.
        Dsp.context = context.getApplicationContext();
        Dsp.appId = appId;
        ActivityTracker.getInstance().register(Dsp.context);
        if (context instanceof Activity) {
            // already up, so the tracker heard none of its lifecycle
            ActivityTracker.getInstance().onActivityResumed((Activity) context);
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebugLogEnable() {
        return BuildConfig.DEBUG;
    }
}
