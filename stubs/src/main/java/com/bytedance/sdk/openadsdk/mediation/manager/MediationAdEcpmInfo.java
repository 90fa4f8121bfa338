package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the CSJ ad SDK's ecpm of a shown ad.
 */
public class MediationAdEcpmInfo {
    public final String ecpm;

    public MediationAdEcpmInfo(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }
}
