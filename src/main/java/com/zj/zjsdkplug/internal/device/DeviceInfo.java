/*
 * Gives a device id that stays the same across app starts, stored in private shared preferences
 * named "zj_plug_device". init must run before getUuid, because prefs is null until then. Holder
 * keeps one shared instance.
 */
package com.zj.zjsdkplug.internal.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceInfo {

    public SharedPreferences prefs;

    public void init(Context context) {
        // The application context is used so the preferences do not hold a reference to an
        // activity.
        prefs = context.getApplicationContext().getSharedPreferences("zj_plug_device", Context.MODE_PRIVATE);
    }

    /**
     * Made once and kept in the app's preferences, so it stays the same across starts.
     */
    public synchronized String getUuid() {
        // Synchronized, so two threads on the first call cannot each create and store a different
        // id; apply updates the in-memory value at once, so the next read sees it.
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static class Holder {
        public static final DeviceInfo INSTANCE = new DeviceInfo();

        public static DeviceInfo getInstance() {
            return INSTANCE;
        }
    }
}
