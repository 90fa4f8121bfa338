/*
 * Native ad loader for one ad, or several through loadAdList.
 */
package com.zj.zjsdk.api.i;

public interface INative {
    void loadAd(boolean volumeOn);

    void loadAdList(int countLimit, boolean volumeOn);
}
