package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the KS ad SDK's entry class. Its ads answer on the main looper: a load succeeds and a
 * shown ad plays through show, complete, reward and close. A test or a run sets the public fields to
 * make the next load fail with a code, the next play end in a skip or an error, and the ecpm
 * reported.
 */
public class KsAdSDK {
    /** Not 0: the next load fails with this code and nextLoadErrorMessage. */
    public static int nextLoadError;
    public static String nextLoadErrorMessage = "";
    /** "skip" or "error": how the next shown ad ends; null: it plays to its end. */
    public static String nextPlayEnd;
    /** The ecpm the next loaded ad reports. */
    public static int ecpm;

    public static SdkConfig config;
    public static boolean personalRecommend = true;
    public static boolean programmaticRecommend = true;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static void setProgrammaticRecommend(boolean enable) {
        programmaticRecommend = enable;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager() {
            @Override
            public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
                final int error = config == null ? 40001 : nextLoadError;
                final String message = config == null ? "sdk not initialised" : nextLoadErrorMessage;
                nextLoadError = 0;
                final List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene.posId, ecpm));
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != 0) {
                            listener.onError(error, message);
                            return;
                        }
                        listener.onRewardVideoResult(ads);
                        listener.onRewardVideoAdLoad(ads);
                    }
                });
            }

            @Override
            public KsContentPage loadContentPage(KsScene scene) {
                return new KsContentFragment(scene.posId);
            }
        };
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
