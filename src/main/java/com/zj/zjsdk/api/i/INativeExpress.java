/*
 * Express ad loader; ZjNativeExpressAd passes its count, size and volume flag.
 */
package com.zj.zjsdk.api.i;

import com.zj.zjsdk.ad.ZjSize;

public interface INativeExpress {
    void loadAd(int count, ZjSize size, boolean volumeOn);
}
