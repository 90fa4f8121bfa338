package com.garlaren.dsp.internal.model;

/**
 * One ad as the server describes it, with the request options the loader copies onto it.
 */
public class AdModel {
    public String appId;
    public String posId;
    public String adType;

    public String id;
    public String title;
    public String description;
    public String imageUrl;
    public String logo;
    public String videoUrl;
    /**
     * 0 when the server gave none.
     */
    public int ecpm;
    /** The gesture the ad asks for: pointer, twist or shake; empty for none. */
    public String interaction;

    /**
     * These objects always exist, so their fields can be read without a null check. A field stays
     * null when the answer lacks the matching object.
     */
    public final AdConfig adConfig = new AdConfig();
    public final Action action = new Action();
    public final AppInfo appInfo = new AppInfo();
    /** Null when the ad has no landing page. */
    public LandingInfo landingInfo;

    public static class AdConfig {
        public boolean downloadConfirm;
        public boolean shakeable;
        public int shakeRequireForce;
        public boolean disableFallingView;
        public boolean enableSlideView;
    }

    public static class Action {
        /** Web, Deeplink or App. */
        public String type;
        public String deeplink;
        /** The server's answer to the click: the address the click opens. */
        public String clickResult;
    }

    public static class LandingInfo {
        public int type;
        public String url;
    }

    public static class AppInfo {
        public String downloadUrl;
        public String fileName;
        public String appName;
        public String appVersion;
        public String developer;
        public String updateTime;
        public String privacyUrl;
    }
}
