package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {
    void onZjAdError(ZjAdError adError);
}
