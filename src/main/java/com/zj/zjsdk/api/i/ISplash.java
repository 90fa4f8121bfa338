/*
 * Splash handle: fetchAdOnly then showAd into a container, or fetchAndShowIn for both at once;
 * setSize gives the wanted width and height.
 */
package com.zj.zjsdk.api.i;

import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdRewardListener;

public interface ISplash {
    void setRewardListener(ZjAdRewardListener listener);

    boolean checkAndRequestPermission();

    boolean hasAllPermissionsGranted(int requestCode, int[] grantResults);

    void setSize(int width, int height);

    void fetchAdOnly();

    void showAd(ViewGroup container);

    void fetchAndShowIn(ViewGroup container);

    int getECPM();
}
