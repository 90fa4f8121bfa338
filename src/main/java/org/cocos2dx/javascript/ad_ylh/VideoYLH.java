/*
 * Wraps the second SDK's reward video flow in the same shape as VideoKS. The constructor
 * initialises the SDK with AppActivity's app ID. showRewardedVideoAd builds a new RewardVideoAD
 * for each request, with a YLHRewardADListener that shows the ad once it loads. The isShowAd flag,
 * which that listener clears, prevents overlapping requests, and videoFail runs
 * "sdk.onVideoFail()" on the GL thread.
 */
package org.cocos2dx.javascript.ad_ylh;

import android.app.AlertDialog;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VideoYLH {
    private static final String TAG = VideoYLH.class.getSimpleName();

    /**
     * Replaced on each request; the listener reads this field to show the ad and to read its eCPM.
     */
    protected RewardVideoAD rewardVideoAD;

    //激励视频广告
    protected boolean isShowAd = false;

    public VideoYLH() {
        // An empty app ID leaves the SDK uninitialised, and showRewardedVideoAd then falls into
        // its empty-ID dialog branch.
        if (AppActivity.YLHAppID.equals("")) {
            Log.e(TAG, "VideoYLH initAd YLHAppID is null");
            return;
        }
        GlobalSetting.setEnableCollectAppInstallStatus(true); // 开启应用安装状态监测
        GDTAdSdk.init(AppActivity.gAppactivity, AppActivity.YLHAppID);
        GlobalSetting.setChannel(5);
        GlobalSetting.setEnableMediationTool(true);
    }

    //激励视频广告
    public void showRewardedVideoAd() {
        if (AppActivity.YLHAppID.equals("") || AppActivity.YLHVideoID.equals("")) {
            //提示当前版本未接入广告
            AppActivity.gAppactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog alertDialog = new AlertDialog.Builder(AppActivity.gAppactivity).create();
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("当前版本未接入广告");
                    alertDialog.show();
                }
            });
            videoFail();
            return;
        }

        // A second call while an ad is loading or playing returns without reporting any result.
        if (isShowAd) {
            return;
        }
        isShowAd = true;

        // 1. 创建激励视频对象
        rewardVideoAD = new RewardVideoAD(AppActivity.gAppactivity, AppActivity.YLHVideoID, new YLHRewardADListener(this));
        // 2. 拉取广告
        rewardVideoAD.loadAD();
    }

    public void videoFail() {
        AppActivity.gAppactivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoFail()");
            }
        });
    }
}
