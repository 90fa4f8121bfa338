/*
 * Wraps one AdModel as a one-shot full-screen ad shown through the same AdController used for
 * reward video. showFullScreenAd resolves a Context, then on the first call builds the controller
 * with the bid price and volume. It adapts the controller's reward-video callbacks onto the
 * full-screen listener. The valid flag then drops to false, so every later call reports an
 * already-shown error. The adapter reads the listener field at callback time, so a listener set
 * after showing still receives events.
 */
package com.garlaren.dsp.internal.adimpl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garlaren.dsp.ad.DspFullScreenAd;
import com.garlaren.dsp.ad.DspRewardVideoAd;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.render.AdController;
import com.garlaren.dsp.internal.util.ActivityTracker;

public class FullScreenAdImpl implements DspFullScreenAd {
    public final AdModel adData;
    public DspFullScreenAd.InteractionListener listener;

    public boolean volumeOn = true;
    /**
     * True until the first build; never reset, so one instance shows at most once.
     */
    public boolean valid = true;
    public int bidPrice;
    public AdController view;

    public FullScreenAdImpl(AdModel adData) {
        this.adData = adData;
    }

    @Override
    public void showFullScreenAd(Context context) {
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
            if (listener != null) listener.onFullScreenAdError(error.code, error.message);
            return;
        }
        // Either check blocks a second build, because view stays set after the show and valid
        // stays false.
        if (view == null && valid) {
            view = new AdController(adData);
            view.setBidPrice(bidPrice);
            view.setVolumeOn(volumeOn);
            // The controller speaks the reward-video interface; this adapter maps each callback to
            // its full-screen counterpart.
            view.setInteractionListener(new DspRewardVideoAd.InteractionListener() {
                @Override
                public void onRewardVideoShow() {
                    if (listener != null) listener.onFullScreenAdShow();
                }

                @Override
                public void onRewardVideoVerify() {
                }

                @Override
                public void onRewardVideoClick() {
                    if (listener != null) listener.onFullScreenAdClick();
                }

                @Override
                public void onRewardVideoClose() {
                    if (listener != null) listener.onFullScreenAdClose();
                }

                @Override
                public void onRewardVideoComplete() {
                    if (listener != null) listener.onFullScreenAdComplete();
                }

                @Override
                public void onRewardVideoError(int code, String message) {
                    if (listener != null) listener.onFullScreenAdError(code, message);
                }
            });
            view.build(context);
            // Cleared only after build returns, so a build that throws leaves valid true while
            // view is already set, and the next call still reports already shown.
            valid = false;
        } else if (listener != null) {
            AdError error = AdError.alreadyShown();
            listener.onFullScreenAdError(error.code, error.message);
        }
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
