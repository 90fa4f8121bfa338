/*
 * Base class for looping guide animations laid out as a vertical LinearLayout. Subclasses supply
 * the animator, the view it moves, the pause between runs and how to undo a cancelled pose.
 * startAnimation starts the animator, and a listener replays it after each end until the cancelled
 * flag is set. Detaching from the window sets that flag through cancelAnimation. Subclass
 * constructors fill clickableViews for callers to read.
 */
package com.garlaren.dsp.internal.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GuideView extends LinearLayout {
    /**
     * Tracks whether the view is attached; getAndSet lets attach and detach each act only on a
     * real change of state.
     */
    public final AtomicBoolean attached = new AtomicBoolean(false);
    public final ArrayList<View> clickableViews = new ArrayList<>();
    public boolean cancelled = false;
    /**
     * The animator now in use; each startAnimation call replaces it and the delayed replay
     * restarts it.
     */
    public Animator currentAnimator;

    public GuideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void cancelAnimation() {
        cancelled = true;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    public abstract void resetInteractionView();

    public final void startAnimation() {
        // A previous animator is cancelled before it is replaced; if it was running, its cancel
        // listener fires and resets the interaction view's pose.
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        currentAnimator = getAnimator();
        // A null from getAnimator leaves nothing running and no loop.
        if (currentAnimator != null) {
            currentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    resetInteractionView();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // 播放结束后，延时再次播放动画
                    if (!cancelled) {
                        // Waits getAnimationDelayTime() milliseconds and then restarts whatever
                        // currentAnimator holds at that moment, unless cancelAnimation ran in the
                        // pause. Only cancelAnimation stops the loop, and startAnimation never
                        // clears the flag again.
                        getInteractionView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!cancelled) currentAnimator.start();
                            }
                        }, getAnimationDelayTime());
                    }
                }
            });
            currentAnimator.start();
        }
    }

    public abstract int getAnimationDelayTime();

    public abstract Animator getAnimator();

    public ArrayList<View> getClickableViews() {
        return clickableViews;
    }

    public abstract View getInteractionView();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached.getAndSet(true)) {
            Log.d("AdSdk", "onViewAttached");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a detach that follows an attach cancels, so a repeated detach callback does
        // nothing.
        if (attached.getAndSet(false)) {
            Log.d("AdSdk", "onViewDetached");
            //在View与window成解绑后关闭动画
            cancelAnimation();
        }
    }
}
