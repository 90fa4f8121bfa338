package com.garlaren.dsp.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface DspNativeAd extends DspAd {
    String getTitle();

    String getDesc();

    String getLogo();

    String getImage();

    /**
     * True only when the action type is exactly "App".
     */
    boolean isAppAd();

    /** Binds the ad to the app's container; a tap on one of clickViews clicks the ad. */
    void bindAdView(ViewGroup adContainer, List<View> clickViews);

    void isDimBehind(boolean dimBehind);

    /**
     * Returns what isDimBehind last set; true until then.
     */
    boolean isDimBehindEnabled();

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onNativeAdShow();

        void onNativeAdClick();

        void onNativeAdError(int code, String message);

        void onDownloadConfirmDialogShow();

        void onDownloadConfirmDialogDismiss();
    }
}
