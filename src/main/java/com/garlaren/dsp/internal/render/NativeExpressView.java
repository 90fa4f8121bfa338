/*
 * Renders a feed ad as the large card, on which taps and button taps count as clicks, and reports
 * the show the first time the card is attached to a window; the card is what getView returns after
 * build.
 */
package com.garlaren.dsp.internal.render;

import android.content.Context;

import com.garlaren.dsp.ad.DspNativeExpressAd;
import com.garlaren.dsp.internal.adview.NativeAdLargeView;
import com.garlaren.dsp.internal.model.AdModel;

/**
 * A feed ad rendered from its template: the large ad card.
 */
public class NativeExpressView extends AdRender<DspNativeExpressAd.InteractionListener> {

    public NativeExpressView(AdModel adData) {
        super(adData);
    }

    @Override
    public void build(Context context) {
        NativeAdLargeView card = largeCard(context);
        trackShow(card);
        view = card;
    }

    @Override
    public void onShow() {
        if (listener != null) listener.onNativeExpressAdShow();
    }

    @Override
    public void onClick() {
        if (listener != null) listener.onNativeExpressAdClick();
    }
}
