package com.zj.zjsdk.ad;

import com.zj.zjsdk.ZjUser;

/**
 * What the H5 page's script reports, under the names ZjH5ContentListener gives them.
 */
public interface ZjH5AdListener {
    void onZjAdLoaded(String address);

    void onZjAdClick();

    void onZjAdReward(ZjUser zjUser, int res);

    void onZjAdTradeId(String tradeId);

    void onGameExit(ZjUser zjUser);

    /**
     * Errors use the same ZjAdError type as the other listeners.
     */
    void onZjAdError(ZjAdError adError);
}
