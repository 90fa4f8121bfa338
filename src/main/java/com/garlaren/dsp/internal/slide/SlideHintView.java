package com.garlaren.dsp.internal.slide;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
        this.slideThreshold = 50.0d;
        slideTouchView.setOnSlideTouchListener(new SlideTouchView.OnSlideTouchListener() {
            @Override
            public void onSingleTapUp(MotionEvent motionEvent) {
                // Pass taps through to the view underneath in the parent
                ViewParent parent = SlideHintView.this.getParent();
                // If there is no ViewGroup parent, the search falls back to this view itself.
                View view = ViewFinder.findClickableView(parent instanceof ViewGroup ? (ViewGroup) parent : SlideHintView.this, (int) motionEvent.getX(), (int) motionEvent.getY());
                if (view != null) {
                    view.performClick();
                }
            }

            @Override
            public void onSlide(float startX, float startY, float endX, float endY) {
                // The threshold is in dp, so a swipe of at least 50 dp straight-line distance
                // counts in any direction. The direction field is not checked here.
                if (DisplayUtils.pxToDp(context, (float) Math.sqrt(Math.pow(endX - startX, 2.0d) + Math.pow(endY - startY, 2.0d))) >= SlideHintView.this.slideThreshold) {
                    // A long enough slide is treated as a click on the first child, the ImageView
                    // holding the hand animation.
                    SlideHintView.this.getChildAt(0).performClick();
                }
            }
        });
        this.direction = direction;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the hint is full width and sits 60 dp
        // above the bottom.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        marginLayoutParams.bottomMargin = (int) DisplayUtils.dpToPx(context, 60.0f);
        setLayoutParams(marginLayoutParams);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        SlideHandDrawable slideHandDrawable = new SlideHandDrawable(context, direction);
        this.slideHand = slideHandDrawable;
        imageView.setImageDrawable(slideHandDrawable);
        addView(imageView);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // Transparent to half-black from top to bottom, so the white text stays readable over
        // bright content.
        gradientDrawable.setColors(new int[]{Color.parseColor("#00000000"), Color.parseColor("#80000000")});
        linearLayout.setBackground(gradientDrawable);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 1;
        layoutParams.topMargin = (int) DisplayUtils.dpToPx(context, 30.0f);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(-1);
        textView.setTextSize(20.0f);
        textView.setGravity(17);
        textView.setShadowLayer(4.0f, 1.0f, 2.0f, Color.parseColor("#66000000"));
        textView.setText(getTitle());
        linearLayout.addView(textView);
        TextView textView2 = new TextView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 1;
        layoutParams2.topMargin = (int) DisplayUtils.dpToPx(context, 4.0f);
        layoutParams2.bottomMargin = (int) DisplayUtils.dpToPx(context, 26.0f);
        textView2.setLayoutParams(layoutParams2);
        textView2.setTextColor(-1);
        textView2.setTextSize(14.0f);
        textView2.setGravity(17);
        textView2.setShadowLayer(4.0f, 1.0f, 2.0f, Color.parseColor("#66000000"));
        textView2.setText("跳转详情页或第三方应用");
        linearLayout.addView(textView2);
        addView(linearLayout);
        // These views are handed to the base class as the guide's clickable views.
        this.clickableViews.add(imageView);
        this.clickableViews.add(textView);
        this.clickableViews.add(textView2);
    }

    private String getTitle() {
        int i = this.direction;
        // Direction 1 is left and 2 is right. Anything else, including 0, reads as slide up.
        return i != 1 ? i != 2 ? "向上滑动" : "向右滑动" : "向左滑动";
    }

    @Override
    public void cancelAnimation() {
        super.cancelAnimation();
        // The hand's animator repeats forever, so it has to be cancelled here or it keeps
        // invalidating the drawable.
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
        // Returns null so the base class has no animator to run. The hand drawable drives its own
        // infinite animation instead.
        this.slideHand.start();
        return null;
    }

    @Override
    public View getInteractionView() {
        return null;
    }
}
