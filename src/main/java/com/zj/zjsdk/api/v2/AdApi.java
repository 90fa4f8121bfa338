package com.zj.zjsdk.api.v2;

import android.app.Activity;

import com.zj.zjsdk.api.v2.interstitial.ZJInterstitialAdLoadListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdLoadListener;
import com.zj.zjsdk.api.v2.splash.ZJSplashAdLoadListener;

public interface AdApi {

    void splashAd(Activity activity,
                  String tp,
                  int fetchDelay,
                  int showDuration,
                  ZJSplashAdLoadListener listener);

    void interstitialAd(Activity activity,
                        String tp,
                        String packageName,
                        boolean transparent,
                        int widthPercent,
                        ZJInterstitialAdLoadListener listener);

    void rewardedAd(Activity activity,
                    String tp,
                    String obj1,
                    String obj2,
                    boolean showDialog,
                    int showCloseButtonDelay,
                    ZJRewardedAdLoadListener listener);

}
