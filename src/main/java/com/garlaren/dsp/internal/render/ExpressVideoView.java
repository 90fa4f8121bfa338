/*
 * Renders a video ad inside a view the host places: the player fills a frame, optionally over
 * half-transparent black, with the small card pinned to the bottom. The show is reported once,
 * when the video is prepared and starts playing, not when the view is attached. Completion and
 * errors go both to the server and to the listener. The player is released whenever root is
 * detached from its window.
 */
package com.garlaren.dsp.internal.render;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.garlaren.dsp.ad.DspExpressVideoAd;
import com.garlaren.dsp.internal.adview.VideoPlayerView;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ErrorReporter;

/**
 * A video ad in a view of the app's: the video with the ad's card below it, over a dimmed
 * background when dimBehind is on; the player is released when the view leaves its window.
 */
public class ExpressVideoView extends AdRender<DspExpressVideoAd.InteractionListener> implements VideoPlayerView.VideoPlayerListener {
    /**
     * Fixed at construction; when true, root gets a black background with alpha 0x80, about half
     * opaque, behind the video.
     */
    public final boolean dimBehind;
    public VideoPlayerView player;

    public ExpressVideoView(AdModel adData, boolean dimBehind) {
        super(adData);
        this.dimBehind = dimBehind;
    }

    @Override
    public void build(Context context) {
        FrameLayout root = new FrameLayout(context);
        if (dimBehind) {
            root.setBackgroundColor(Color.parseColor("#80000000"));
        }
        player = videoPlayer(root, false, this);
        root.addView(smallCard(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Errors from release are only logged, so detaching the view never throws.
                try {
                    player.release();
                } catch (Throwable t) {
                    ErrorReporter.report(t);
                }
            }
        });
        view = root;
    }

    @Override
    public void onVideoPrepared(int videoDuration) {
        // Counting the show at prepare means a video that fails to load is never reported as
        // shown.
        player.playFrom(0);
        showOnce();
    }

    @Override
    public void onVideoCompletion() {
        EventTracker.reportWithPrice(adData, bidPrice, "EVENT_VIDEO_COMPLETE");
        if (listener != null) listener.onExpressVideoComplete();
    }

    @Override
    public void onVideoError(int error, String message) {
        EventTracker.reportWithMessage(adData, "EVENT_ERROR", "video error " + error + ": " + message);
        if (listener != null) listener.onExpressVideoRenderFail(error, message);
    }

    /**
     * This view has no countdown label or mute button, so these two callbacks do nothing.
     */
    @Override
    public void onCountdown(int countdown) {
    }

    @Override
    public void onMuteChanged(boolean mute) {
    }

    @Override
    public void onShow() {
        if (listener != null) listener.onExpressVideoShow();
    }

    @Override
    public void onClick() {
        if (listener != null) listener.onExpressVideoClick();
    }
}
