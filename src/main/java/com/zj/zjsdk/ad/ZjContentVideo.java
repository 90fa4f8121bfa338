/*
 * Holds only the empty LoadListener interface that Api.contentV2 accepts.
 */
package com.zj.zjsdk.ad;

public class ZjContentVideo {
    public interface LoadListener {
    }
}
