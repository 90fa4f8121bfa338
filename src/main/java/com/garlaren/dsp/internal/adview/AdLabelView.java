/*
 * Builds a small rounded label with a 10dp logo image at the left edge and a fixed ad caption
 * whose margin pushes it past the logo, both centred vertically in a FrameLayout. The constructor
 * stores the fill colour first and then sets this view's own layout params and children. onLayout
 * later paints the rounded background from that stored colour, so the colour string is parsed only
 * at layout time.
 */
package com.garlaren.dsp.internal.adview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlaren.dsp.R;
import com.garlaren.dsp.internal.util.DisplayUtils;

/**
 * 广告图标部分，长条
 */
public class AdLabelView extends FrameLayout {

    /**
     * ARGB colour string for the background fill. It is final, so the fill cannot change after
     * construction. An unparsable value makes Color.parseColor throw during layout, not in the
     * constructor.
     */
    public final String color;


    public AdLabelView(Context context, String color) {
        super(context);
        this.color = color;
        initLayout(context);
        initContent(context);
    }

    public AdLabelView(Context context) {
        this(context, "#90CCCCCC");
    }

    public final void initLayout(Context context) {
        final int _2 = (int) DisplayUtils.dpToPx(context, 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pixel margins from dpToPx, truncated by the int cast, set on this view itself so the
        // parent places it with a 2dp gap on every side.
        lp.setMargins(_2, _2, _2, _2);
        lp.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(lp);
    }

    public final void initContent(Context context) {
        final int _10 = (int) DisplayUtils.dpToPx(context, 10);
        final int _12 = (int) DisplayUtils.dpToPx(context, 12);
        //logo
        ImageView logoIv = new ImageView(context);
        LayoutParams lp = new LayoutParams(_10, _10);
        lp.gravity = Gravity.CENTER_VERTICAL;
        logoIv.setLayoutParams(lp);
        logoIv.setScaleType(ImageView.ScaleType.FIT_XY);
        logoIv.setImageResource(R.drawable.ipd_dsp_icon);
        this.addView(logoIv);

        //文字
        TextView labelTv = new TextView(context);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, _10);
        // The 12dp start margin is wider than the 10dp logo, so inside the FrameLayout the caption
        // starts after a small gap instead of overlapping the logo.
        lp.setMargins(_12, 0, 0, 0);
        lp.gravity = Gravity.CENTER_VERTICAL;
        labelTv.setLayoutParams(lp);
        labelTv.setTextColor(Color.parseColor("#FF999999"));
        labelTv.setTextSize(8);
        labelTv.setGravity(Gravity.CENTER);
        labelTv.setText("广告");
        this.addView(labelTv);
    }

    public ShapeDrawable bg;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The background is created on the first layout pass and recreated whenever the bounds
        // change; passes with unchanged bounds keep the existing drawable.
        if (bg == null || changed) {
            // 创建一个圆角矩形，四个角的弧度都是4

            float x = 4;
            float y = 4;
            // RoundRectShape takes radii in pixels, so this 4 is not scaled by screen density,
            // unlike the dp sizes used for the children.
            float[] outerR = new float[]{x, y, x, y, x, y, x, y};
            float[] innerR = null;
            // A null inset rect leaves RoundRectShape without an inner cut-out, so all of it is filled.
            RectF sideR = null;
            RoundRectShape rr = new RoundRectShape(outerR, sideR, innerR);

            // 创建ShapeDrawable
            bg = new ShapeDrawable(rr);

            // 设置填充颜色
            bg.getPaint().setColor(Color.parseColor(color));

            // 设置填充样式
            bg.getPaint().setStyle(Paint.Style.FILL);

            // 设置内边距
            Rect rec = new Rect(0, 0, 0, 0);
            bg.setPadding(rec);
            setBackground(bg);
        }
    }

}
