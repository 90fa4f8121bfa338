/*
 * Builds a new map of device and app fields on each call, so a caller can add its own entries
 * without affecting other requests. OS version and model are passed through
 * RequestExecutor.encode, and the package name comes from Dsp's context.
 */
package com.garlaren.dsp.internal.util;

import android.content.Context;
import android.os.Build;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.internal.config.BuildConfig;
import com.garlaren.dsp.internal.net.RequestExecutor;

import java.util.HashMap;

/**
 * The device and app fields every request carries.
 */
public class CommonParams {
    public static final CommonParams INSTANCE = new CommonParams();

    public static CommonParams getInstance() {
        return INSTANCE;
    }

    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("os", "android");
        params.put("os_version", RequestExecutor.encode(Build.VERSION.RELEASE));
        params.put("model", RequestExecutor.encode(Build.MODEL));
        params.put("sdk_version", BuildConfig.VERSION_NAME);
        params.put("pkg", Dsp.getContext().getPackageName());
        return params;
    }

    /**
     * Height in pixels of the display the context's resources describe.
     */
    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
