/*
 * Wraps one AdModel as an express video ad whose render step hands a built view to the listener
 * instead of returning it. render needs a live Activity and takes the tracked current one when
 * none is passed. It builds an ExpressVideoView once with the bid price, listener and dim setting
 * held at that moment, detaches its view from any old parent and reports success, or reports a
 * render failure when no view exists. A missing or finishing activity sends an error event and a
 * no-context failure. Settings made after the first render do not reach the built view.
 */
package com.garlaren.dsp.internal.adimpl;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.garlaren.dsp.ad.DspExpressVideoAd;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.render.ExpressVideoView;
import com.garlaren.dsp.internal.util.ActivityTracker;
import com.garlaren.dsp.internal.util.ErrorReporter;

public class ExpressVideoAdImpl implements DspExpressVideoAd {
    public final AdModel adData;
    public DspExpressVideoAd.InteractionListener listener;
    public ExpressVideoView videoView;
    /**
     * Defaults to dimming; it is passed to the ExpressVideoView constructor, so it must be set
     * before the first render.
     */
    public boolean dimBehind = true;
    public int bidPrice;

    public ExpressVideoAdImpl(AdModel adData) {
        this.adData = adData;
    }

    @Override
    public void render(Activity activity) {
        if (activity == null) {
            try {
                Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
                if (currentActivity != null) activity = currentActivity;
            } catch (Throwable ignore) {
            }
        }
        // A finishing activity is treated the same as none, since a view built on it could not be
        // shown.
        if (activity != null && !activity.isFinishing()) {
            if (videoView == null) {
                // Build errors are reported and swallowed: if the constructor throws, videoView
                // stays null and the check below turns that into a render failure.
                try {
                    videoView = new ExpressVideoView(adData, dimBehind);
                    videoView.setBidPrice(bidPrice);
                    videoView.setInteractionListener(listener);
                    videoView.build(activity);
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
            // Without a listener nothing is delivered, even though the view may have been built.
            if (listener != null) {
                //noinspection ConstantConditions
                View view = videoView != null ? videoView.getView() : null;
                if (view != null) {
                    // Detaching first lets the caller add the view to a new container on a repeat
                    // render, since Android throws IllegalStateException when adding a view that
                    // already has a parent.
                    if (view.getParent() != null) {
                        try {
                            //noinspection ConstantConditions
                            ((ViewGroup) view.getParent()).removeView(view);
                        } catch (Throwable e) {
                            ErrorReporter.report(e);
                        }
                    }
                    listener.onExpressVideoRenderSuccess(view);
                } else {
                    AdError renderError = AdError.renderFailed();
                    listener.onExpressVideoRenderFail(renderError.code, renderError.message);
                }
            }
        } else {
            EventTracker.report(adData, "EVENT_ERROR");
            AdError error = AdError.noContext();
            if (listener != null) {
                listener.onExpressVideoRenderFail(error.code, error.message);
            }
        }
    }

    @Override
    public void isDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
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
