/*
 * Builds a shake guide: a fixed-size circle container holding a hand or phone image, then two
 * lines of tip text, over a bottom-to-top gradient. dispatchDraw paints a filled disc and a ring
 * behind the container, plus an inner ring for type 2, before the children draw. swingType picks
 * the artwork, the inner ring and the animation: type 1 bobs the image up and down, and any other
 * value rocks it about its centre. GuideView replays the chosen sequence 500 ms after each run.
 */
package com.garlaren.dsp.internal.slide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaren.dsp.R;
import com.garlaren.dsp.internal.util.DisplayUtils;

/**
 * 摇一摇类交互SDK
 */
public class ShakeGuideView extends GuideView {
    /**
     * One Paint shared by every circle; each draw step resets and reconfigures it before use.
     */
    public final Paint circlePaint = new Paint();
    public final FrameLayout circleContainer;
    // 交互视图
    public final ImageView shakeImage;
    // 外圆线宽
    public final float outerStrokeWidth = DisplayUtils.dpToPx(getContext(), 1.0F);
    // 外圆颜色
    public final int outerCircleColor = Color.parseColor("#4DFFFFFF");
    // 背景圆颜色
    public final int bgCircleColor = Color.parseColor("#66000000");
    // 内圆颜色
    public final int innerCircleColor = Color.parseColor("#B3FFFFFF");
    // 内圆线宽
    public final float innerStrokeWidth = DisplayUtils.dpToPx(getContext(), 1.0F);
    // 内圆与外圆边距
    public final float innerCircleInset = DisplayUtils.dpToPx(getContext(), 10.0F);
    // 摇一摇类型，1：摇一摇平移，2：摇一摇旋转
    public final int swingType;
    // 圆形的宽/高, 单位：px
    public final int circleSize;

    /**
     * The dpToPx field initialisers run right after super(context), so getContext() already
     * returns this context. Any swingType other than 1 gets the phone image and the rotating
     * animation, and only 2 also gets the inner ring.
     */
    public ShakeGuideView(Context context, int swingType) {
        super(context);
        this.swingType = swingType;
        // 92dp, so the background disc has a radius of 46dp and the inner ring 46 − 10 = 36dp.
        circleSize = (int) DisplayUtils.dpToPx(context, 92.0F);
        GradientDrawable bgGradientDrawable = new GradientDrawable();
        bgGradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        bgGradientDrawable.setColors(new int[]{Color.parseColor("#4D000000"), Color.parseColor("#00000000")});
        setBackground(bgGradientDrawable);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(0, 0, 0, (int) DisplayUtils.dpToPx(context, 30.0F));

        circleContainer = new FrameLayout(context);
        // The container is exactly circleSize square, so circles centred on it with radius
        // circleSize / 2 line up with its bounds.
        LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(circleSize, circleSize);
        circleParams.gravity = Gravity.CENTER_HORIZONTAL;
        circleParams.topMargin = (int) DisplayUtils.dpToPx(context, 16.0F);
        circleContainer.setLayoutParams(circleParams);

        shakeImage = new ImageView(context);
        FrameLayout.LayoutParams shakeImageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        shakeImageParams.gravity = Gravity.CENTER;
        shakeImage.setLayoutParams(shakeImageParams);
        // Type 1 shows the hand artwork, every other type the phone artwork.
        shakeImage.setImageResource(swingType == 1 ? R.drawable.ipd_ic_shake_hand : R.drawable.ipd_ic_shake_phone);
        circleContainer.addView(shakeImage);
        addView(circleContainer);

        TextView tipText = new TextView(context);
        LinearLayout.LayoutParams tipTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tipTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        tipTextParams.topMargin = (int) DisplayUtils.dpToPx(context, 8.0F);
        tipTextParams.bottomMargin = (int) DisplayUtils.dpToPx(context, 5.0F);
        tipText.setLayoutParams(tipTextParams);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(14);
        tipText.setGravity(Gravity.CENTER);
        tipText.setText("摇一摇");
        addView(tipText);

        TextView clickText = new TextView(context);
        LinearLayout.LayoutParams clickTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        clickTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        clickText.setLayoutParams(clickTextParams);
        clickText.setTextColor(Color.WHITE);
        clickText.setTextSize(10);
        clickText.setGravity(Gravity.CENTER);
        clickText.setText("或点击跳转详情页/第三方应用");
        addView(clickText);

        getClickableViews().add(shakeImage);
        getClickableViews().add(tipText);
        getClickableViews().add(clickText);
    }

    private void setBgCirclePaint(Paint bgCirclePaint) {
        // reset clears what the previous circle left, such as the stroke style and width, before
        // this style is applied.
        bgCirclePaint.reset();
        bgCirclePaint.setStyle(Paint.Style.FILL);
        bgCirclePaint.setColor(bgCircleColor);
        bgCirclePaint.setAntiAlias(true);
    }

    private void setInnerCirclePaint(Paint innerCirclePaint) {
        innerCirclePaint.reset();
        innerCirclePaint.setStyle(Paint.Style.STROKE);
        innerCirclePaint.setStrokeWidth(innerStrokeWidth);
        innerCirclePaint.setColor(innerCircleColor);
        innerCirclePaint.setAntiAlias(true);
    }

    private void setOuterCirclePaint(Paint outerCirclePaint) {
        outerCirclePaint.reset();
        outerCirclePaint.setStyle(Paint.Style.STROKE);
        outerCirclePaint.setStrokeWidth(outerStrokeWidth);
        outerCirclePaint.setColor(outerCircleColor);
        outerCirclePaint.setAntiAlias(true);
    }

    @Override
    public void resetInteractionView() {
        getInteractionView().setRotation(0);
        // Both properties are cleared because type 1 animates translationY and the other types
        // animate rotation.
        getInteractionView().setTranslationY(0);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //画背景圆
        float bgRadius = circleSize / 2F;
        // Circles are centred on the container's current position in this view, read on every
        // draw, so they follow it through layout changes.
        setBgCirclePaint(circlePaint);
        canvas.drawCircle(circleContainer.getX() + circleContainer.getWidth() / 2F,
                circleContainer.getY() + circleContainer.getHeight() / 2F,
                bgRadius, circlePaint);
        //画外圆
        setOuterCirclePaint(circlePaint);
        // Same centre and radius as the disc; a stroke is centred on the path, so half of the 1dp
        // line lies outside the disc edge.
        canvas.drawCircle(circleContainer.getX() + circleContainer.getWidth() / 2F,
                circleContainer.getY() + circleContainer.getHeight() / 2F,
                bgRadius, circlePaint);
        //画内圆（摇一摇旋转有内圆，摇一摇平移没有内圆）
        if (swingType == 2) {
            setInnerCirclePaint(circlePaint);
            float radius = bgRadius - innerCircleInset;
            canvas.drawCircle(circleContainer.getX() + circleContainer.getWidth() / 2F,
                    circleContainer.getY() + circleContainer.getHeight() / 2F,
                    radius, circlePaint);
        }
        // Drawing the children last keeps the image and text on top of the circles.
        super.dispatchDraw(canvas);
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
        PathInterpolator pathInterpolator = new PathInterpolator(0.33F, 0F, 0.36F, 1F);
        // 摇一摇平移
        if (swingType == 1) {
            interactionView.setPivotX(interactionView.getWidth());
            interactionView.setPivotY(interactionView.getHeight());

            // 8dp is the bob amplitude, and the four moves alternate between +8dp and -8dp.
            float offset = DisplayUtils.dpToPx(getContext(), 8.0F);
            // A single-value ObjectAnimator starts from the property's value when it begins. The
            // first cycle runs 0 to +8dp, but each cycle ends at -8dp and later cycles start from
            // there. resetInteractionView clears rotation and translation.
            ObjectAnimator firstAnim = ObjectAnimator.ofFloat(interactionView, "translationY", offset).setDuration(100);
            // PathInterpolator(0.33, 0, 0.36, 1) starts and ends each move slowly, so the image
            // eases into each turning point.
            firstAnim.setInterpolator(pathInterpolator);

            ObjectAnimator secondAnim = ObjectAnimator.ofFloat(interactionView, "translationY", -offset).setDuration(200);
            secondAnim.setInterpolator(pathInterpolator);

            ObjectAnimator thirdAnim = ObjectAnimator.ofFloat(interactionView, "translationY", offset).setDuration(200);
            thirdAnim.setInterpolator(pathInterpolator);

            ObjectAnimator fourthAnim = ObjectAnimator.ofFloat(interactionView, "translationY", -offset).setDuration(200);
            fourthAnim.setInterpolator(pathInterpolator);

            // A 1-to-1 alpha animator holds the last pose for 100 ms, so a type 1 run takes 100 +
            // 200 + 200 + 200 + 100 = 800 ms.
            ObjectAnimator endFreezeAnim = ObjectAnimator.ofFloat(interactionView, "alpha", 1F, 1F).setDuration(100);
            animatorSet.playSequentially(firstAnim, secondAnim, thirdAnim, fourthAnim, endFreezeAnim);
        } else {
            interactionView.setPivotX(interactionView.getWidth() / 2F);
            interactionView.setPivotY(interactionView.getHeight() / 2F);
            // A 300 ms hold at the current pose before the rotation starts.
            ObjectAnimator firstEndFreezeAnim = ObjectAnimator.ofFloat(interactionView, "alpha", 1F, 1F).setDuration(300);
            // Rotation goes from 0 to 16, to -16, to 16, to -16 and back to 0 degrees, so each run
            // ends upright. With the hold, one run lasts 300 + 100 + 200 + 200 + 200 + 100 = 1100
            // ms.
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(interactionView, "rotation", 0, 16).setDuration(100);
            ObjectAnimator antiRotateAnim = ObjectAnimator.ofFloat(interactionView, "rotation", 16, -16).setDuration(200);
            // Only the two swings towards -16 use the eased interpolator; the others keep the
            // animator default.
            antiRotateAnim.setInterpolator(pathInterpolator);
            ObjectAnimator rotateAnim1 = ObjectAnimator.ofFloat(interactionView, "rotation", -16, 16).setDuration(200);
            ObjectAnimator antiRotateAnim1 = ObjectAnimator.ofFloat(interactionView, "rotation", 16, -16).setDuration(200);
            antiRotateAnim1.setInterpolator(pathInterpolator);
            ObjectAnimator reset = ObjectAnimator.ofFloat(interactionView, "rotation", -16, 0).setDuration(100);
            animatorSet.playSequentially(firstEndFreezeAnim, rotateAnim, antiRotateAnim, rotateAnim1, antiRotateAnim1,
                    reset);
        }
        return animatorSet;
    }

    @Override
    public View getInteractionView() {
        return shakeImage;
    }
}
