/*
 * Plays one express video ad inside the app's container, with a skip label added on top. loadAd
 * keeps skipTime and requests the ad; onExpressVideoAdLoad renders the first ad;
 * onExpressVideoRenderSuccess wraps the rendered view in a FrameLayout with a hidden skip label,
 * adds it to the container and schedules the label to appear. A skip click and video completion
 * both go through close, which runs onDestroy to cancel the pending reveal and detach the frame,
 * then tells the listener.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlaren.dsp.ad.DspExpressVideoAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.request.DspExpressVideoAdRequest;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeMovieAdListener;
import com.zj.zjsdk.api.i.INativeMovie;

import java.util.List;

/**
 * A video ad in the app's container over the platform's express video: a skip button shows after
 * skipTime seconds; onDestroy takes it out of the container, which releases its player.
 */
public class NativeMovie implements INativeMovie, DspLoadManager.ExpressVideoAdListener, DspExpressVideoAd.InteractionListener {
    public final Activity activity;
    public final String posId;
    public final ViewGroup container;
    public final ZjNativeMovieAdListener listener;
    /**
     * Bound to the main looper so the delayed reveal runs on the UI thread; onDestroy clears every
     * pending callback on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until rendering succeeds, which is why onDestroy checks it before detaching.
     */
    public FrameLayout frame;
    public TextView skipView;
    public int skipTime;

    public NativeMovie(Activity activity, String posId, ViewGroup container, ZjNativeMovieAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void loadAd(int skipTime, boolean volumeOn) {
        // In seconds; it becomes milliseconds only when the reveal is scheduled.
        this.skipTime = skipTime;
        DspLoadManager.loadExpressVideoAd(new DspExpressVideoAdRequest(posId), this);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Pending callbacks are cancelled first, so a reveal that has not run yet cannot touch
        // skipView after teardown.
        handler.removeCallbacksAndMessages(null);
        // The parent check makes a repeated call, such as completion after a skip, leave the views
        // alone.
        if (frame != null && frame.getParent() != null) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
    }

    @Override
    public void onExpressVideoAdLoad(List<DspExpressVideoAd> ads) {
        // Only the first ad is used; the request sets no count, so the platform decides how many
        // ads come back.
        DspExpressVideoAd ad = ads.get(0);
        ad.setInteractionListener(this);
        ad.render(activity);
    }

    @Override
    public void onLoadError(int code, String message) {
        listener.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onExpressVideoRenderSuccess(View view) {
        frame = new FrameLayout(activity);
        frame.addView(view);
        skipView = new TextView(activity);
        skipView.setText("跳过");
        skipView.setTextColor(Color.WHITE);
        skipView.setPadding(24, 12, 24, 12);
        // Hidden until the delayed runnable makes it visible after skipTime.
        skipView.setVisibility(View.GONE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // FrameLayout draws later children on top, so the label sits over the video at the top-end
        // corner.
        frame.addView(skipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipView.setVisibility(View.VISIBLE);
            }
        }, skipTime * 1000L);
        // The listener hears "loaded" only after the frame has been added to the container.
        listener.onZjAdLoaded();
    }

    /**
     * The single end path for both the skip label and video completion: teardown first, then
     * onZjAdClose.
     */
    public void close() {
        onDestroy();
        listener.onZjAdClose();
    }

    @Override
    public void onExpressVideoRenderFail(int code, String message) {
        listener.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onExpressVideoShow() {
        listener.onZjAdShow();
    }

    @Override
    public void onExpressVideoClick() {
        listener.onZjAdClick();
    }

    @Override
    public void onExpressVideoComplete() {
        // When the video finishes it closes exactly as a skip does.
        close();
    }
}
