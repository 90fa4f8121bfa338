/*
 * Builds a full-width swipe guide: an image showing the animated hand drawable above a gradient
 * panel with a direction title and a caption. Touches come from the given SlideTouchView: a tap is
 * forwarded as a click to the clickable view found under it, and a release at least 50 dp in
 * straight line from its down point clicks child 0. The base class's animation hooks are met by
 * starting or stopping the drawable instead of returning an Animator.
 */
package com.garlaren.dsp.internal.slide;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaren.dsp.internal.util.DisplayUtils;

public class SlideHintView extends GuideView {
    public final int direction;
    public final double slideThreshold;
    public final SlideHandDrawable slideHand;

    public SlideHintView(final Context context, SlideTouchView slideTouchView, final int direction) {
        super(context);
        // Measured in dp, not pixels, so the swipe length needed stays the same across screen
        // densities.
        this.slideThreshold = 50.0d;
        slideTouchView.setOnSlideTouchListener(new SlideTouchView.OnSlideTouchListener() {
            @Override
            public void onSingleTapUp(MotionEvent motionEvent) {
                // Pass taps through to the view underneath in the parent
                ViewParent parent = SlideHintView.this.getParent();
                // The search runs in the parent when there is one, using the touch's x and y as
                // given.
                View view = ViewFinder.findClickableView(parent instanceof ViewGroup ? (ViewGroup) parent : SlideHintView.this, (int) motionEvent.getX(), (int) motionEvent.getY());
                if (view != null) {
                    view.performClick();
                }
            }

            @Override
            public void onSlide(float startX, float startY, float endX, float endY) {
                // Only straight-line distance from down to up counts, not direction: dx 30 dp and
                // dy 40 dp give 50 dp and trigger the click on child 0.
                if (DisplayUtils.pxToDp(context, (float) Math.sqrt(Math.pow(endX - startX, 2.0d) + Math.pow(endY - startY, 2.0d))) >= SlideHintView.this.slideThreshold) {
                    SlideHintView.this.getChildAt(0).performClick();
                }
            }
        });
        this.direction = direction;
        // The hint is full width and sits 60 dp above the bottom.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.bottomMargin = (int) DisplayUtils.dpToPx(context, 60.0f);
        setLayoutParams(marginLayoutParams);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.slideHand = new SlideHandDrawable(context, direction);
        imageView.setImageDrawable(slideHand);
        // Added before the text panel, so among the children added here it is first; onSlide
        // clicks child 0.
        addView(imageView);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // Transparent at the top to half-opaque black at the bottom, darkening the area behind the
        // white text.
        gradientDrawable.setColors(new int[]{Color.parseColor("#00000000"), Color.parseColor("#80000000")});
        linearLayout.setBackground(gradientDrawable);
        TextView titleText = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleParams.topMargin = (int) DisplayUtils.dpToPx(context, 30.0f);
        titleText.setLayoutParams(titleParams);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(20.0f);
        titleText.setGravity(Gravity.CENTER);
        titleText.setShadowLayer(4.0f, 1.0f, 2.0f, Color.parseColor("#66000000"));
        titleText.setText(getTitle());
        linearLayout.addView(titleText);
        TextView clickText = new TextView(context);
        LinearLayout.LayoutParams clickParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clickParams.gravity = Gravity.CENTER_HORIZONTAL;
        clickParams.topMargin = (int) DisplayUtils.dpToPx(context, 4.0f);
        clickParams.bottomMargin = (int) DisplayUtils.dpToPx(context, 26.0f);
        clickText.setLayoutParams(clickParams);
        clickText.setTextColor(Color.WHITE);
        clickText.setTextSize(14.0f);
        clickText.setGravity(Gravity.CENTER);
        clickText.setShadowLayer(4.0f, 1.0f, 2.0f, Color.parseColor("#66000000"));
        clickText.setText("跳转详情页或第三方应用");
        linearLayout.addView(clickText);
        addView(linearLayout);
        // These views are handed to the base class as the guide's clickable views.
        this.clickableViews.add(imageView);
        this.clickableViews.add(titleText);
        this.clickableViews.add(clickText);
    }

    private String getTitle() {
        // Directions 1 and 2 pick their own titles; every other value falls back to the up title.
        return direction != 1 ? direction != 2 ? "向上滑动" : "向右滑动" : "向左滑动";
    }

    @Override
    public void cancelAnimation() {
        super.cancelAnimation();
        // Also stops the hand drawable's animator, which getAnimator started.
        this.slideHand.stop();
    }

    @Override
    public void resetInteractionView() {
    }

    @Override
    public int getAnimationDelayTime() {
        return 200;
    }

    @Override
    public Animator getAnimator() {
        // Starts the hand drawable as a side effect and returns null, so no Animator reaches the
        // caller; the drawable repeats until cancelAnimation stops it.
        this.slideHand.start();
        return null;
    }

    @Override
    public View getInteractionView() {
        // No interaction view exists, which is why resetInteractionView is empty.
        return null;
    }
}
