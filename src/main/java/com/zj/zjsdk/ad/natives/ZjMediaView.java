/*
 * A FrameLayout with no behaviour of its own. Each shorter constructor passes zero or null
 * defaults down to the four-argument FrameLayout constructor. It is the view type that
 * bindMediaView accepts.
 */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 原生广告视频播放器容器，只能用来承载视频<br>
 * 普通广告容器见 {@link ZjNativeAdContainer}
 */
public class ZjMediaView extends FrameLayout {

    public ZjMediaView(Context context) {
        this(context, null);
    }

    public ZjMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZjMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ZjMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
