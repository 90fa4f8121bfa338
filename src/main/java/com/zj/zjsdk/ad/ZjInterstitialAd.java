/*
 * Interstitial ad that holds its activity weakly and builds the underlying ad object lazily.
 * loadAd checks the activity, then passes load as the callback to SdkInitializer.init; load
 * re-checks it, gets the ad object from the plugin API and starts loading with the stored volume
 * setting. Until load has created that object, showAd, showAsPopup and setRewardListener do
 * nothing and getECPM returns 0; close is an empty method.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.Context;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IInterstitial;
import com.zj.zjsdk.sdk.plugin.PluginLoader;
import com.zj.zjsdk.sdk.util.SdkInitializer;

import java.lang.ref.WeakReference;

/**
 * 形态：插屏
 * 使用：在对应的回调事件中调用 showAd() 即可展示广告
 */

public class ZjInterstitialAd {
    public final WeakReference<Activity> activityRef;
    public final String adId;
    public final ZjInterstitialAdListener listener;
    public IInterstitial interstitial;
    /**
     * Read only in load, so it must be set before loadAd; defaults to false, meaning sound off.
     */
    public boolean volumeOn;

    public ZjInterstitialAd(final Activity activity, String adId, ZjInterstitialAdListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * Returns null after reporting code 992012 when the activity was collected or is finishing.
     */
    public final Activity getValidActivity() {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        } else {
            if (listener != null) {
                listener.onZjAdError(new ZjAdError(992012, "Activity为空或Finished"));
            }
            return null;
        }
    }

    public final void load() {
        Activity activity = getValidActivity();
        if (activity == null) return;

        AdApi adApi = PluginLoader.getInstance().getApi();
        if (adApi != null) {
            // A fresh ad object on every load; if the API returns null, nothing is loaded and no
            // error is raised here.
            interstitial = adApi.interstitial(activity, adId, listener);
            if (interstitial != null) {
                interstitial.loadAd(volumeOn);
            }
        } else {
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    @Deprecated
    public void close() {
    }

    @Deprecated
    public int getECPM() {
        return interstitial != null ? interstitial.getECPM() : 0;
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        Context context = getValidActivity();
        if (context == null) return;

        SdkInitializer.init(context.getApplicationContext(), new SdkInitializer.InitCallback() {
            @Override
            public void callback() {
                // load checks the activity again in case it finished while the SDK was
                // initializing.
                load();
            }
        });
    }

    /**
     * 是否自动静音播放
     */
    @Deprecated
    public void setAutoPlayMuted(boolean isAutoPlayMuted) {
        // Inverts the old flag: muted true stores volumeOn false.
        this.volumeOn = !isAutoPlayMuted;
    }

    /**
     * 监听激励事件
     */
    public void setRewardListener(ZjAdRewardListener listener) {
        if (interstitial != null) {
            interstitial.setRewardListener(listener);
        }
    }

    /**
     * 是否打开视频声音，默认不开启
     */
    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    /**
     * 显示广告
     */
    public void showAd() {
        if(interstitial != null) {
            interstitial.showAd();
        }
    }

    /**
     * 在指定Activity上显示广告
     *
     * @param activity 用于显示的Activity
     */
    public void showAd(Activity activity) {
        // Lets the ad appear on an activity other than the one it was loaded with.
        if (interstitial != null) {
            interstitial.showAd(activity);
        }
    }

    /**
     * 以弹窗形式显示广告，当前与showAd()相同
     */
    @Deprecated
    public void showAsPopup() {
        // Same call as showAd().
        if (interstitial != null) {
            interstitial.showAd();
        }
    }
}
