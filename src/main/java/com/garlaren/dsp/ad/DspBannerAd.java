/*
 * A banner ad that hands the app a view to place and reports show, click or show failure to its
 * listener.
 */
package com.garlaren.dsp.ad;

import android.content.Context;
import android.view.View;

public interface DspBannerAd extends DspAd {
    View getBannerView(Context context);

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onBannerAdShow();

        void onBannerAdClick();

        void onBannerAdShowError(int code, String message);
    }
}
