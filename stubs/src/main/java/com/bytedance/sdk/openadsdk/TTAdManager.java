/*
 * The loader ignores the activity and fetches nothing; results come later on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the CSJ ad SDK's ad manager: makes the loader of ads.
 */
public class TTAdManager {

    public TTAdNative createAdNative(final Activity activity) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
                final int error = TTAdSdk.nextLoadError;
                final String message = TTAdSdk.nextLoadErrorMessage;
                TTAdSdk.nextLoadError = 0;
                final TTRewardVideoAd ad = new TTRewardVideoAd(adSlot.codeId, TTAdSdk.ecpm);
                TTAdSdk.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != 0) {
                            listener.onError(error, message);
                            return;
                        }
                        listener.onRewardVideoAdLoad(ad);
                        listener.onRewardVideoCached();
                        listener.onRewardVideoCached(ad);
                    }
                });
            }
        };
    }
}
