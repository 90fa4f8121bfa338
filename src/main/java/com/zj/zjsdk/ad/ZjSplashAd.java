/*
 * Wraps the splash-ad object that the plugin loader's API creates and passes each call straight
 * through to it. The constructor asks PluginLoader for its AdApi. If there is one, it builds an
 * ISplash from the activity, placement ID and listener. If not, it reports an error to the
 * listener and leaves splash null. Every other method checks splash first, so on a failed instance
 * they do nothing or return a fallback value. Loading and showing are offered both as two steps,
 * fetchAdOnly then showAd, and as one step, fetchAndShowIn.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.ISplash;
import com.zj.zjsdk.sdk.plugin.PluginLoader;

/**
 * 开屏广告
 */
public class ZjSplashAd {

    /**
     * Null when no AdApi was available at construction; each method below checks for that before
     * use.
     */
    public ISplash splash;

    /**
     * 构造方法
     *
     * @param activity       Activity对象
     * @param adListener     广告监听
     * @param posID          广告位ID
     */
    public ZjSplashAd(Activity activity, ZjSplashAdListener adListener, String posID) {
        AdApi api = PluginLoader.getInstance().getApi();
        if (api != null) {
            splash = api.splash(activity, posID, adListener);
        } else {
            // The listener is called synchronously, before the constructor returns, so a null
            // adListener throws here.
            adListener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    /**
     * 构造方法
     *
     * @param activity        Activity对象
     * @param adListener      广告监听
     * @param posID           广告位ID
     * @param fetchDelay      开屏拉取超时时间，已不再使用
     */
    @Deprecated
    public ZjSplashAd(Activity activity, ZjSplashAdListener adListener, String posID, int fetchDelay) {
        this(activity, adListener, posID);
    }

    public void setRewardListener(ZjAdRewardListener rewardListener) {
        if (splash != null) {
            splash.setRewardListener(rewardListener);
        }
    }

    /**
     * 检查权限并请求
     * @deprecated 请使用 {@link #fetchAndShowIn}方法
     * @return 能否开始展示广告
     */
    @Deprecated
    public boolean checkAndRequestPermission() {
        // With no splash this returns true, so a caller that gates on it goes on to calls that
        // then do nothing.
        return splash == null || splash.checkAndRequestPermission();
    }

    /**
     * 所有权限是否已赋予
     * @return true已赋予 false未赋予
     * @deprecated {@link #checkAndRequestPermission() checkAndRequestPermission()}
     */
    @Deprecated
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return splash == null || splash.hasAllPermissionsGranted(requestCode, grantResults);
    }

    public void setSize(int width, int height) {
        if (splash != null) {
            splash.setSize(width, height);
        }
    }

    /**
     * 开始加载开屏广告数据
     */
    public void fetchAdOnly() {
        if (splash != null) {
            splash.fetchAdOnly();
        }
    }

    public void showAd(ViewGroup container) {
        if (splash != null) {
            splash.showAd(container);
        }
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (splash != null) {
            splash.fetchAndShowIn(container);
        }
    }

    /**
     * 获取eCPM
     *
     * @return eCPM
     * @deprecated 该方法已废弃
     */
    @Deprecated
    public int getECPM() {
        return splash == null ? 0 : splash.getECPM();
    }
}
