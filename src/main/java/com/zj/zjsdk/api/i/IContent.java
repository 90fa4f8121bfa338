/*
 * Handle for deprecated content ads, loaded into a container by id.
 */
package com.zj.zjsdk.api.i;

public interface IContent {
    void loadAd(int containerId, Object fragmentManager, int type);

    void hideAd();

    boolean onBackPressed();
}
