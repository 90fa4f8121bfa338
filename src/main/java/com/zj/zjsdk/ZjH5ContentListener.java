/*
 * Callback contract for H5 content events: task completion, game exit, integral spent or
 * insufficient, and ad load, click, reward, trade-id and user-behaviour notifications.
 */
package com.zj.zjsdk;

@Deprecated
public interface ZjH5ContentListener {
    void onFinishTasks(ZjUser zjUser, int tasks);

    void onGameExit(ZjUser zjUser);

    void onIntegralExpend(ZjUser zjUser, int integral);

    void onIntegralNotEnough(ZjUser zjUser, int integral);

    void onZjAdClick();

    void onZjAdLoaded(String address);

    void onZjAdReward(ZjUser zjUser, int res);

    void onZjAdReward(String params);

    void onZjAdTradeId(String tradeId);

    void onZjUserBehavior(String user);
}
