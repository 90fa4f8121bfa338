package com.bytedance.sdk.openadsdk.mediation.init;

/**
 * Stand-in for the CSJ ad SDK's mediation privacy answers, the SDK's defaults unless overridden.
 */
public abstract class MediationPrivacyConfig {

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
