/*
 * Each setter only stores its value in settings under its own name, so a test can read what the
 * app configured.
 */
package com.bytedance.applog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's configuration: the app id, the channel and the settings made.
 */
public class InitConfig {
    public final String appId;
    public final String channel;
    public final Map<String, Object> settings = new HashMap<>();

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        settings.put("UriConfig", uriConfig);
    }

    public void setImeiEnable(boolean enable) {
        settings.put("ImeiEnable", enable);
    }

    public void setAutoTrackEnabled(boolean enable) {
        settings.put("AutoTrackEnabled", enable);
    }

    public void setLogEnable(boolean enable) {
        settings.put("LogEnable", enable);
    }

    public void setMacEnable(boolean enable) {
        settings.put("MacEnable", enable);
    }

    public void setAndroidIdEnabled(boolean enable) {
        settings.put("AndroidIdEnabled", enable);
    }

    public void setIccIdEnabled(boolean enable) {
        settings.put("IccIdEnabled", enable);
    }

    public void setSerialNumberEnable(boolean enable) {
        settings.put("SerialNumberEnable", enable);
    }

    public void setGaidEnabled(boolean enable) {
        settings.put("GaidEnabled", enable);
    }

    public void setOperatorInfoEnabled(boolean enable) {
        settings.put("OperatorInfoEnabled", enable);
    }

    public void setEnablePlay(boolean enable) {
        settings.put("EnablePlay", enable);
    }
}
