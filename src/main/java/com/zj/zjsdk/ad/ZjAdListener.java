/*
 * Error callback that the full-screen and interstitial listeners extend.
 */
package com.zj.zjsdk.ad;

public interface ZjAdListener {
    void onZjAdError(ZjAdError adError);
}
