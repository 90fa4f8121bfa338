/*
 * Wraps one AdModel as an interstitial shown on an Activity, falling back to the tracked current
 * activity when none is given. The first call with a live activity builds an InterstitialView with
 * the bid price and listener held at that moment. Later calls with a live activity do nothing and
 * report nothing. A missing or finishing activity instead sends an error event and a no-context
 * error to the listener.
 */
package com.garlaren.dsp.internal.adimpl;

import android.app.Activity;
import android.util.Log;

import com.garlaren.dsp.ad.DspInterstitialAd;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.render.InterstitialView;
import com.garlaren.dsp.internal.util.ActivityTracker;

/**
 * 插屏实现
 */
public class InterstitialAdImpl implements DspInterstitialAd {
    public final AdModel adData;
    public int bidPrice;
    public InteractionListener listener;

    public InterstitialView view;

    public InterstitialAdImpl(AdModel adData) {
        this.adData = adData;
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        if (activity == null) {
            try {
                Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
                if (currentActivity != null) activity = currentActivity;
            } catch (Throwable ignore) {
            }
        }
        // A finishing activity counts as missing, so it takes the error path rather than building
        // on a closing screen.
        if (activity != null && !activity.isFinishing()) {
            // A repeat show is ignored silently rather than reported as already shown.
            if (view == null) {
                view = new InterstitialView(adData);
                view.setBidPrice(bidPrice);
                view.setInteractionListener(listener);
                view.build(activity);
            }
        } else {
            EventTracker.report(adData, "EVENT_ERROR");
            AdError error = AdError.noContext();
            if (listener != null) listener.onInterstitialAdError(error.code, error.message);
        }
    }

    @Override
    public void setVolumeOn(boolean volumeOn) {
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
        Log.d("IPDDsp", "biddingFail:" + winECPM + "-" + adnId);
    }
}
