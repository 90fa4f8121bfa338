/*
 * Wraps one AdModel as a one-shot reward video driven by AdController. showRewardVideo resolves a
 * Context, then builds the controller on the first call with the bid price, volume and listener
 * held at that moment. It then clears valid, so isValid turns false and every later call reports
 * an already-shown error. The listener is handed to the controller directly, so replacing it after
 * showing has no effect on the running ad.
 */
package com.garlaren.dsp.internal.adimpl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garlaren.dsp.ad.DspRewardVideoAd;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.render.AdController;
import com.garlaren.dsp.internal.util.ActivityTracker;

public class RewardVideoAdImpl implements DspRewardVideoAd {
    public final AdModel adData;
    public DspRewardVideoAd.InteractionListener listener;

    public boolean volumeOn = true;
    /**
     * Read by isValid; it turns false once the controller has been built, not when the video ends.
     */
    public boolean valid = true;
    public int bidPrice;
    public AdController view;

    public RewardVideoAdImpl(AdModel adData) {
        this.adData = adData;
    }

    @Override
    public void showRewardVideo(Context context) {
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
            if (listener != null) listener.onRewardVideoError(error.code, error.message);
            return;
        }
        // Either a built view or a cleared flag blocks a second show.
        if (view == null && valid) {
            view = new AdController(adData);
            view.setBidPrice(bidPrice);
            view.setVolumeOn(volumeOn);
            view.setInteractionListener(listener);
            view.build(context);
            valid = false;
        } else if (listener != null) {
            AdError error = AdError.alreadyShown();
            listener.onRewardVideoError(error.code, error.message);
        }
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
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
