/*
 * Wraps one AdModel as a self-rendered native ad. The host draws the title, description, logo and
 * image itself, then calls bindAdView with its container and clickable views. Binding installs a
 * layout listener that reports the impression once the container is taller than 50 pixels, a touch
 * listener that records tap coordinates into ClickInfo, and a window-detach listener that tears
 * everything down. A click reports the recorded touch data, stores any returned click result on
 * the model, then hands the action to the NativeAdHelper chosen at construction. The getters read
 * adData directly, so they need an instance that has not been detached.
 */
package com.garlaren.dsp.internal.adimpl;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.garlaren.dsp.ad.DspNativeAd;
import com.garlaren.dsp.internal.click.ClickInfo;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.nativead.NativeAdHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告
 */
public class NativeAdImpl implements DspNativeAd, View.OnClickListener, NativeAdHelper.DownloadConfirmListener {
    public AdModel adData;
    public DspNativeAd.InteractionListener interactionListener;

    /**
     * Holds a copy of the caller's list, so clearing it on release leaves the caller's list
     * intact.
     */
    public List<View> clickViews;
    public ViewGroup container;
    public ClickInfo clickHelper;

    /**
     * Chosen by NativeAdHelper.create from the model; when it can report download-confirm dialogs,
     * this instance is registered to forward them to the host.
     */
    public NativeAdHelper clickDelegate;

    public boolean dimBehind = true;
    public int bidPrice;

    public NativeAdImpl(AdModel adData) {
        this.adData = adData;
        clickDelegate = NativeAdHelper.create(adData);
        if (clickDelegate instanceof NativeAdHelper.ClickListenerAware) {
            ((NativeAdHelper.ClickListenerAware) clickDelegate).setDownloadConfirmListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported before the host's listener is told, but the click action itself
        // runs only when the tracker calls back.
        reportClick();
        if (interactionListener != null) {
            interactionListener.onNativeAdClick();
        }
    }

    @Override
    public void onDownloadConfirmDialogShow() {
        if (interactionListener != null) {
            // Host listener exceptions are swallowed so they cannot break the helper that raised
            // the dialog.
            try {
                interactionListener.onDownloadConfirmDialogShow();
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void onDownloadConfirmDialogDismiss() {
        if (interactionListener != null) {
            try {
                interactionListener.onDownloadConfirmDialogDismiss();
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public boolean isDimBehindEnabled() {
        return dimBehind;
    }

    @Override
    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public String getTitle() {
        return adData.title;
    }

    @Override
    public String getDesc() {
        return adData.description;
    }

    @Override
    public String getLogo() {
        return adData.logo;
    }

    @Override
    public String getImage() {
        return adData.imageUrl;
    }

    @Override
    public boolean isAppAd() {
        // Only the exact, case-sensitive type string "App" counts as an app ad.
        return "App".equals(adData.action.type);
    }

    @Override
    public int getEcpm() {
        if (adData != null) {
            return adData.ecpm;
        }
        return 0;
    }

    @Override
    public void bindAdView(ViewGroup adContainer, List<View> clickViews) {
        this.container = adContainer;
        this.clickViews = clickViews != null ? new ArrayList<>(clickViews) : null;
        // Click views get this listener even when the container is null; with no ClickInfo then,
        // their clicks reach the host without being reported.
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(this);
            }
        }
        if (adContainer != null) {
            // A fresh ClickInfo per bind; reportClick does nothing while this field is null.
            clickHelper = new ClickInfo();

            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (container == null) return;
                    // Layout can run before the container has real size, and the 50-pixel
                    // threshold skips those passes; for example, a height of 0 on the first pass
                    // reports nothing, and a later height of 300 reports once.
                    if (container.getHeight() > 50) {
                        EventTracker.reportWithPrice(adData, bidPrice, "onVisible");
                        if (interactionListener != null) {
                            interactionListener.onNativeAdShow();
                        }
                        try {
                            // Removing itself makes the impression fire at most once per bind.
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } catch (Throwable ignore) {
                        }
                    }
                }
            };
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            adContainer.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                @Override
                public void onWindowAttached() {
                }

                @Override
                public void onWindowDetached() {
                    // All three container hooks are removed before release clears the container
                    // field they read.
                    if (container != null) {
                        container.setOnTouchListener(null);
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        container.getViewTreeObserver().removeOnWindowAttachListener(this);
                    }
                    release();
                }
            });
            adContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Records the touch and returns false, so a click listener on the container
                    // still gets the tap; after release the container consumes every touch.
                    if (container == null || clickHelper == null) return true;
                    // Only down and up are recorded; moves and cancels pass through untouched.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Container size and screen position are read at the moment of each
                            // touch and passed with the touch coordinates.
                            clickHelper.setViewSize(container.getWidth(), container.getHeight());
                            int[] positionDown = new int[2];
                            container.getLocationOnScreen(positionDown);
                            clickHelper.onTouchDown(event.getX(), event.getY(), positionDown[0], positionDown[1]);
                            break;
                        case MotionEvent.ACTION_UP:
                            int[] positionUp = new int[2];
                            container.getLocationOnScreen(positionUp);
                            clickHelper.onTouchUp(event.getX(), event.getY(), positionUp[0], positionUp[1]);
                            break;
                    }
                    return false;
                }
            });
        } else {
            // With no container no layout or touch hooks exist, so no impression is ever reported.
            if (interactionListener != null) {
                AdError error = AdError.emptyContainer();
                interactionListener.onNativeAdError(error.code, error.message);
            }
        }
    }

    private void reportClick() {
        if (clickHelper == null) return;
        // The tracker receives the touch data and bid price; the click action waits for its
        // callback.
        EventTracker.reportWithCallback(adData, "EVENT_CLICK", clickHelper.getClickData(), bidPrice, new EventTracker.EventCallback<String>() {
            @Override
            public void onResult(String clickResult) {
                // An empty result leaves any earlier clickResult on the action untouched.
                if (!TextUtils.isEmpty(clickResult)) {
                    adData.action.clickResult = clickResult;
                }
                if (clickDelegate != null) {
                    clickDelegate.handleClick();
                } else {
                    // With no helper the click cannot be acted on, so only an error event naming
                    // the action type is sent.
                    EventTracker.reportWithMessage(adData, "EVENT_ERROR", "unknown click type [" + adData.action.type + "]");
                }
            }
        });
    }

    private void release() {
        // Each step is wrapped so one failing view or helper cannot stop the remaining cleanup.
        try {
            if (clickViews != null) {
                for (View view : clickViews) {
                    try {
                        view.setOnClickListener(null);
                    } catch (Throwable ignore) {
                    }
                }
                clickViews.clear();
                clickViews = null;
            }
            clickHelper = null;
            container = null;
        } catch (Throwable ignore) {
        }
        try {
            // Dropping the model and listener lets them be collected once the view tree is gone.
            adData = null;
            interactionListener = null;
            if (clickDelegate != null) {
                clickDelegate.destroy();
                clickDelegate = null;
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void isDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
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
