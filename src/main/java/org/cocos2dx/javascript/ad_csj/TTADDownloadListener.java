/*
 * Receives the app-download callbacks of a rewarded video ad and writes each state to the log with
 * the app's name and its byte progress or file name. It keeps no state and has no other effect.
 */
package org.cocos2dx.javascript.ad_csj;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Logs the download states of the shown ad's app.
 */
public class TTADDownloadListener implements TTAppDownloadListener {
    private static final String TAG = TTADDownloadListener.class.getSimpleName();

    public TTADDownloadListener(VideoCSJ videoCSJ, TTRewardVideoAd rewardVideoAd) {
    }

    @Override
    public void onIdle() {
        Log.i(TAG, "onIdle");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is logged as current/total bytes, for example 512/2048.
        Log.i(TAG, "onDownloadActive " + appName + ": " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.i(TAG, "onDownloadPaused " + appName + ": " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Failures go to the error level, while every other state is logged at info.
        Log.e(TAG, "onDownloadFailed " + appName + ": " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Finished and installed report the file name instead of byte counts.
        Log.i(TAG, "onDownloadFinished " + appName + ": " + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.i(TAG, "onInstalled " + appName + ": " + fileName);
    }
}
