/*
 * Reward ads arrive via listener; pages return.
 */
package com.kwad.sdk.api;

import java.util.List;

/**
 * Stand-in for the KS ad SDK's loader.
 */
public interface KsLoadManager {

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    KsContentPage loadContentPage(KsScene scene);

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }
}
