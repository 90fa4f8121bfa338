/*
 * A FrameLayout that, when a third-party NativeAdContainer class can be loaded by reflection and
 * turns out to be a FrameLayout, embeds one instance filling its whole area and redirects child
 * adds, layout updates and removals into it. Without that class, container stays null and the view
 * behaves as a plain FrameLayout. getContainer returns whichever view actually holds the children.
 */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;

/**
 * 原生模板容器
 */
public class ZjNativeAdContainer extends FrameLayout {

    public ViewGroup container;

    public ZjNativeAdContainer(Context context) {
        this(context, null);
    }

    public ZjNativeAdContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZjNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ZjNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            // 若存在广点通的原生容器，则内嵌一个并将子视图转交给它
            Class<?> containerClass = Class.forName("com.qq.e.ads.nativ.widget.NativeAdContainer");
            // Only the (Context, AttributeSet, int) constructor is looked up, so defStyleRes is
            // not passed on; a missing signature throws into the catch below.
            Constructor<?> constructor = containerClass.getConstructor(Context.class, AttributeSet.class, int.class);
            Object o = constructor.newInstance(context, attrs, defStyleAttr);
            if (o instanceof FrameLayout) {
                container = (FrameLayout) o;
                // super.addView is needed because the overridden addView would route container
                // into itself now that the field is set.
                super.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        } catch (Throwable e) {
            // Resetting matters when super.addView fails after container was assigned; otherwise
            // later calls would go to a view that was never attached.
            container = null;
        }
    }

    public ViewGroup getContainer() {
        if (container != null) {
            return container;
        } else {
            return this;
        }
    }

    /**
     * Layout inflation adds XML children through this two-argument overload, so they end up inside
     * container when it exists.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (container != null) {
            container.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params){
        if (container != null) {
            container.updateViewLayout(view, params);
        } else {
            super.updateViewLayout(view, params);
        }
    }

    @Override
    public void removeView(View view) {
        // Removal goes to the same view that addView used, so children added above are found
        // there.
        if (container != null) {
            container.removeView(view);
        } else {
            super.removeView(view);
        }
    }
}
