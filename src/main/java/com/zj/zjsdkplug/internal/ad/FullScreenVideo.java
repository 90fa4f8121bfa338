/*
 * Adapter from the SDK's full-screen video handle to the platform. loadAd records the volume
 * choice and sends a request for the position. The load callback stores the ad and registers this
 * object for its interaction events, and those events and any errors go on to the SDK listener.
 * showAd applies the stored volume and shows the ad on the activity given at construction.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;

import com.garlaren.dsp.ad.DspFullScreenAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.request.DspFullScreenAdRequest;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdRewardListener;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.api.i.IFullScreenVideo;

/**
 * A full-screen video over the platform's full-screen ad.
 */
public class FullScreenVideo implements IFullScreenVideo, DspLoadManager.FullScreenAdListener, DspFullScreenAd.InteractionListener {
    public final Activity activity;
    public final String posId;
    public final ZjFullScreenVideoAdListener listener;
    public ZjAdRewardListener rewardListener;
    /**
     * Null until onFullScreenAdLoad; until then getECPM returns 0 and showAd does nothing.
     */
    public DspFullScreenAd ad;
    public boolean volumeOn;

    public FullScreenVideo(Activity activity, String posId, ZjFullScreenVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void setFlags(int flags) {
    }

    @Override
    public void loadAd(boolean volumeOn) {
        this.volumeOn = volumeOn;
        // Each call sends a new request carrying only the position id; if it succeeds, the new ad
        // replaces the stored one.
        DspLoadManager.loadFullScreenAd(new DspFullScreenAdRequest(posId), this);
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
        if (ad != null) {
            // Volume is applied only at show time, so the value from the latest loadAd call holds.
            ad.setVolumeOn(volumeOn);
            ad.showFullScreenAd(activity);
        }
    }

    @Override
    public void onFullScreenAdLoad(DspFullScreenAd ad) {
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
    public void onFullScreenAdShow() {
        listener.onZjAdShow();
    }

    @Override
    public void onFullScreenAdClick() {
        listener.onZjAdClick();
    }

    @Override
    public void onFullScreenAdClose() {
        listener.onZjAdClose();
    }

    @Override
    public void onFullScreenAdComplete() {
    }

    /**
     * Errors after loading reach the same onZjAdError as load failures, with the platform's code
     * and message copied unchanged into a ZjAdError.
     */
    @Override
    public void onFullScreenAdError(int code, String message) {
        listener.onZjAdError(new ZjAdError(code, message));
    }
}
