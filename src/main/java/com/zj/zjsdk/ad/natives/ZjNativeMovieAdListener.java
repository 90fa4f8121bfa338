/*
 * Native movie callbacks; Api.nativeMovie hands this listener to NativeMovie together with the
 * container view.
 */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeMovieAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClick();

    void onZjAdClose();

    void onZjAdError(ZjAdError adError);
}
