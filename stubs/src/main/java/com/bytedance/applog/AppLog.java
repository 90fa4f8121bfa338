package com.bytedance.applog;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics SDK's entry class: once started, it records the events it is given
 * (name and parameters) instead of sending them.
 */
public class AppLog {
    public static final List<String> events = new CopyOnWriteArrayList<>();
    public static InitConfig config;
    public static boolean started;
    public static boolean encryptAndCompress = true;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(android.content.Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static void start() {
        started = config != null;
    }

    public static void onEventV3(String event, JSONObject params) {
        if (started) {
            events.add(event + " " + params);
        }
    }
}
