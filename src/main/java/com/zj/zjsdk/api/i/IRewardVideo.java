/*
 * Reward video handle taking user id, reward name, amount and extra through setParams, then
 * loading and showing.
 */
package com.zj.zjsdk.api.i;

import android.app.Activity;

public interface IRewardVideo {
    void setParams(String userId, String rewardName, int rewardAmount, String extra);

    void setFlags(int flags);

    void loadAd();

    int getAdStatus();

    int getECPM();

    void showAd();

    void showAd(Activity activity);
}
