package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for the CSJ ad SDK's mediation part of an ad request.
 */
public class MediationAdSlot {

    public static class Builder {
        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
