/*
 * Wraps one AdModel as a banner ad. getBannerView resolves a Context, falling back to the
 * application context of the activity ActivityTracker reports as current. It builds a BannerView
 * once and returns that view on every later call. The bid price and listener are copied into the
 * BannerView only at that first build, so biddingSuccess and setInteractionListener must come
 * before getBannerView to take effect. With no Context at all, an error event is reported and the
 * listener receives a no-context show error.
 */
package com.garlaren.dsp.internal.adimpl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.garlaren.dsp.ad.DspBannerAd;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.render.BannerView;
import com.garlaren.dsp.internal.util.ActivityTracker;

public class BannerAdImpl implements DspBannerAd {
    public final AdModel adData;
    public BannerView bannerView;
    public InteractionListener listener;
    /**
     * Set by biddingSuccess; stays 0 unless a win is reported before the view is built.
     */
    public int bidPrice;

    public BannerAdImpl(AdModel adData) {
        this.adData = adData;
    }

    @Override
    public View getBannerView(Context context) {
        // Any failure while looking up the current activity is swallowed, so the null check below
        // alone decides the outcome.
        if (context == null) {
            try {
                Activity activity = ActivityTracker.getInstance().getCurrentActivity();
                if (activity != null) {
                    context = activity.getApplicationContext();
                }
            } catch (Throwable ignore) {
            }
        }
        if (context == null) {
            EventTracker.report(adData, "EVENT_ERROR");
            AdError error = AdError.noContext();
            if (listener != null) {
                listener.onBannerAdShowError(error.code, error.message);
            }
            return null;
        }
        // Later calls reuse the cached view, so a listener or price changed afterwards never
        // reaches the BannerView.
        if (bannerView == null) {
            bannerView = new BannerView(adData);
            bannerView.setBidPrice(bidPrice);
            bannerView.setInteractionListener(listener);
            bannerView.build(context);
        }
        return bannerView.getView();
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getEcpm() {
        if (adData != null) {
            return adData.ecpm;
        }
        return 0;
    }

    @Override
    public void biddingSuccess(int price) {
        bidPrice = price;
    }

    @Override
    public void biddingFail(int winECPM, int adnId) {
        // A lost bid only logs the winning price and network id; no state changes.
        Log.d("IPDDsp", "biddingFail:" + winECPM + "-" + adnId);
    }
}
