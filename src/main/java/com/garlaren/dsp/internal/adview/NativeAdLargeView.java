/*
 * Lays out a large native ad card in a FrameLayout where each child is placed by its own top
 * margin rather than by a vertical container. The children are the cover image, title, description
 * and call-to-action button, with an ad label pinned to the bottom-left. setData fills the texts
 * and starts the image load. Callers fetch the button through getCtaBtn to attach click handling.
 */
package com.garlaren.dsp.internal.adview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlaren.dsp.R;
import com.garlaren.dsp.internal.util.DisplayUtils;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ImageLoader;

public class NativeAdLargeView extends FrameLayout {

    public ImageView coverImage;
    public TextView titleView;
    public TextView descView;
    public CtaButton ctaButton;

    public NativeAdLargeView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        final int _8 = (int) DisplayUtils.dpToPx(context, 8);
        final int _10 = (int) DisplayUtils.dpToPx(context, 10);
        // Derived sizes multiply the already truncated 10dp pixel value, so any rounding is
        // multiplied too; if that value truncates to 26 px, _40 becomes 104 px.
        final int _20 = _10 * 2;
        final int _27 = (int) DisplayUtils.dpToPx(context, 27);
        final int _40 = _10 * 4;
        final int _50 = _10 * 5;
        final int _96 = (int) DisplayUtils.dpToPx(context, 96);
        final int _138 = (int) DisplayUtils.dpToPx(context, 138);
        final int _195 = (int) DisplayUtils.dpToPx(context, 195);


        coverImage = new ImageView(context);
        LayoutParams lp = new LayoutParams(_50, _50);
        lp.setMargins(_8, _8, _8, _8);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        coverImage.setLayoutParams(lp);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(coverImage);

        titleView = new TextView(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, _27);
        // Fixed top offsets of 96, 138 and 195dp set each row's vertical position, so changing a
        // child's height means adjusting the offsets of the children below it.
        lp.setMargins(0, _96, 0, 0);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setLayoutParams(lp);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(20);
        this.addView(titleView);

        descView = new TextView(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, _27);
        lp.setMargins(0, _138, 0, 0);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        descView.setLayoutParams(lp);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setMaxLines(2);
        descView.setTextColor(Color.parseColor("#FF333333"));
        descView.setTextSize(14);
        this.addView(descView);

        ctaButton = new CtaButton(context);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, _40);
        lp.setMargins(_20, _195, _20, _20);
        // RoundedCornerButton.onLayout replaces the background with its rounded ShapeDrawable on
        // the first layout pass, so this resource shows only until then.
        ctaButton.setBackgroundResource(R.drawable.ipd_bg_light);
        ctaButton.setLayoutParams(lp);
        ctaButton.setGravity(Gravity.CENTER);
        ctaButton.setTextColor(Color.WHITE);
        ctaButton.setTextSize(16);
        this.addView(ctaButton);

        View adLabelView = new AdLabelView(context, "#BBFFFFFF");
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        lp.setMargins(_8, 0, 0, _8);
        adLabelView.setLayoutParams(lp);
        this.addView(adLabelView);
    }

    /**
     * Returned as a plain Button so callers can attach click listeners without depending on
     * CtaButton.
     */
    public Button getCtaBtn() {
        return ctaButton;
    }

    /**
     * model must be non-null because its fields are read directly; the button caption is the same
     * fixed text whatever the model holds.
     */
    public void setData(AdModel model) {

        titleView.setText(model.title);
        descView.setText(model.description);
        ctaButton.setText("查看详情");

        ImageLoader.loadImage(coverImage, model.imageUrl);
    }


}
