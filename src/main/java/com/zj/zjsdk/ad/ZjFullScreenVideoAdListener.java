/*
 * Full-screen video callbacks, fed by FullScreenVideo from the platform's load, show, click, close
 * and error events.
 */
package com.zj.zjsdk.ad;

public interface ZjFullScreenVideoAdListener extends ZjAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClick();

    void onZjAdClose();
}
