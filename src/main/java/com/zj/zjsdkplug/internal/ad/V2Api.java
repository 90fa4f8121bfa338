/*
 * Implements the v2 ad API. Of the three methods, only rewardedAd has code here: it builds a
 * Rewarded, gives it a RewardVideo with verify on that reports back to it, and starts the load.
 * Rewarded then passes the load result to the load listener, and later events to the interaction
 * listener the app sets on it.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.api.v2.AdApi;
import com.zj.zjsdk.api.v2.interstitial.ZJInterstitialAdLoadListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAd;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdInteractionListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdLoadListener;
import com.zj.zjsdk.api.v2.splash.ZJSplashAdLoadListener;

/**
 * The v2 API: its rewarded ad is a reward video with the server's reward check.
 */
public class V2Api implements AdApi {

    @Override
    public void splashAd(Activity activity, String posId, int fetchDelay, int showDuration, ZJSplashAdLoadListener listener) {
    }

    @Override
    public void interstitialAd(Activity activity, String posId, String packageName, boolean transparent, int widthPercent, ZJInterstitialAdLoadListener listener) {
    }

    @Override
    public void rewardedAd(Activity activity, String posId, String userId, String extra, boolean showDialog, int showCloseButtonDelay, ZJRewardedAdLoadListener listener) {
        // Rewarded is created first because the RewardVideo needs it as its listener; the video
        // field is set before loadAd so the callbacks can reach it.
        Rewarded rewarded = new Rewarded(listener);
        rewarded.video = new RewardVideo(activity, posId, true, rewarded);
        // The reward name is empty and the amount is 0; a null extra is sent as an empty string.
        rewarded.video.setParams(userId, "", 0, extra == null ? "" : extra);
        rewarded.video.loadAd();
    }

    /** The ad the load listener gets; what the reward video hears goes to its interaction listener. */
    public static class Rewarded extends ZJRewardedAd implements ZjRewardVideoAdListener {
        public final ZJRewardedAdLoadListener loadListener;
        public ZJRewardedAdInteractionListener interactionListener;
        public RewardVideo video;
        /**
         * Decides where errors go: before loading they go to the load listener, and after loading
         * to the interaction listener as show errors.
         */
        public boolean loaded;

        public Rewarded(ZJRewardedAdLoadListener loadListener) {
            this.loadListener = loadListener;
        }

        @Override
        public boolean isValid() {
            // Delegates to the RewardVideo status, which is 1 only for a loaded ad that is still
            // valid.
            return video.getAdStatus() == 1;
        }

        @Override
        public void setAdInteractionListener(ZJRewardedAdInteractionListener listener) {
            this.interactionListener = listener;
        }

        @Override
        public void show(Activity activity) {
            video.showAd(activity);
        }

        @Override
        public void onZjAdLoaded() {
            // Set before the load listener is called, so any error raised after this point takes
            // the interaction path.
            loaded = true;
            loadListener.onAdLoaded(this);
        }

        @Override
        public void onZjAdShow() {
            // Events that arrive before setAdInteractionListener are dropped.
            if (interactionListener != null) interactionListener.onRewardedAdShow();
        }

        @Override
        public void onZjAdClick() {
            if (interactionListener != null) interactionListener.onRewardedAdClick();
        }

        @Override
        public void onZjAdReward(String tradeId) {
            // The trade id is the server's trade_id, or the locally made one when the server gives
            // none.
            if (interactionListener != null) interactionListener.onRewardVerify(tradeId);
        }

        @Override
        public void onZjAdClose() {
            if (interactionListener != null) interactionListener.onRewardedAdClose();
        }

        @Override
        public void onZjAdError(ZjAdError adError) {
            // For example, a load failure goes to onError, while a server refusal (999301) after
            // loading goes to onRewardedAdShowError; with no interaction listener set, the latter
            // is dropped.
            if (!loaded) {
                loadListener.onError(adError.errorCode, adError.errorMsg);
            } else if (interactionListener != null) {
                interactionListener.onRewardedAdShowError(adError.errorCode, adError.errorMsg);
            }
        }
    }
}
