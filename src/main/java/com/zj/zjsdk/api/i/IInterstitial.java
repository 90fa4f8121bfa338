/*
 * Interstitial handle; Interstitial's showAd() uses the construction activity, while
 * showAd(activity) uses the one given.
 */
package com.zj.zjsdk.api.i;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdRewardListener;

public interface IInterstitial {
    void loadAd(boolean volumeOn);

    int getECPM();

    void setRewardListener(ZjAdRewardListener listener);

    void showAd();

    void showAd(Activity activity);
}
