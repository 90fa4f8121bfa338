/*
 * loadAD fixes outcome and ecpm at call time, with code 2001 before init, and clears the load
 * error; showAD takes and clears nextPlayEnd, and a skip drops completion and reward but closes.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the YLH ad SDK's reward video: it loads and plays on the main looper as GDTAdSdk's
 * fields say; a load before GDTAdSdk.init fails.
 */
public class RewardVideoAD {
    public final String posId;
    public final RewardVideoADListener listener;
    public int ecpm;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final int error = GDTAdSdk.appId == null ? 2001 : GDTAdSdk.nextLoadError;
        final String message = GDTAdSdk.appId == null ? "sdk not initialised" : GDTAdSdk.nextLoadErrorMessage;
        GDTAdSdk.nextLoadError = 0;
        ecpm = GDTAdSdk.ecpm;
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    listener.onError(new AdError(error, message));
                    return;
                }
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        final String end = GDTAdSdk.nextPlayEnd;
        GDTAdSdk.nextPlayEnd = null;
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                if ("error".equals(end)) {
                    listener.onError(new AdError(5003, "video play error"));
                    return;
                }
                if (!"skip".equals(end)) {
                    listener.onVideoComplete();
                    Map<String, Object> reward = new HashMap<>();
                    reward.put("transId", posId + "-" + System.nanoTime());
                    listener.onReward(reward);
                }
                listener.onADClose();
            }
        });
    }

    public int getECPM() {
        return ecpm;
    }
}
