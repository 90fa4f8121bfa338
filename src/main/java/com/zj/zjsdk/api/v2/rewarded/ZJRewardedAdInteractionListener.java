/*
 * Callbacks while a loaded ZJRewardedAd is shown: show, click, show error, reward with trade id,
 * close.
 */
package com.zj.zjsdk.api.v2.rewarded;

public interface ZJRewardedAdInteractionListener {
    void onRewardedAdShow();

    void onRewardedAdClick();

    void onRewardedAdShowError(int code, String msg);

    void onRewardVerify(String tradeId);

    void onRewardedAdClose();
}
