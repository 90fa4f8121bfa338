/*
 * Declares no methods, so any class can implement it without adding code.
 */
package com.zj.zjsdk.api.v2.interstitial;

public interface ZJInterstitialAdLoadListener {
}
