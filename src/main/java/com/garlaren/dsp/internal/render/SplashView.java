/*
 * Shows a splash as the large card centred in a white full-size frame, with an optional guide and
 * a skip button. The countdown does not start in build. onShow, called once when root first
 * attaches, posts the first tick a second later. Each tick decrements the count, relabels the
 * button and reposts itself until the count reaches zero and closes. close, from the skip button
 * or the last tick, cancels the pending tick, detaches root and tells the listener, once only.
 */
package com.garlaren.dsp.internal.render;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlaren.dsp.ad.DspSplashAd;
import com.garlaren.dsp.internal.adview.NativeAdLargeView;
import com.garlaren.dsp.internal.model.AdModel;

/**
 * A splash: the large ad card filling the container, with a skip button that counts down from five
 * seconds; the ad closes at zero or on skip.
 */
public class SplashView extends AdRender<DspSplashAd.InteractionListener> {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left. Starting at 5, the ticks one to four seconds after the show relabel to 4, 3, 2
     * and 1, and the fifth tick closes.
     */
    public int countdown = 5;
    public TextView skipView;
    public FrameLayout root;
    public boolean closed;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown <= 0) {
                close();
            } else {
                skipView.setText("跳过 " + countdown);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SplashView(AdModel adData) {
        super(adData);
    }

    @Override
    public void build(Context context) {
        NativeAdLargeView card = largeCard(context);

        root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(card, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addGuide(root);
        skipView = cornerButton(root, "跳过 " + countdown, Gravity.TOP | Gravity.END, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        trackShow(root);
        view = root;
    }

    public void close() {
        if (closed) return;
        closed = true;
        // Removing the pending tick keeps a skipped splash from closing again or relabeling a
        // detached button.
        handler.removeCallbacks(tick);
        // Checked first, so close still works when root was never added to a parent.
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        if (listener != null) listener.onSplashAdClose();
    }

    @Override
    public void onShow() {
        if (listener != null) listener.onSplashAdShow();
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onClick() {
        if (listener != null) listener.onSplashAdClick();
    }
}
