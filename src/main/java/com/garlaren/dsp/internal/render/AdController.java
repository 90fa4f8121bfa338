/*
 * Builds a full-screen reward video over an activity and turns the player's callbacks into calls
 * on the reward listener. build uses the context when it is an Activity, else the tracked current
 * activity. It stacks the player, the small card, an optional guide and three top buttons in a
 * black root, then adds root on top of that activity's content. The player drives the rest:
 * preparing starts playback and reports the show once, each countdown relabels the top-left
 * button, and completion reports the event and then both complete and verify. close relies on
 * build having run to its end, since it uses player and root.
 */
package com.garlaren.dsp.internal.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlaren.dsp.ad.DspRewardVideoAd;
import com.garlaren.dsp.internal.adview.NativeAdSmallView;
import com.garlaren.dsp.internal.adview.VideoPlayerView;
import com.garlaren.dsp.internal.error.AdError;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.slide.GuideView;
import com.garlaren.dsp.internal.util.ActivityTracker;
import com.garlaren.dsp.internal.util.ErrorReporter;

/**
 * Plays a video ad full screen over the current activity, with its countdown, mute and close
 * buttons and the ad's card; the reward is earned when the video has played to its end.
 */
public class AdController extends AdRender<DspRewardVideoAd.InteractionListener> implements VideoPlayerView.VideoPlayerListener {
    /**
     * Read only by build, for the player's starting mute and the mute button's first label;
     * changing it after build affects neither.
     */
    public boolean volumeOn = true;
    public FrameLayout root;
    public VideoPlayerView player;
    public TextView countdownView;
    public TextView muteView;
    public GuideView guide;
    /**
     * Set by the first close, so any later close returns at once without releasing, detaching or
     * calling the listener again.
     */
    public boolean closed;

    public AdController(AdModel adData) {
        super(adData);
    }

    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    @Override
    public void build(Context context) {
        // Any other context falls back to the tracked activity, which is null when none is tracked
        // or the last one was destroyed.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityTracker.getInstance().getCurrentActivity();
        // Without a live activity there is nowhere to put the view, so the error is reported and
        // build returns with view still unset.
        if (activity == null || activity.isFinishing()) {
            EventTracker.report(adData, "EVENT_ERROR");
            AdError error = AdError.noContext();
            if (listener != null) listener.onRewardVideoError(error.code, error.message);
            return;
        }
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        // Being clickable, root consumes taps on its bare background, so they do not fall through
        // to the activity's views below.
        root.setClickable(true);

        // Added first, so the card, guide and buttons added after it are drawn over the video.
        player = videoPlayer(root, true, this);
        player.setMute(!volumeOn);
        NativeAdSmallView card = smallCard(activity);
        root.addView(card, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        guide = addGuide(root);
        // Measuring with unspecified specs gives the card's natural height before any layout pass.
        // Example: a 180px card and a guide margin of 20 leave the guide 200px above the bottom.
        if (guide != null) {
            // above the card, so that neither covers the other's text
            card.measure(0, 0);
            ((FrameLayout.LayoutParams) guide.getLayoutParams()).bottomMargin += card.getMeasuredHeight();
        }

        // Stays empty until the player's first onCountdown sets the remaining seconds.
        countdownView = button("", Gravity.TOP | Gravity.START, null);
        muteView = button(volumeOn ? "静音" : "开启声音", Gravity.TOP | Gravity.CENTER_HORIZONTAL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the player's own muted state rather than volumeOn, and relabels through
                // onMuteChanged, because the player is not shown calling it for this tap.
                boolean mute = !player.muted;
                player.setMute(mute);
                onMuteChanged(mute);
            }
        });
        button("关闭", Gravity.TOP | Gravity.END, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // addContentView lays root over the existing content instead of replacing it; view is
        // assigned only after this, so getView stays null after the early return.
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view = root;
    }

    /** A white corner button over the video. */
    public TextView button(String text, int gravity, View.OnClickListener onClick) {
        TextView button = cornerButton(root, text, gravity, onClick);
        button.setTextColor(Color.WHITE);
        return button;
    }

    public void close() {
        if (closed) return;
        closed = true;
        if (guide != null) guide.cancelAnimation();
        // A failed release is only logged, so root is still detached and the close callback still
        // fires.
        try {
            player.release();
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
        ((ViewGroup) root.getParent()).removeView(root);
        if (listener != null) listener.onRewardVideoClose();
    }

    @Override
    public void onVideoPrepared(int videoDuration) {
        // The show is reported here rather than on attach, so a video that never prepares is never
        // counted as shown.
        player.playFrom(0);
        showOnce();
    }

    @Override
    public void onCountdown(int countdown) {
        countdownView.setText(countdown + "s");
    }

    @Override
    public void onVideoCompletion() {
        // Clears the label, so no stale count is left once the video has ended.
        countdownView.setText("");
        EventTracker.reportWithPrice(adData, bidPrice, "EVENT_VIDEO_COMPLETE");
        if (listener != null) {
            // Verification is given only here, at the video's end; closing earlier yields
            // onRewardVideoClose alone.
            listener.onRewardVideoComplete();
            listener.onRewardVideoVerify();
        }
    }

    @Override
    public void onVideoError(int error, String message) {
        EventTracker.reportWithMessage(adData, "EVENT_ERROR", "video error " + error + ": " + message);
        if (listener != null) listener.onRewardVideoError(error, message);
    }

    @Override
    public void onMuteChanged(boolean mute) {
        muteView.setText(mute ? "开启声音" : "静音");
    }

    @Override
    public void onShow() {
        if (listener != null) listener.onRewardVideoShow();
    }

    @Override
    public void onClick() {
        if (listener != null) listener.onRewardVideoClick();
    }
}
