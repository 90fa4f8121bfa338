/*
 * An interstitial ad shown over a given activity, with sound on or off, whose listener hears show,
 * click, close or an error.
 */
package com.garlaren.dsp.ad;

import android.app.Activity;

public interface DspInterstitialAd extends DspAd {
    void showInterstitialAd(Activity activity);

    void setVolumeOn(boolean volumeOn);

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onInterstitialAdShow();

        void onInterstitialAdClick();

        void onInterstitialAdClose();

        void onInterstitialAdError(int code, String message);
    }
}
