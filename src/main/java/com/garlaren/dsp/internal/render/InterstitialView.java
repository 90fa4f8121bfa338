/*
 * Shows an interstitial as a dialog created and shown within build, holding the large card and an
 * optional guide on white, with a close button that dismisses the dialog. The show is reported
 * once, when root first attaches to the dialog's window. Every dismissal, by the button or
 * otherwise, tells the listener the ad closed. Because build also shows the dialog, the context
 * passed in must be able to host one.
 */
package com.garlaren.dsp.internal.render;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.garlaren.dsp.ad.DspInterstitialAd;
import com.garlaren.dsp.internal.adview.NativeAdLargeView;
import com.garlaren.dsp.internal.model.AdModel;

/**
 * An interstitial: the large ad card in a dialog over the activity, with a close button.
 */
public class InterstitialView extends AdRender<DspInterstitialAd.InteractionListener> {
    public Dialog dialog;
    public FrameLayout root;

    public InterstitialView(AdModel adData) {
        super(adData);
    }

    @Override
    public void build(Context context) {
        NativeAdLargeView card = largeCard(context);

        root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        root.addView(card);
        addGuide(root);
        cornerButton(root, "关闭", Gravity.TOP | Gravity.END, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned further down in build, but this runs only on a tap, by which
                // time it is set.
                dialog.dismiss();
            }
        });
        trackShow(root);
        view = root;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Also runs on a back-press dismissal, so the listener hears of the close however the
        // dialog goes away.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.onInterstitialAdClose();
            }
        });
        dialog.show();
    }

    @Override
    public void onShow() {
        if (listener != null) listener.onInterstitialAdShow();
    }

    @Override
    public void onClick() {
        if (listener != null) listener.onInterstitialAdClick();
    }
}
