/*
 * Adapter from the SDK's interstitial handle to the platform. loadAd records the volume choice and
 * requests an ad for the position. The load callback stores the ad and registers this object for
 * its events, which go on to the SDK listener with any errors. showAd applies the stored volume
 * and shows the ad, on the construction activity unless another is given.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;

import com.garlaren.dsp.ad.DspInterstitialAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.request.DspInterstitialAdRequest;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdRewardListener;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.api.i.IInterstitial;

/**
 * An interstitial over the platform's interstitial ad.
 */
public class Interstitial implements IInterstitial, DspLoadManager.InterstitialAdListener, DspInterstitialAd.InteractionListener {
    public final Activity activity;
    public final String posId;
    public final ZjInterstitialAdListener listener;
    public ZjAdRewardListener rewardListener;
    /**
     * Null until onInterstitialAdLoad; until then getECPM returns 0 and both showAd forms do
     * nothing.
     */
    public DspInterstitialAd ad;
    public boolean volumeOn;

    public Interstitial(Activity activity, String posId, ZjInterstitialAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void loadAd(boolean volumeOn) {
        this.volumeOn = volumeOn;
        // Each call sends a new request carrying only the position id; if it succeeds, the new ad
        // replaces the stored one.
        DspLoadManager.loadInterstitialAd(new DspInterstitialAdRequest(posId), this);
    }

    @Override
    public int getECPM() {
        return ad != null ? ad.getEcpm() : 0;
    }

    @Override
    public void setRewardListener(ZjAdRewardListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void showAd() {
        // Uses the activity given at construction; showAd(Activity) lets the caller choose a
        // different one.
        showAd(activity);
    }

    @Override
    public void showAd(Activity activity) {
        if (ad != null) {
            // Volume is applied only at show time, so the value from the latest loadAd call holds.
            ad.setVolumeOn(volumeOn);
            ad.showInterstitialAd(activity);
        }
    }

    @Override
    public void onInterstitialAdLoad(DspInterstitialAd ad) {
        this.ad = ad;
        // This object is registered before the SDK listener hears of the load, so a showAd made
        // from inside onZjAdLoaded still has its events forwarded.
        ad.setInteractionListener(this);
        listener.onZjAdLoaded();
    }

    @Override
    public void onLoadError(int code, String message) {
        listener.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onInterstitialAdShow() {
        listener.onZjAdShow();
    }

    @Override
    public void onInterstitialAdClick() {
        listener.onZjAdClick();
    }

    @Override
    public void onInterstitialAdClose() {
        listener.onZjAdClose();
    }

    @Override
    public void onInterstitialAdError(int code, String message) {
        // Errors after loading reach the same onZjAdError as load failures, with the platform's
        // code and message copied unchanged.
        listener.onZjAdError(new ZjAdError(code, message));
    }
}
