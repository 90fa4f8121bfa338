/*
 * Deprecated list-ad wrapper that creates one ZjNativeExpressAd and forwards every call to it,
 * with loadAd(i) mapped to loadListAd(i).
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

/**
 * 原生模板广告列表，委托给ZjNativeExpressAd加载
 */
@Deprecated
public class ZjNativeExpressAdList {
    public final ZjNativeExpressAd nativeExpressAd;

    public ZjNativeExpressAdList(Activity activity, String posId, ZjNativeExpressAdListListener listener) {
        nativeExpressAd = new ZjNativeExpressAd(activity, posId, listener);
    }

    public void loadAd(int i) {
        nativeExpressAd.loadListAd(i);
    }

    /**
     * 不建议使用；
     * 请使用 setVolumeOn(boolean volumeOn)
     */
    @Deprecated
    public void setAutoPlay(boolean isAutoPlayMuted) {
        // The flag is inverted: passing true, meaning muted, turns volume off.
        nativeExpressAd.setVolumeOn(!isAutoPlayMuted);
    }

    public void setSize(ZjSize size) {
        nativeExpressAd.setSize(size);
    }

    public void setVolumeOn(boolean volumeOn) {
        nativeExpressAd.setVolumeOn(volumeOn);
    }
}
