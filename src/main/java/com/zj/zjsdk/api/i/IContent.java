package com.zj.zjsdk.api.i;

public interface IContent {
    void loadAd(int width, Object object, int third);

    void hideAd();

    boolean onBackPressed();
}
