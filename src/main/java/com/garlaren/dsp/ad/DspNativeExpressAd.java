/*
 * A native ad that the platform renders itself into a view for the app to place; its listener
 * hears show, click or render failure.
 */
package com.garlaren.dsp.ad;

import android.content.Context;
import android.view.View;

public interface DspNativeExpressAd extends DspAd {
    View getNativeExpressView(Context context);

    void setVolumeOn(boolean volumeOn);

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onNativeExpressAdShow();

        void onNativeExpressAdClick();

        void onNativeExpressAdRenderFail(int code, String message);
    }
}
