/*
 * Renders a banner as the small ad card, on which taps count as clicks, and reports the show the
 * first time the card is attached to a window; getView returns the card once build has run.
 */
package com.garlaren.dsp.internal.render;

import android.content.Context;

import com.garlaren.dsp.ad.DspBannerAd;
import com.garlaren.dsp.internal.adview.NativeAdSmallView;
import com.garlaren.dsp.internal.model.AdModel;

/**
 * A banner: the small ad row with image, title, text, button and label.
 */
public class BannerView extends AdRender<DspBannerAd.InteractionListener> {

    public BannerView(AdModel adData) {
        super(adData);
    }

    @Override
    public void build(Context context) {
        NativeAdSmallView row = smallCard(context);
        trackShow(row);
        view = row;
    }

    @Override
    public void onShow() {
        if (listener != null) listener.onBannerAdShow();
    }

    @Override
    public void onClick() {
        if (listener != null) listener.onBannerAdClick();
    }
}
