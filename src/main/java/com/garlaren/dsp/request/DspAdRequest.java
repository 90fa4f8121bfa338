package com.garlaren.dsp.request;

/**
 * What a loader sends for one ad position; the interaction options apply to the ad types that show
 * full screen or in a container (splash, interstitial, reward video, full screen).
 */
public class DspAdRequest {
    /**
     * Only posId is fixed at construction. The other fields are public and start as null, false or
     * 0.
     */
    public final String posId;
    public String appId;
    public String userId;
    public boolean downloadConfirm;
    /**
     * One ad per request unless changed.
     */
    public int adNum = 1;
    public boolean shakeable;
    public int shakeRequireForce;
    public boolean disableFallingView;
    public boolean enableSlideView;

    public DspAdRequest(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDownloadConfirm() {
        return downloadConfirm;
    }

    public int getAdNum() {
        return adNum;
    }

    public boolean isShakeable() {
        return shakeable;
    }

    public int getShakeRequireForce() {
        return shakeRequireForce;
    }

    public boolean isDisableFallingView() {
        return disableFallingView;
    }

    public boolean isEnableSlideView() {
        return enableSlideView;
    }
}
