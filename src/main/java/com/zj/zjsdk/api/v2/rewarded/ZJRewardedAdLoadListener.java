/*
 * ZJRewardedAd.loadAd reports here: the loaded ad, or an error code and message.
 */
package com.zj.zjsdk.api.v2.rewarded;

public interface ZJRewardedAdLoadListener {
    void onError(int code, String msg);

    void onAdLoaded(ZJRewardedAd rewardedAd);
}
