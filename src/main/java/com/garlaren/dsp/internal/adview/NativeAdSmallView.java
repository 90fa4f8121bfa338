/*
 * Lays out a compact native ad row in a FrameLayout with a square cover image on the left and the
 * title and description to its right, placed by fixed margins. A call-to-action button sits at the
 * end and an ad label in the bottom-end corner. setData fills the texts and loads the cover.
 * getCtaBtn hands out the button for click handling.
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

public class NativeAdSmallView extends FrameLayout {

    public ImageView coverImage;
    public TextView titleView;
    public TextView descView;
    public CtaButton ctaButton;

    public NativeAdSmallView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        final int _6 = (int) DisplayUtils.dpToPx(context, 6);
        final int _8 = (int) DisplayUtils.dpToPx(context, 8);
        final int _10 = (int) DisplayUtils.dpToPx(context, 10);
        final int _16 = (int) DisplayUtils.dpToPx(context, 16);
        final int _20 = _10 * 2;
        final int _30 = _10 * 3;
        final int _32 = (int) DisplayUtils.dpToPx(context, 32);
        final int _50 = _10 * 5;
        final int _66 = (int) DisplayUtils.dpToPx(context, 66);
        final int _80 = _10 * 8;
        // Multiples of the truncated 10dp pixel value, so any truncation grows with the factor;
        // 200dp here is ten times the rounding of 10dp.
        final int _200 = _10 * 20;


        coverImage = new ImageView(context);
        LayoutParams lp = new LayoutParams(_50, _50);
        lp.setMargins(_8, _8, _8, _8);
        lp.gravity = Gravity.CENTER_VERTICAL;
        coverImage.setLayoutParams(lp);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(coverImage);

        titleView = new TextView(context);
        // Caps the title width so, together with one line and end ellipsizing, a long title is cut
        // with an ellipsis.
        titleView.setMaxWidth(_200);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, _20);
        // The 66dp start margin equals 8dp + 50dp + 8dp for the cover image and its margins, so
        // the text starts just past it. The 80dp end margin keeps the text clear of the 80dp-wide
        // button.
        lp.setMargins(_66, _6, _80, 0);
        titleView.setLayoutParams(lp);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(14);
        this.addView(titleView);

        descView = new TextView(context);
        descView.setMaxWidth(_200);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, _16);
        // The description starts 32dp from the top, below the 20dp title that starts at 6dp, which
        // leaves a 6dp gap.
        lp.setMargins(_66, _32, _80, 0);
        descView.setLayoutParams(lp);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setMaxLines(2);
        descView.setTextColor(Color.parseColor("#FF666666"));
        descView.setTextSize(12);
        this.addView(descView);

        ctaButton = new CtaButton(context);
        lp = new LayoutParams(_80, _30);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        lp.setMargins(0, 0, _8, 0);
        // As in the large view, RoundedCornerButton.onLayout swaps this background for its rounded
        // fill at the first layout pass.
        ctaButton.setBackgroundResource(R.drawable.ipd_bg_light);
        ctaButton.setLayoutParams(lp);
        ctaButton.setGravity(Gravity.CENTER);
        ctaButton.setTextColor(Color.WHITE);
        ctaButton.setTextSize(12);
        this.addView(ctaButton);

        View adLabelView = new AdLabelView(context, "#FFFFFFFF");
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.setMargins(0, 0, _8, _8);
        adLabelView.setLayoutParams(lp);
        this.addView(adLabelView);

    }

    public Button getCtaBtn() {
        return ctaButton;
    }

    /**
     * Requires a non-null model; the caption text is fixed.
     */
    public void setData(AdModel model) {

        titleView.setText(model.title);
        descView.setText(model.description);
        ctaButton.setText("查看详情");

        ImageLoader.loadImage(coverImage, model.imageUrl);
    }


}
