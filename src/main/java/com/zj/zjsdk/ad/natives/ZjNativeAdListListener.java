/*
 * Adapts ZjNativeAdListener for list loads: the single-ad callback is final and empty, so
 * subclasses receive results only through onZjAdLoaded.
 */
package com.zj.zjsdk.ad.natives;

import java.util.List;

/**
 * 原生广告列表加载监听
 */
public abstract class ZjNativeAdListListener implements ZjNativeAdListener {
    @Override
    public final void onZjNativeAdLoaded(ZjNativeAdData zjNativeAdData) {
        //  列表监听不处理单个广告回调
    }

    public abstract void onZjAdLoaded(List<ZjNativeAdData> adList);
}
