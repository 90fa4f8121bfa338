/*
 * Wraps one AdModel as a splash ad placed into a parent the host supplies. show requires a
 * listener and returns at once without one. It then resolves a Context, builds a SplashView once
 * with the bid price and listener, and adds its view to the parent. A missing Context or parent is
 * reported to the listener as an error, with an error event sent only for the missing Context.
 */
package com.garlaren.dsp.internal.adimpl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.garlaren.dsp.ad.DspSplashAd;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.render.SplashView;
import com.garlaren.dsp.internal.util.ActivityTracker;

public class SplashAdImpl implements DspSplashAd {
    public final AdModel adData;
    public DspSplashAd.InteractionListener listener;

    public SplashView view;
    public int bidPrice;

    public SplashAdImpl(AdModel adData) {
        this.adData = adData;
    }

    @Override
    public void show(Context context, ViewGroup parent) {
        // Without a listener nothing is built or reported, since every outcome is delivered
        // through it.
        if (listener == null) return;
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
            listener.onSplashAdShowError(error.code, error.message);
            return;
        }
        // The parent is checked only after the Context, so a call missing both reports the
        // no-context error.
        if (parent != null) {
            if (view == null) {
                view = new SplashView(adData);
                view.setBidPrice(bidPrice);
                view.setInteractionListener(listener);
                view.build(context);
            }
            // The view is added to parent on each call, reusing the cached SplashView after the
            // first.
            parent.addView(view.getView());
        } else {
            AdError error = AdError.emptyContainer();
            listener.onSplashAdShowError(error.code, error.message);
        }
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
