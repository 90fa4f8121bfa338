/*
 * Interstitial callbacks, fed by Interstitial from the platform's load, show, click, close and
 * error events.
 */
package com.zj.zjsdk.ad;

public interface ZjInterstitialAdListener extends ZjAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClick();

    void onZjAdClose();
}
