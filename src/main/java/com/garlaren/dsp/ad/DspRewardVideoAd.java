package com.garlaren.dsp.ad;

import android.content.Context;

public interface DspRewardVideoAd extends DspAd {
    /** Shows the video full screen over the current activity, once. */
    void showRewardVideo(Context context);

    boolean isValid();

    void setVolumeOn(boolean volumeOn);

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onRewardVideoShow();

        /** The video played to its end: the reward is earned. */
        void onRewardVideoVerify();

        void onRewardVideoClick();

        void onRewardVideoClose();

        /**
         * Separate from onRewardVideoVerify; grant the reward on verify, not here.
         */
        void onRewardVideoComplete();

        void onRewardVideoError(int code, String message);
    }
}
