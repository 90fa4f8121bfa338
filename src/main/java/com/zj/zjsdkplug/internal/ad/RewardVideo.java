/*
 * Loads and shows one reward video and turns its reward callback into a trade id for the listener.
 * setParams fills the shared RewardRequest, and loadAd copies those fields into the platform
 * request, so setParams must come before loadAd for them to reach the platform. The loaded ad is
 * kept in ad, which getAdStatus, getECPM and showAd read. When onRewardVideoVerify fires, a random
 * trade id is made; with verify on, the RewardRequest posts it to "/reward" and the answer decides
 * between onZjAdReward and onZjAdError.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;

import com.garlaren.dsp.ad.DspRewardVideoAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.request.DspRewardVideoAdRequest;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.api.i.IRewardVideo;
import com.zj.zjsdkplug.internal.gso.GsoData;
import com.zj.zjsdkplug.internal.reward.BaseRequest;
import com.zj.zjsdkplug.internal.reward.RewardRequest;

import org.json.JSONObject;

import java.util.UUID;

/**
 * A reward video over the platform's reward video ad. With verify on, the reward is checked by the
 * plug-in's server before the listener hears of it; with verify off it hears at once.
 */
public class RewardVideo implements IRewardVideo, DspLoadManager.RewardVideoAdListener, DspRewardVideoAd.InteractionListener {
    /**
     * Separate codes tell apart a server that answered and refused (999301) from a check that
     * could not complete (999302).
     */
    public static final int REWARD_REFUSED = 999301;
    public static final int REWARD_CHECK_FAILED = 999302;

    public final Activity activity;
    public final String posId;
    public final boolean verify;
    public final ZjRewardVideoAdListener listener;
    /**
     * One RewardRequest per instance holds the user's reward parameters and also sends the server
     * check.
     */
    public final RewardRequest rewardRequest = new RewardRequest(1);
    public DspRewardVideoAd ad;

    public RewardVideo(Activity activity, String posId, boolean verify, ZjRewardVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.verify = verify;
        this.listener = listener;
        rewardRequest.callbackVersion = 2;
    }

    @Override
    public void setParams(String userId, String rewardName, int rewardAmount, String extra) {
        rewardRequest.userId = userId;
        rewardRequest.rewardName = rewardName;
        rewardRequest.rewardAmount = rewardAmount;
        rewardRequest.extraInfo = extra;
    }

    @Override
    public void setFlags(int flags) {
    }

    @Override
    public void loadAd() {
        DspRewardVideoAdRequest request = new DspRewardVideoAdRequest(posId);
        request.userId = rewardRequest.userId;
        request.name = rewardRequest.rewardName;
        request.amount = rewardRequest.rewardAmount;
        request.extra = rewardRequest.extraInfo;
        DspLoadManager.loadRewardVideoAd(request, this);
    }

    /** 1 while the loaded ad can be shown. */
    @Override
    public int getAdStatus() {
        // Before any load, ad is null, so the status is 0.
        return ad != null && ad.isValid() ? 1 : 0;
    }

    @Override
    public int getECPM() {
        // Returns 0 until an ad has loaded.
        return ad != null ? ad.getEcpm() : 0;
    }

    @Override
    public void showAd() {
        // Shows with the activity given to the constructor.
        showAd(activity);
    }

    @Override
    public void showAd(Activity activity) {
        // Calling show before a load does nothing, and no callback reaches the listener.
        if (ad != null) {
            ad.showRewardVideo(activity);
        }
    }

    @Override
    public void onRewardVideoAdLoad(DspRewardVideoAd ad) {
        // A later load replaces the stored ad, and show and status then use the newer one.
        this.ad = ad;
        ad.setInteractionListener(this);
        listener.onZjAdLoaded();
    }

    @Override
    public void onLoadError(int code, String message) {
        listener.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onRewardVideoShow() {
        listener.onZjAdShow();
    }

    @Override
    public void onRewardVideoVerify() {
        // A fresh id is made for each verify callback; it is used as is when verify is off, and as
        // the fallback when the server's answer has no trade_id.
        final String tradeId = UUID.randomUUID().toString();
        if (!verify) {
            listener.onZjAdReward(tradeId);
            return;
        }
        // The check body carries posId as the ad id, the user from setParams, the new trade id and
        // an msel of 0.
        rewardRequest.buildGsoBody(new GsoData(posId, rewardRequest.userId, tradeId, 0));
        rewardRequest.post(activity, "/reward", rewardRequest.gsoBody, new BaseRequest.Callback() {
            @Override
            public void onAnswer(JSONObject answer) {
                // optBoolean gives false when "verify" is missing, so such an answer counts as a
                // refusal. {"verify":true} rewards with the local trade id, and
                // {"verify":true,"trade_id":"t1"} rewards with "t1".
                if (answer.optBoolean("verify")) {
                    listener.onZjAdReward(answer.optString("trade_id", tradeId));
                } else {
                    // optString gives an empty string when "msg" is absent, so the message then
                    // ends after the colon.
                    listener.onZjAdError(new ZjAdError(REWARD_REFUSED, "reward refused: " + answer.optString("msg")));
                }
            }

            @Override
            public void onFailure(String message) {
                // Reached when the post itself fails rather than when the server refuses.
                listener.onZjAdError(new ZjAdError(REWARD_CHECK_FAILED, "reward check failed: " + message));
            }
        });
    }

    @Override
    public void onRewardVideoClick() {
        listener.onZjAdClick();
    }

    @Override
    public void onRewardVideoClose() {
        listener.onZjAdClose();
    }

    @Override
    public void onRewardVideoComplete() {
    }

    @Override
    public void onRewardVideoError(int code, String message) {
        listener.onZjAdError(new ZjAdError(code, message));
    }
}
