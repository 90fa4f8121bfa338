package com.zj.zjsdk.ad;

/**
 * This does not extend ZjAdListener, although it declares the same error callback.
 */
public interface ZjRewardVideoAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClick();

    /** The reward was earned; with verify on, after the server's check, with its trade id. */
    void onZjAdReward(String tradeId);

    void onZjAdClose();

    void onZjAdError(ZjAdError adError);
}
