/*
 * Native express ad front end: the constructor asks the loaded plug-in API for an INativeExpress
 * handle, size and volume are kept in fields, and loadListAd passes them with a count to that
 * handle.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.INativeExpress;
import com.zj.zjsdk.sdk.plugin.PluginLoader;

/**
 * 原生模板广告
 */
public class ZjNativeExpressAd {

    public INativeExpress nativeExpress;
    public boolean volumeOn = false;
    public ZjSize size;

    public ZjNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener listener) {
        AdApi api = PluginLoader.getInstance().getApi();
        if (api != null) {
            nativeExpress = api.nativeExpress(activity, posId, null, listener);
        } else {
            // With no plug-in API, the listener gets code 999992 at once and nativeExpress stays
            // null, so loadListAd does nothing.
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    public void setSize(ZjSize size) {
        this.size = size;
    }

    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    /**
     * Size and volume are read here, so setSize and setVolumeOn must come before this call to take
     * effect.
     */
    public void loadListAd(int count) {
        if (nativeExpress != null) {
            nativeExpress.loadAd(count, size, volumeOn);
        }
    }
}
