/*
 * Holds a native-ad object built by the plugin loader's API and forwards load requests to it. The
 * volume setting is stored here and only reaches the implementation when loadAd or loadAdList
 * runs, so setVolumeOn must be called before loading to take effect. If no API was available, the
 * constructor reports an error to the listener and both load methods do nothing.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.INative;
import com.zj.zjsdk.sdk.plugin.PluginLoader;

/**
 * 原生广告
 */

public class ZjNativeAd {

    public INative nativeAd;

    public boolean volumeOn = false;

    /**
     * 构造方法
     *
     * @param context          应用程序上下文
     * @param posID            广告位ID
     * @param zjNativeAdListener 原生广告监听
     */
    public ZjNativeAd(Activity context, String posID, ZjNativeAdListener zjNativeAdListener) {
        AdApi api = PluginLoader.getInstance().getApi();
        if (api != null) {
            nativeAd = api.nativeAd(context, posID, zjNativeAdListener);
        } else {
            zjNativeAdListener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    public void loadAd() {
        if (nativeAd != null) {
            nativeAd.loadAd(volumeOn);
        }
    }

    public void loadAdList(int countLimit) {
        if (nativeAd != null) {
            nativeAd.loadAdList(countLimit, volumeOn);
        }
    }
}
