/*
 * What one native ad's data exposes: text, image, video and app details for the app to draw, calls
 * that bind the ad to the app's container and a media view, and lifecycle calls to resume and
 * destroy it.
 */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public interface ZjNativeAdDataAdapter {
    boolean isAppAd();

    int getProgress();

    String getCTAText();

    int getAdPatternType();

    int getAppStatus();

    String getTitle();

    String getDesc();

    List<String> getImgList();

    String getImgUrl();

    String getIconUrl();

    long getDownloadCount();

    int getVideoDuration();

    int getPictureWidth();

    int getPictureHeight();

    double getAppPrice();

    int getAppScore();

    int getAdLogoResId();

    /**
     * Show and click events of this ad go to the listener set here, as ZjNativeAdEventListener
     * calls.
     */
    void setNativeAdEventListener(ZjNativeAdEventListener nativeAdEventListener);

    void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener mediaListener);

    String getECPMLevel();

    @Deprecated
    int getECPM();

    void bindAdToView(Context context, ZjNativeAdContainer containerView, FrameLayout.LayoutParams mediaLayoutParams, List<View> clickableViews);

    void destroy();

    void resume();
}
