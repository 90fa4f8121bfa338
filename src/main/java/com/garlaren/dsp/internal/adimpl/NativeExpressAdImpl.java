/*
 * Wraps one AdModel as a template-rendered native ad whose view the host places itself.
 * getNativeExpressView resolves a Context, falling back to the application context of the tracked
 * current activity. It builds a NativeExpressView once with the bid price and listener held at
 * that moment, and returns the same view on each later call. With no Context it sends an error
 * event, passes a render failure to the listener and returns null.
 */
package com.garlaren.dsp.internal.adimpl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.garlaren.dsp.ad.DspNativeExpressAd;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.render.NativeExpressView;
import com.garlaren.dsp.internal.util.ActivityTracker;

/**
 * 模板渲染view
 */
public class NativeExpressAdImpl implements DspNativeExpressAd {
    public final AdModel adData;
    public InteractionListener listener;

    public int bidPrice;
    public NativeExpressView view;

    public NativeExpressAdImpl(AdModel adData) {
        this.adData = adData;
    }

    @Override
    public View getNativeExpressView(Context context) {
        // Failures in the activity lookup are swallowed, leaving context null for the check below.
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
            if (listener != null) listener.onNativeExpressAdRenderFail(error.code, error.message);
            return null;
        }
        // Because the view is cached, a listener or price set after the first call is never passed
        // to it.
        if (view == null) {
            view = new NativeExpressView(adData);
            view.setBidPrice(bidPrice);
            view.setInteractionListener(listener);
            view.build(context);
        }
        return view.getView();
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
