/*
 * Splash callbacks: loaded, shown, clicked, closed, or an error as ZjAdError.
 */
package com.zj.zjsdk.ad;

public interface ZjSplashAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClick();

    void onZjAdClose();

    void onZjAdError(ZjAdError adError);
}
