/*
 * Receives interaction callbacks for a shown rewarded ad and turns them into changes to the owning
 * VideoZJSDK's guard and calls into the script. A reward clears the guard, queues a success call
 * on the GL thread and posts a video status. A show error clears the guard and reports failure. A
 * close reports failure only while the guard is still set.
 */
package org.cocos2dx.javascript.ad_zjsdk;

import android.util.Log;
import android.widget.Toast;

import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdInteractionListener;

import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ZTool;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ZJSDKRewardADListener implements ZJRewardedAdInteractionListener {

    private static final String TAG = ZJSDKRewardADListener.class.getSimpleName();


    public VideoZJSDK videoZJSDK;

    public ZJSDKRewardADListener(VideoZJSDK videoZJSDK) {
        this.videoZJSDK = videoZJSDK;
    }

    @Override
    //广告展示
    public void onRewardedAdShow() {
        Log.e(TAG,"onRewardedAdShow");

        // The eCPM is reported as "0" only when the owner holds an ad reference.
        if (videoZJSDK.zjRewardedAd != null){
            AppActivity.setEcpm("0");
        }
    }

    @Override
    //广告点击
    public void onRewardedAdClick() {
        Log.e(TAG,"onRewardedAdClick");
    }

    @Override
    //广告显示失败
    public void onRewardedAdShowError(int code, String msg) {
        Log.e(TAG,"onRewardedAdShowError视频播放失败: " + code+"-"+msg);
        Toast.makeText(AppActivity.gActivity, "code:"+code+",msg:"+msg, Toast.LENGTH_LONG).show();
        videoZJSDK.isShowAd = false;
        videoZJSDK.videoFail();
    }

    @Override
    //广告发放奖励
    public void onRewardVerify(String tradeId) {
        Log.e(TAG,"onRewardVerify");
        // Clearing the guard here stops the later close callback from also reporting failure.
        videoZJSDK.isShowAd = false;
        AppActivity.gAppactivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoSucceedMulti('zjsdk')");
            }
        });
        // The success call is already queued, so an IOException from the status post is only
        // printed and does not undo the reward.
        try {
            ZTool.sendPostVideoStatus("zjsdk", "1");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    //广告关闭
    public void onRewardedAdClose() {
        Log.e(TAG,"onRewardedAdClose");
        // The guard still set means no reward or error came before the close, so the script is
        // told the video failed.
        if (videoZJSDK.isShowAd) {
            videoZJSDK.isShowAd = false;
            videoZJSDK.videoFail();
        }
    }


}
