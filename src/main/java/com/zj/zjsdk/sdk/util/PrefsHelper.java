/*
 * Thin reader and writer over the app's SharedPreferences file zj_sdk; each getInstance call
 * builds a new helper over the same file.
 */
package com.zj.zjsdk.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        // The application context is taken so that an activity passed in is not held by the field.
        prefs = context.getApplicationContext().getSharedPreferences("zj_sdk", Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background; readers of the same file see the new value at
        // once.
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
