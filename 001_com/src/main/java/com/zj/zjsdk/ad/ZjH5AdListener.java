package com.zj.zjsdk.ad;

public interface ZjH5AdListener {
    void onZjAdError(ZjAdError adError);
}
