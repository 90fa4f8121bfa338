/*
 * Builds a twist-the-phone guide: a rotate-line image, a phone image and two lines of tip text
 * stacked vertically over a gradient, with the phone and both texts registered as clickable. The
 * animation rocks the phone about its centre: a large tilt one way, a short wobble, a pause, then
 * the same to the other side. GuideView replays it 500 ms after each run, and resetInteractionView
 * zeroes the rotation when it is cancelled.
 */
package com.garlaren.dsp.internal.slide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaren.dsp.R;
import com.garlaren.dsp.internal.util.DisplayUtils;

/**
 * 反转类交互SDK
 */
public class RotatePhoneGuideView extends GuideView {
    // 最大偏移量
    public static final int MAX_OFFSET = 50;
    //反转左动画
    public static final int NEG_TILT_LARGE = -25;
    //反转右动画
    public static final int TILT_LARGE = 25;
    //反转左动画（回转）
    public static final int NEG_TILT_SMALL = -12;
    //反转右动画（回转）
    public static final int TILT_SMALL = 12;
    // 交互视图
    public final ImageView phoneImage;

    public RotatePhoneGuideView(Context context) {
        super(context);
        GradientDrawable bgGradientDrawable = new GradientDrawable();
        bgGradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        // With BOTTOM_TOP the first colour is drawn at the bottom, so the shade fades to fully
        // transparent at the top.
        bgGradientDrawable.setColors(new int[]{Color.parseColor("#4D000000"), Color.parseColor("#00000000")});
        setBackground(bgGradientDrawable);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(0, 0, 0, (int) DisplayUtils.dpToPx(context, 34.0F));

        ImageView rotateLineImage = new ImageView(context);
        LinearLayout.LayoutParams rotateLineImageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) DisplayUtils.dpToPx(context, 24.5f));
        rotateLineImageParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        rotateLineImageParams.topMargin = (int) DisplayUtils.dpToPx(context, 24.0F);
        rotateLineImage.setLayoutParams(rotateLineImageParams);
        rotateLineImage.setImageResource(R.drawable.ipd_ic_rotate_line);
        addView(rotateLineImage);

        phoneImage = new ImageView(context);
        LinearLayout.LayoutParams phoneImageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) DisplayUtils.dpToPx(context, 63.5f));
        phoneImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The negative top margin pulls the phone 2.5dp up so it slightly overlaps the line image
        // above it.
        phoneImageParams.topMargin = (int) DisplayUtils.dpToPx(context, -2.5f);
        phoneImage.setLayoutParams(phoneImageParams);
        phoneImage.setImageResource(R.drawable.ipd_ic_rotate_phone);
        addView(phoneImage);

        TextView tipText = new TextView(context);
        LinearLayout.LayoutParams tipTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tipTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        tipText.setLayoutParams(tipTextParams);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(16);
        tipText.setGravity(Gravity.CENTER);
        tipText.setShadowLayer(1.0F, 0.0F, 1.0F, Color.parseColor("#95000000"));
        tipText.setText("扭动手机");
        addView(tipText);

        TextView clickText = new TextView(context);
        LinearLayout.LayoutParams clickTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        clickTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        clickText.setLayoutParams(clickTextParams);
        clickText.setTextColor(Color.WHITE);
        clickText.setTextSize(12);
        clickText.setGravity(Gravity.CENTER);
        clickText.setShadowLayer(1.0F, 0.0F, 1.0F, Color.parseColor("#95000000"));
        clickText.setText("或点击跳转详情页/第三方应用");
        addView(clickText);

        // The rotate-line image is not listed, so only the phone and the two texts count as
        // clickable.
        getClickableViews().add(phoneImage);
        getClickableViews().add(tipText);
        getClickableViews().add(clickText);
    }

    @Override
    public void resetInteractionView() {
        // Only rotation needs resetting: apart from the alpha holds, which keep alpha at 1, the
        // sequence animates nothing else.
        getInteractionView().setRotation(0);
    }

    @Override
    public int getAnimationDelayTime() {
        return 500;
    }

    @Override
    public Animator getAnimator() {
        View interactionView = getInteractionView();
        if (interactionView == null) {
            return null;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The pivot is the centre as measured at this moment; before layout the width and height
        // are 0, which sets the pivot to the top-left corner.
        interactionView.setPivotX(interactionView.getWidth() / 2F);
        interactionView.setPivotY(interactionView.getHeight() / 2F);
        // All timings derive from 50 ms: each wobble step takes 50 ms and each large tilt 10 × 50
        // = 500 ms.
        int spacing = 50;
        //首次动画时长
        int firstSpacing = spacing * 10;
        ObjectAnimator firstAnim = ObjectAnimator.ofFloat(interactionView, "rotation", 0, NEG_TILT_LARGE).setDuration(firstSpacing);
        // An alpha animator from 1 to 1 changes nothing visible; inside the sequence it only holds
        // the current pose, here for 340 ms after the first large tilt.
        ObjectAnimator firstEndFreeze = ObjectAnimator.ofFloat(interactionView, "alpha", 1F, 1F).setDuration(340);
        // The wobble goes from -25 back to 0, out to +12, back, out to -12 and back, five 50 ms
        // steps that leave the phone upright.
        ObjectAnimator firstSmallAnimL = ObjectAnimator.ofFloat(interactionView, "rotation", NEG_TILT_LARGE, 0).setDuration(spacing);
        ObjectAnimator firstSmallAnimR = ObjectAnimator.ofFloat(interactionView, "rotation", 0, TILT_SMALL).setDuration(spacing);
        ObjectAnimator firstSmallAnimL1 = ObjectAnimator.ofFloat(interactionView, "rotation", TILT_SMALL, 0).setDuration(spacing);
        ObjectAnimator firstSmallAnimR1 = ObjectAnimator.ofFloat(interactionView, "rotation", 0, NEG_TILT_SMALL).setDuration(spacing);
        ObjectAnimator firstSmallAnimL2 = ObjectAnimator.ofFloat(interactionView, "rotation", NEG_TILT_SMALL, 0).setDuration(spacing);
        // A 500 ms hold at 0 degrees before the tilt to the other side.
        ObjectAnimator beforeReverse = ObjectAnimator.ofFloat(interactionView, "alpha", 1F, 1F).setDuration(firstSpacing);
        ObjectAnimator reverse = ObjectAnimator.ofFloat(interactionView, "rotation", 0, TILT_LARGE).setDuration(firstSpacing);
        ObjectAnimator secondEndFreeze = ObjectAnimator.ofFloat(interactionView, "alpha", 1F, 1F).setDuration(340);
        // Mirror of the first wobble, starting from +25 and also ending at 0, so the set finishes
        // upright and a replay starts from the same pose.
        ObjectAnimator secondSmallAnimL = ObjectAnimator.ofFloat(interactionView, "rotation", TILT_LARGE, 0).setDuration(spacing);
        ObjectAnimator secondSmallAnimR = ObjectAnimator.ofFloat(interactionView, "rotation", 0, NEG_TILT_SMALL).setDuration(spacing);
        ObjectAnimator secondSmallAnimL1 = ObjectAnimator.ofFloat(interactionView, "rotation", NEG_TILT_SMALL, 0).setDuration(spacing);
        ObjectAnimator secondSmallAnimR1 = ObjectAnimator.ofFloat(interactionView, "rotation", 0, TILT_SMALL).setDuration(spacing);
        ObjectAnimator secondSmallAnimL2 = ObjectAnimator.ofFloat(interactionView, "rotation", TILT_SMALL, 0).setDuration(spacing);
        // One full run lasts 500 + 340 + 250 + 500 + 500 + 340 + 250 = 2680 ms, then GuideView
        // pauses 500 ms before repeating it.
        animatorSet.playSequentially(
                firstAnim, firstEndFreeze,
                firstSmallAnimL, firstSmallAnimR, firstSmallAnimL1, firstSmallAnimR1, firstSmallAnimL2,
                beforeReverse, reverse, secondEndFreeze,
                secondSmallAnimL, secondSmallAnimR, secondSmallAnimL1, secondSmallAnimR1, secondSmallAnimL2);
        return animatorSet;
    }

    @Override
    public View getInteractionView() {
        return phoneImage;
    }
}
