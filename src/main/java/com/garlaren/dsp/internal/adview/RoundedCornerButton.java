/*
 * A button whose background is a filled rounded rectangle with a corner radius of half its height,
 * giving pill-shaped ends. The fill colour comes from getCornerStrokeColor, which returns a
 * validated custom colour if one was set and the default otherwise. The drawable is built only in
 * onLayout, so a colour set after layout takes effect only at the next bounds change.
 */
package com.garlaren.dsp.internal.adview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 四角圆角button
 */
public class RoundedCornerButton extends AppCompatButton {

    public ShapeDrawable bg;

    public RoundedCornerButton(Context context) {
        super(context);
    }

    public RoundedCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //默认颜色
    public String defaultStrokeColor = "#90CCCCCC";
    //配置的颜色
    public String customStrokeColor;

    public String getCornerStrokeColor() {
        return customStrokeColor == null ? defaultStrokeColor : customStrokeColor;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (bg == null || changed) {
            // 创建一个圆角矩形，四个角的弧度都是高度的一半

            float x = getHeight() / 2f;
            float y = getHeight() / 2f;
            // For a 30 px tall button each corner radius is 15 px, so both short sides are fully
            // round; a bounds change rebuilds the shape so the radius follows the new height.
            float[] outerR = new float[]{x, y, x, y, x, y, x, y};
            float[] innerR = null;
            RectF sideR = new RectF(0, 0, 0, 0);
            RoundRectShape rr = new RoundRectShape(outerR, sideR, innerR);

            // 创建ShapeDrawable
            bg = new ShapeDrawable(rr);

            // 设置填充颜色
            bg.getPaint().setColor(Color.parseColor(getCornerStrokeColor()));

            // 设置填充样式
            bg.getPaint().setStyle(Paint.Style.FILL);

            // 设置内边距
            Rect rec = new Rect(0, 0, 0, 0);
            bg.setPadding(rec);
            setBackgroundDrawable(bg);
        }

    }

    public void setCornerStrokeColor(String cornerStrokeColor) {
        // parseColor only validates here. An invalid or null string throws, the exception is
        // swallowed, and the previous colour stays in place.
        try {
            Color.parseColor(cornerStrokeColor);
            this.customStrokeColor = cornerStrokeColor;
        } catch (Throwable e) {
        }
    }
}
