/*
 * appId is a public field that getAppId reads back; Holder keeps one shared instance.
 */
package com.zj.zjsdkplug.internal.config;

public class SdkConfig {

    public String appId = "";

    public String getAppId() {
        return appId;
    }

    public static class Holder {
        public static final SdkConfig INSTANCE = new SdkConfig();

        public static SdkConfig getInstance() {
            return INSTANCE;
        }
    }
}
