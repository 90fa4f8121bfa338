/*
 * Ad contract in the v2 package with three load methods for splash, interstitial and rewarded ads.
 * Each returns void, so results come only through its type-specific load listener. Units of
 * fetchDelay, showDuration, widthPercent and showCloseButtonDelay are not fixed here and must
 * match the implementation.
 */
package com.zj.zjsdk.api.v2;

import android.app.Activity;

import com.zj.zjsdk.api.v2.interstitial.ZJInterstitialAdLoadListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdLoadListener;
import com.zj.zjsdk.api.v2.splash.ZJSplashAdLoadListener;

public interface AdApi {

    void splashAd(Activity activity,
                  String posId,
                  int fetchDelay,
                  int showDuration,
                  ZJSplashAdLoadListener listener);

    void interstitialAd(Activity activity,
                        String posId,
                        String packageName,
                        boolean transparent,
                        int widthPercent,
                        ZJInterstitialAdLoadListener listener);

    void rewardedAd(Activity activity,
                    String posId,
                    String userId,
                    String extra,
                    boolean showDialog,
                    int showCloseButtonDelay,
                    ZJRewardedAdLoadListener listener);

}
