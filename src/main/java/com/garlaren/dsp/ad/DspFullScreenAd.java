/*
 * A full-screen video ad with sound on or off; after showFullScreenAd its listener hears show,
 * click, the video's end, close, or an error code and message.
 */
package com.garlaren.dsp.ad;

import android.content.Context;

public interface DspFullScreenAd extends DspAd {
    /** Shows the video full screen over the current activity, once. */
    void showFullScreenAd(Context context);

    void setVolumeOn(boolean volumeOn);

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onFullScreenAdShow();

        void onFullScreenAdClick();

        void onFullScreenAdClose();

        void onFullScreenAdComplete();

        void onFullScreenAdError(int code, String message);
    }
}
