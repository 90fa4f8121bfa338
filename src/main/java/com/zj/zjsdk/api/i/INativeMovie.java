/*
 * Handle returned by nativeMovie; loadAd takes skip time and volume flag.
 */
package com.zj.zjsdk.api.i;

public interface INativeMovie {
    void loadAd(int skipTime, boolean volumeOn);

    @Deprecated
    void onResume();

    void onDestroy();

}
