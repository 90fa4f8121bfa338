/*
 * Show and click callbacks set on native ad data through setNativeAdEventListener.
 */
package com.zj.zjsdk.ad.natives;

public interface ZjNativeAdEventListener {
    void onZjAdShow();

    void onZjAdClick();
}
