/*
 * Loads one splash ad and shows it either right after loading or on a later showAd call.
 * fetchAndShowIn stores the container in showIn before fetching, and onSplashAdLoad shows into it
 * once the ad arrives; fetchAdOnly alone leaves showIn null, so the app calls showAd itself. The
 * width and height from setSize are applied to the view the platform adds to the container during
 * showAd.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garlaren.dsp.ad.DspSplashAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.request.DspSplashAdRequest;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdRewardListener;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.api.i.ISplash;

/**
 * A splash over the platform's splash ad: fetched and shown in one go, or fetched first and shown
 * later; a size set beforehand is the splash's size in its container.
 */
public class Splash implements ISplash, DspLoadManager.SplashAdListener, DspSplashAd.InteractionListener {
    public final Activity activity;
    public final String posId;
    public final ZjSplashAdListener listener;
    public ZjAdRewardListener rewardListener;
    public DspSplashAd ad;
    public ViewGroup showIn;
    public int width;
    public int height;

    public Splash(Activity activity, String posId, ZjSplashAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void setRewardListener(ZjAdRewardListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public boolean checkAndRequestPermission() {
        // Reports permissions as granted without requesting any.
        return true;
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return true;
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void fetchAdOnly() {
        DspLoadManager.loadSplashAd(new DspSplashAdRequest(posId), this);
    }

    @Override
    public void showAd(ViewGroup container) {
        // Does nothing before a load has stored an ad.
        if (ad == null) return;
        // The child count is taken before the platform shows the ad, so the new view can be found
        // at that index afterwards; for example, a container with two children and one added by
        // the platform resizes the child at index 2.
        int before = container == null ? 0 : container.getChildCount();
        ad.show(activity, container);
        // The view is resized only when the container gained a child and both sizes are positive;
        // without setSize both stay 0 and the platform's layout is kept.
        if (container != null && container.getChildCount() > before && width > 0 && height > 0) {
            View splash = container.getChildAt(before);
            ViewGroup.LayoutParams lp = splash.getLayoutParams();
            lp.width = width;
            lp.height = height;
            splash.setLayoutParams(lp);
        }
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        // showIn stays set, so every later load on this object also shows into this container.
        showIn = container;
        fetchAdOnly();
    }

    @Override
    public int getECPM() {
        return ad != null ? ad.getEcpm() : 0;
    }

    @Override
    public void onSplashAdLoad(DspSplashAd ad) {
        this.ad = ad;
        ad.setInteractionListener(this);
        // In fetch-and-show mode the listener hears "loaded" before showAd runs.
        listener.onZjAdLoaded();
        if (showIn != null) {
            showAd(showIn);
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        listener.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onSplashAdShow() {
        listener.onZjAdShow();
    }

    @Override
    public void onSplashAdClick() {
        listener.onZjAdClick();
    }

    @Override
    public void onSplashAdClose() {
        listener.onZjAdClose();
    }

    @Override
    public void onSplashAdShowError(int code, String message) {
        listener.onZjAdError(new ZjAdError(code, message));
    }
}
