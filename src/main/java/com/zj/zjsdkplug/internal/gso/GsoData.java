/*
 * Holds the values for a reward check body, fixed in the constructor: ad id, user id, trade id and
 * msel. RewardVideo passes the position id as adId.
 */
package com.zj.zjsdkplug.internal.gso;

public class GsoData {
    public final String adId;
    public final String userId;
    public final String tradeId;
    public final int msel;

    public GsoData(String adId, String userId, String tradeId, int msel) {
        this.adId = adId;
        this.userId = userId;
        this.tradeId = tradeId;
        this.msel = msel;
    }
}
