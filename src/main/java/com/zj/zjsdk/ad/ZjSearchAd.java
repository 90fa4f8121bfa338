/*
 * Holds only the empty LoadListener that Api.search accepts.
 */
package com.zj.zjsdk.ad;

public class ZjSearchAd {
    public interface LoadListener {
    }
}
