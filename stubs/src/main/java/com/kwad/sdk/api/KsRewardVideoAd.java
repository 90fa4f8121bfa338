/*
 * Showing takes and clears the one-shot KsAdSDK.nextPlayEnd, then posts play start, then play
 * error, which ends it, or skip with duration 5000, or play end with reward verify, then dismiss.
 */
package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the KS ad SDK's reward video: shown, it plays on the main looper as KsAdSDK's fields
 * say.
 */
public class KsRewardVideoAd {
    public final long posId;
    public final int ecpm;
    public RewardAdInteractionListener listener;
    public KsInnerAd.KsInnerAdInteractionListener innerListener;

    public KsRewardVideoAd(long posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    public void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener innerListener) {
        this.innerListener = innerListener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getECPM() {
        return ecpm;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        final String end = KsAdSDK.nextPlayEnd;
        KsAdSDK.nextPlayEnd = null;
        KsAdSDK.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                if ("error".equals(end)) {
                    listener.onVideoPlayError(1, 0);
                    return;
                }
                if ("skip".equals(end)) {
                    listener.onVideoSkipToEnd(5000);
                } else {
                    listener.onVideoPlayEnd();
                    listener.onRewardVerify();
                }
                listener.onPageDismiss();
            }
        });
    }
}
