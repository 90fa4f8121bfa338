/*
 * Holds a native movie-ad object that the plugin loader's API builds for the given container and
 * placement, and forwards load and destroy calls to it. skipTime and volumeOn are kept here and
 * handed over only when loadAd runs, so both setters must be called before loadAd. Without an API,
 * the constructor reports an error to the listener and the other methods do nothing.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.INativeMovie;
import com.zj.zjsdk.sdk.plugin.PluginLoader;

/**
 * 原生贴片广告
 */

public class ZjNativeMovieAd {

    public INativeMovie nativeMovie;

    public int skipTime = 0;
    public boolean volumeOn = false;

    /**
     * 构造方法
     *
     * @param container        视频播放容器
     * @param context          应用程序上下文
     * @param posID            广告位ID
     * @param zjNativeAdListener 原生广告监听
     */
    public ZjNativeMovieAd(Activity context, ViewGroup container, String posID, ZjNativeMovieAdListener zjNativeAdListener) {
        AdApi api = PluginLoader.getInstance().getApi();
        if (api != null) {
            nativeMovie = api.nativeMovie(context, posID, container, zjNativeAdListener);
        } else {
            zjNativeAdListener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    /**
     * No range check is made here; 0, the default, or any negative value goes to loadAd unchanged.
     */
    public void setSkipTime(int seconds) {
        this.skipTime = seconds;
    }

    @SuppressWarnings("unused")
    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    public void loadAd() {
        if (nativeMovie != null) {
            nativeMovie.loadAd(skipTime, volumeOn);
        }
    }

    /**
     * @deprecated 实现已废弃，无任何代码逻辑
     */
    @SuppressWarnings("null")
    @Deprecated
    public void resume() {
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        if (nativeMovie != null) {
            nativeMovie.onDestroy();
        }
    }
}
