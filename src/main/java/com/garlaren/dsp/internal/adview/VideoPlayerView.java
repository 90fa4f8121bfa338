/*
 * Wraps VideoView to play an ad video and report to a single listener: preparation, completion,
 * errors raised before preparation, mute changes and a remaining-time countdown. Set the listener
 * and call setVideo first. Once onPrepared has stored the MediaPlayer and duration, playFrom can
 * seek and start, and with trackProgress on it also starts a polling runnable on a main-thread
 * Handler. The muted flag is shared by setMute and playFrom, so a mute chosen before preparation
 * is applied at start. release stops polling, playback and the player and drops the listener, so
 * it comes last.
 */
package com.garlaren.dsp.internal.adview;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.internal.cache.CacheManager;
import com.garlaren.dsp.internal.util.ErrorReporter;

/**
 * 视频播放器
 */
public class VideoPlayerView extends VideoView {

    public VideoPlayerListener listener = null;
    public boolean prepared;
    public MediaPlayer mediaPlayer;
    public int videoDuration;

    /**
     * Counts consecutive polls that found the video not playing. It is reset to 0 on each playing
     * poll and whenever playFrom restarts polling.
     */
    public int idleTicks;
    public Handler handler;

    public final boolean trackProgress;// 是否跟踪视频播放进度。

    /**
     * Ensures onVideoPrepared fires only once, even if the player is prepared again.
     */
    public boolean readyNotified;
    public boolean muted = false;

    // 视频进度监听
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (listener == null) {
                    return;
                }
                if (isPlaying()) {
                    idleTicks = 0;
                    int curr = getCurrentPosition();
                    int left = getDuration() - curr;
                    listener.onCountdown(left / 1000);
                    // The countdown for this tick has already been delivered when a negative
                    // remainder stops polling.
                    if (left < 0) {
                        // 播放结束
                        handler.removeCallbacksAndMessages(null); // 移除消息队列
                        return;
                    }
                    handler.postDelayed(this, 500); // 每 500ms 更新回放
                } else {
                    if (idleTicks++ < 5) {
                        handler.postDelayed(this, 1000);
                        return;
                    }
                    idleTicks = 0;
                    handler.removeCallbacksAndMessages(null); // 移除消息队列
                }
            } catch (Throwable th) {
                if (Dsp.isDebugLogEnable()) {
                    Log.e("IPDDsp", "video runnable error", th);
                }
            }
        }
    };

    /**
     * 构造器
     *
     * @param context
     * @param trackProgress 是否跟踪视频播放进度
     */
    public VideoPlayerView(Context context, boolean trackProgress) {
        super(context);
        this.trackProgress = trackProgress;
        handler = new Handler(Looper.getMainLooper());
        setupListeners();

    }

    public final void setupListeners() {

        this.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                prepared = true;
                mp.setLooping(false);
                // 设置屏幕适应
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // Player and duration are updated on every preparation, before the one-time guard
                // below; integer division truncates, so a 15,900 ms video gives 15.
                mediaPlayer = mp;
                // 将毫秒转换为秒[1000ms = 1s]
                videoDuration = mp.getDuration() / 1000;
                if (readyNotified) {
                    return;
                }
                readyNotified = true;
                // 回调监听器
                if (listener != null) {
                    listener.onVideoPrepared(videoDuration);
                }
            }
        });

        this.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                if (listener != null) {
                    listener.onVideoCompletion();
                }
            }
        });

        this.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(final MediaPlayer mp, final int what, final int extra) {
                if (Dsp.isDebugLogEnable()) {
                    Log.e("IPDDsp", "VideoView.onVideoError.what = " + what + " & extra = " + extra);
                }
                // Errors after preparation are only logged. Returning true marks every error as
                // handled, so VideoView does not show its own error dialog.
                if (!prepared && listener != null) {
                    listener.onVideoError(what, String.valueOf(extra));
                }
                return true;
            }
        });


        this.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
                // Any info event sets the background to transparent. Returning false leaves the
                // event unconsumed.
                setBackgroundColor(Color.TRANSPARENT);
                return false;
            }
        });

    }

    /**
     * 获取当前播放进度
     *
     * @return
     */
    public int getPlayDuration() {
        // Returns milliseconds, unlike getVideoDuration, which returns whole seconds.
        return getCurrentPosition();
    }

    /**
     * 获取视频时长
     *
     * @return
     */
    public int getVideoDuration() {
        return videoDuration;
    }

    public void requestFocusIfPrepared() {
        if (!prepared) {
            requestFocus();
        }
    }

    /**
     * position is the seek position in milliseconds; called before preparation it does nothing, so
     * callers must retry after onVideoPrepared.
     */
    public void playFrom(final int position) {
        if (prepared) { // media player ready
            setVisibility(View.VISIBLE);
            this.seekTo(position);
            // Reapplies the stored mute state to the now-ready player before it starts.
            setMute(muted);
            this.start();
            if (trackProgress) {
                idleTicks = 0;
                // Clears any earlier pending poll so that repeated playFrom calls do not run
                // several polling loops at once.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(progressRunnable, 100);
            }
        }
    }

    public int pauseAndGetPosition() {
        // The position is read before pausing so a caller can pass it back to playFrom to resume.
        final int position = getCurrentPosition();
        this.pause();
        return position;
    }

    public void release() throws Throwable {
        // Holds the last failure from stopping or detaching; a later failure overwrites an earlier
        // one. Every step still runs and the finally block rethrows it. Failures from releasing
        // the player are only logged.
        Throwable throwable = null;
        try {
            try {
                handler.removeCallbacksAndMessages(null);
                handler = null;
                this.stopPlayback();
            } catch (Throwable th) {
                throwable = th;
            }
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Throwable th) {
                    if (Dsp.isDebugLogEnable()) {
                        Log.w("IPDDsp", "VideoView.release", th);
                    }
                }
            }

            try {
                this.setOnCompletionListener(null);
                this.setOnPreparedListener(null);
                listener = null;
                this.suspend();
            } catch (Throwable th) {
                throwable = th;
            }
        } finally {
            if (throwable != null) {
                throw throwable;
            }
        }

    }

    public void setListener(final VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        muted = mute;
        // muted is stored even when nothing is applied, so playFrom can apply it later. The volume
        // change and onMuteChanged happen only with a prepared player and progress tracking on. A
        // volume failure is reported, and the listener is still notified.
        if (mediaPlayer != null && trackProgress) { // 有 MediaPlayer 对象且跟踪播放进度
            Throwable throwable = null;
            if (mute) { // 静音
                try {
                    mediaPlayer.setVolume(0.0F, 0.0F);
                } catch (Throwable th) {
                    throwable = th;
                }
            } else { // 取消静音
                try {
                    mediaPlayer.setVolume(1.0F, 1.0F);
                } catch (Throwable th) {
                    throwable = th;
                }
            }
            if (throwable != null) {
                ErrorReporter.report(throwable);
            }
            if (listener != null) {
                listener.onMuteChanged(mute);
            }
        }
    }

    public void setVideo(String url) {
        // 读取缓存视频
        CacheManager cacheManager = CacheManager.getInstance();
        // Uses the path CacheManager.getCachedUrl returns for the URL when an instance exists, and
        // otherwise the URL itself.
        this.setVideoPath(cacheManager != null ? cacheManager.getCachedUrl(url) : url);
    }

    public interface VideoPlayerListener {

        void onMuteChanged(boolean mute);

        /**
         * Whole seconds remaining, truncated from milliseconds.
         */
        void onCountdown(int countdown);

        void onVideoPrepared(int videoDuration);

        void onVideoCompletion();

        /**
         * message carries the MediaPlayer extra code as text.
         */
        void onVideoError(int error, String message);

    }

}
