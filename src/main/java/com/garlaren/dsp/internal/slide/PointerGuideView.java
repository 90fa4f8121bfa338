/*
 * Builds a tap guide: a tip text box, with a pointer image and a ring image layered over it in one
 * FrameLayout, and all three registered as clickable views. The animation tilts the pointer left
 * and back while the ring grows and fades. GuideView replays it 200 ms after each run.
 */
package com.garlaren.dsp.internal.slide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaren.dsp.R;
import com.garlaren.dsp.internal.util.DisplayUtils;

/**
 * 箭头类交互SDK
 */
public class PointerGuideView extends GuideView {
    // 交互视图
    public final ImageView pointerImage;
    // 交互动效光环
    public final ImageView ringImage;

    public PointerGuideView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Base unit of 10dp; the margins, padding and sizes below are multiples of it, e.g. the
        // pointer is 5 × 10dp = 50dp square.
        final int smallSpacing = (int) DisplayUtils.dpToPx(context, 10.0F);

        FrameLayout interactionArea = new FrameLayout(context);
        LinearLayout.LayoutParams interactionAreaParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        interactionAreaParams.gravity = Gravity.CENTER_HORIZONTAL;
        interactionArea.setLayoutParams(interactionAreaParams);

        TextView tipText = new TextView(context);
        LinearLayout.LayoutParams tipTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tipTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        tipTextParams.topMargin = smallSpacing;
        // The text box spans the row less 30dp on each side, with 20dp of padding inside its
        // background.
        tipTextParams.leftMargin = tipTextParams.rightMargin = smallSpacing * 3;
        tipText.setBackgroundResource(R.drawable.ipd_bg_ret);
        tipText.setPadding(smallSpacing * 2, smallSpacing * 2, smallSpacing * 2, smallSpacing * 2);
        tipText.setLayoutParams(tipTextParams);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(16);
        tipText.setGravity(Gravity.CENTER);
        tipText.setText("点击跳转详情页或第三方应用");
        interactionArea.addView(tipText);

        pointerImage = new ImageView(context);
        int pointerImageWidth = smallSpacing * 5;
        FrameLayout.LayoutParams pointerImageParams = new FrameLayout.LayoutParams(pointerImageWidth, pointerImageWidth);
        // In a FrameLayout a centred child is shifted by its left margin minus its right margin,
        // so the pointer sits 20dp right of centre and 50dp below the top. Its 40dp bottom margin
        // makes the wrapped frame at least 50 + 50 + 40 = 140dp tall.
        pointerImageParams.topMargin = pointerImageWidth;
        pointerImageParams.leftMargin = smallSpacing * 2;
        pointerImageParams.bottomMargin = smallSpacing * 4;
        pointerImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        pointerImage.setLayoutParams(pointerImageParams);
        pointerImage.setImageResource(R.drawable.ipd_ic_pointer);
        interactionArea.addView(pointerImage);

        ringImage = new ImageView(context);
        FrameLayout.LayoutParams ringImageParams = new FrameLayout.LayoutParams(pointerImageWidth, pointerImageWidth);
        // The ring is also 50dp square but sits 30dp from the top and 5dp left of centre, so it
        // spans 30–80dp vertically and overlaps the upper part of the pointer at 50–100dp.
        ringImageParams.topMargin = smallSpacing * 3;
        ringImageParams.rightMargin = smallSpacing / 2;
        ringImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        ringImage.setLayoutParams(ringImageParams);
        ringImage.setImageResource(R.drawable.ipd_ic_ring);
        ringImage.setAlpha(0.8f);
        interactionArea.addView(ringImage);

        addView(interactionArea);
        getClickableViews().add(tipText);
        getClickableViews().add(pointerImage);
        getClickableViews().add(ringImage);
    }


    @Override
    public void resetInteractionView() {
        // Undoes only the pointer tilt; the ring's scale and alpha get explicit start values
        // whenever the animation runs again.
        getInteractionView().setRotation(0);
    }

    @Override
    public int getAnimationDelayTime() {
        return 200;
    }

    @Override
    public Animator getAnimator() {
        View interactionView = getInteractionView();
        if (interactionView == null) {
            return null;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Pivot Y is half the pointer's height as measured at this moment, and pivot X keeps its
        // default; before layout the height is 0.
        interactionView.setPivotY(interactionView.getHeight() / 2F);
        int spacing = 400;
        // The two tilts run back to back for 800 ms in total and end at 0 degrees, so each replay
        // starts from rest.
        ObjectAnimator interactionObjectAnimatorToL = ObjectAnimator.ofFloat(interactionView, "rotation", 0, -20).setDuration(spacing);
        ObjectAnimator interactionObjectAnimatorToR = ObjectAnimator.ofFloat(interactionView, "rotation", -20, 0).setDuration(spacing);
        animatorSet.playSequentially(interactionObjectAnimatorToL, interactionObjectAnimatorToR);

        ObjectAnimator ringObjectAnimatorScaleX = ObjectAnimator.ofFloat(ringImage, "scaleX", 1f, 1.5f).setDuration(spacing * 2);
        ObjectAnimator ringObjectAnimatorScaleY = ObjectAnimator.ofFloat(ringImage, "scaleY", 1f, 1.5f).setDuration(spacing * 2);
        ObjectAnimator ringObjectAnimatorAlpha = ObjectAnimator.ofFloat(ringImage, "alpha", 0.8f, 0.6f, 0f).setDuration(spacing * 2);
        // playTogether adds the ring's scale-up to 1.5 and fade to 0 as a separate 800 ms group
        // that begins when the set starts, so it runs alongside the two tilts and both finish
        // together.
        animatorSet.playTogether(ringObjectAnimatorScaleX, ringObjectAnimatorScaleY, ringObjectAnimatorAlpha);
        return animatorSet;
    }

    @Override
    public View getInteractionView() {
        return pointerImage;
    }
}
