package com.zj.zjsdk.api.i;

public interface INativeMovie {
    void loadAd(int width, boolean showExitDialog);

    @Deprecated
    void onResume();

    void onDestroy();

}
