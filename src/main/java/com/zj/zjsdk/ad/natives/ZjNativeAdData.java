/*
 * Wraps another ZjNativeAdDataAdapter and forwards each call to it, so callers can use the data
 * without checking for a null adapter. When adapter is null, getters return fixed fallbacks:
 * false, 0, an empty string, a new empty list, or -1 for the logo resource. The void methods do
 * nothing in that case. getECPMLevel and getECPM ignore the adapter entirely and return an empty
 * string and 0.
 */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告数据
 */
public class ZjNativeAdData implements ZjNativeAdDataAdapter {

    /**
     * Final and set once in the constructor, so each method's null check gives the same answer for
     * the object's whole life.
     */
    public final ZjNativeAdDataAdapter adapter;

    public ZjNativeAdData(ZjNativeAdDataAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isAppAd() {
        return adapter != null && adapter.isAppAd();
    }

    @Override
    public int getProgress() {
        return adapter == null ? 0 : adapter.getProgress();
    }

    @Override
    public String getCTAText() {
        return adapter == null ? "" : adapter.getCTAText();
    }

    @Override
    public int getAdPatternType() {
        return adapter == null ? 0 : adapter.getAdPatternType();
    }

    @Override
    public int getAppStatus() {
        return adapter == null ? 0 : adapter.getAppStatus();
    }

    @Override
    public String getTitle() {
        return adapter == null ? "" : adapter.getTitle();
    }

    @Override
    public String getDesc() {
        return adapter == null ? "" : adapter.getDesc();
    }

    @Override
    public List<String> getImgList() {
        // The fallback is a fresh list on each call, so adding to it changes nothing here; an
        // adapter's list is returned as is, without copying.
        return adapter == null ? new ArrayList<String>() : adapter.getImgList();
    }

    @Override
    public String getImgUrl() {
        return adapter == null ? "" : adapter.getImgUrl();
    }

    @Override
    public String getIconUrl() {
        return adapter == null ? "" : adapter.getIconUrl();
    }

    @Override
    public long getDownloadCount() {
        return adapter == null ? 0 : adapter.getDownloadCount();
    }

    @Override
    public int getVideoDuration() {
        return adapter == null ? 0 : adapter.getVideoDuration();
    }

    @Override
    public int getPictureWidth() {
        return adapter == null ? 0 : adapter.getPictureWidth();
    }

    @Override
    public int getPictureHeight() {
        return adapter == null ? 0 : adapter.getPictureHeight();
    }

    @Override
    public double getAppPrice() {
        return adapter == null ? 0 : adapter.getAppPrice();
    }

    @Override
    public int getAppScore() {
        return adapter == null ? 0 : adapter.getAppScore();
    }

    @Override
    public int getAdLogoResId() {
        // Unlike the other numeric getters, the fallback here is -1, so a check against 0 does not
        // catch the no-adapter case.
        return adapter == null ? -1 : adapter.getAdLogoResId();
    }

    @Override
    public void setNativeAdEventListener(ZjNativeAdEventListener nativeAdEventListener) {
        if (adapter != null) {
            adapter.setNativeAdEventListener(nativeAdEventListener);
        }
    }

    @Override
    public void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener mediaListener) {
        if (adapter != null) {
            adapter.bindMediaView(mediaView, mediaListener);
        }
    }

    @Override
    public String getECPMLevel() {
        // Always empty, even with an adapter, so the adapter's own getECPMLevel is never reached
        // through this wrapper.
        return "";
    }

    @Deprecated
    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public void bindAdToView(Context context, ZjNativeAdContainer containerView, FrameLayout.LayoutParams mediaLayoutParams, List<View> clickableViews) {
        if (adapter != null) {
            adapter.bindAdToView(context, containerView, mediaLayoutParams, clickableViews);
        }
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @Override
    public void resume() {
        if (adapter != null) {
            adapter.resume();
        }
    }
}
