package com.zj.zjsdk.ad;

public interface ZjSplashAdListener {
    void onZjAdError(ZjAdError adError);
}
