/*
 * A rounded button that applies one fixed colour in every constructor, right after super.
 * getCornerStrokeColor then returns it instead of the default, so the fill built on first layout
 * uses it.
 */
package com.garlaren.dsp.internal.adview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 默认外边框皮肤的类
 */
public class CtaButton extends RoundedCornerButton {

    public CtaButton(Context context) {
        super(context);
        setCornerStrokeColor("#99FAA810");
    }

    public CtaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerStrokeColor("#99FAA810");
    }

    public CtaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCornerStrokeColor("#99FAA810");
    }
}
