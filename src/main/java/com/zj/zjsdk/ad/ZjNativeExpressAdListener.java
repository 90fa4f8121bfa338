package com.zj.zjsdk.ad;

import android.view.View;

import java.util.List;

/**
 * Callbacks for template ads that arrive as a list of views.
 */
public interface ZjNativeExpressAdListener {
    /** The ads' views, ready to be added to the app's layout. */
    void onZjAdLoaded(List<View> adViews);

    void onZjAdShow();

    void onZjAdClick();

    void onZjAdError(ZjAdError adError);
}
