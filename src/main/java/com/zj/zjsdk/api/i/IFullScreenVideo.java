/*
 * Full-screen video handle; in FullScreenVideo, showAd does nothing until a load callback has
 * stored the ad.
 */
package com.zj.zjsdk.api.i;

import com.zj.zjsdk.ad.ZjAdRewardListener;

public interface IFullScreenVideo {
    void setFlags(int flags);

    void loadAd(boolean volumeOn);

    int getECPM();

    void setRewardListener(ZjAdRewardListener listener);

    void showAd();
}
