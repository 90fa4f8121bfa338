/*
 * A video ad that the platform lays out itself: render takes an activity, and the finished view or
 * a render failure comes back to the listener, which later hears show, click and the video's end.
 */
package com.garlaren.dsp.ad;

import android.app.Activity;
import android.view.View;

public interface DspExpressVideoAd extends DspAd {
    /** Builds the video view; the listener gets it in onExpressVideoRenderSuccess. */
    void render(Activity activity);

    void isDimBehind(boolean dimBehind);

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onExpressVideoRenderSuccess(View view);

        void onExpressVideoRenderFail(int code, String message);

        void onExpressVideoShow();

        void onExpressVideoClick();

        void onExpressVideoComplete();
    }
}
