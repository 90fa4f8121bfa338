/*
 * Showing takes and clears the one-shot TTAdSdk.nextPlayEnd, then posts a run of listener calls:
 * download idle if set, show, then video error, which ends it, or skip or completion with reward
 * verify and arrival, then close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

/**
 * Stand-in for the CSJ ad SDK's reward video ad: shown, it plays on the main looper as TTAdSdk's fields say.
 */
public class TTRewardVideoAd {
    public final String codeId;
    public final String ecpm;
    public RewardAdInteractionListener listener;
    public TTAppDownloadListener downloadListener;

    public TTRewardVideoAd(String codeId, String ecpm) {
        this.codeId = codeId;
        this.ecpm = ecpm;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public MediationRewardManager getMediationManager() {
        return new MediationRewardManager(new MediationAdEcpmInfo(ecpm));
    }

    public void showRewardVideoAd(Activity activity) {
        final String end = TTAdSdk.nextPlayEnd;
        TTAdSdk.nextPlayEnd = null;
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) downloadListener.onIdle();
                listener.onAdShow();
                if ("error".equals(end)) {
                    listener.onVideoError();
                    return;
                }
                if ("skip".equals(end)) {
                    listener.onSkippedVideo();
                } else {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "reward", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
                }
                listener.onAdClose();
            }
        });
    }
}
