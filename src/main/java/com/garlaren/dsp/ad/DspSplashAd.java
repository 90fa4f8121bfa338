package com.garlaren.dsp.ad;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Splash ad shown inside a parent view the app supplies, not in its own screen.
 */
public interface DspSplashAd extends DspAd {
    /** Shows the ad in parent, with a countdown and a skip button. */
    void show(Context context, ViewGroup parent);

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onSplashAdShow();

        void onSplashAdClick();

        void onSplashAdClose();

        void onSplashAdShowError(int code, String message);
    }
}
