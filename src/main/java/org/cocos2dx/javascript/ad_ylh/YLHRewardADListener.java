/*
 * Maps one reward video's events to game results for VideoYLH. When the ad loads, it calls showAD
 * on the owner's current RewardVideoAD, and showing resets the eCPM to "0". The reward stores the
 * clamped eCPM, sends "sdk.onVideoSucceedMulti('ylh')" on the GL thread and posts the status over
 * HTTP. Closing clears isShowAd and calls videoFail even after a reward. Errors show a toast and
 * also report failure.
 */
package org.cocos2dx.javascript.ad_ylh;

import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ZTool;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class YLHRewardADListener implements RewardVideoADListener {
    private static final String TAG = YLHRewardADListener.class.getSimpleName();
    public VideoYLH videoYLH;

    public YLHRewardADListener(VideoYLH videoYLH) {
        this.videoYLH = videoYLH;
    }

    @Override
    public void onADLoad() {
        Log.d(TAG, "onADLoad");
        // Reads the owner's field, so it shows the ad created by the latest showRewardedVideoAd
        // call.
        videoYLH.rewardVideoAD.showAD();
    }

    @Override
    public void onVideoCached() {//当RewardVideoAD.loadAD()接口调用后且广告素材内容视频缓存成功时触发该回调
        Log.d(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.d(TAG, "onADShow 激励视频广告页面展示");

        AppActivity.setEcpm("0");

        if (videoYLH.rewardVideoAD != null) {
            Log.e(TAG, "优量汇onADShow ECPM:" + videoYLH.rewardVideoAD.getECPM());
        }
    }

    @Override
    public void onADExpose() {
        Log.d(TAG, "onADExpose 激励视频广告曝光");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d(TAG, "onReward");

        if (videoYLH.rewardVideoAD != null) {
            // A negative eCPM is clamped before being stored as text: -1 gives "0", and 120 gives
            // "120".
            AppActivity.setEcpm( Math.max(0, videoYLH.rewardVideoAD.getECPM())+"");
            Log.e(TAG, "优量汇onReward ECPM:" + videoYLH.rewardVideoAD.getECPM());
        }

        // The flag is cleared at reward time, so a new request is accepted before the page closes.
        videoYLH.isShowAd = false;
        AppActivity.gAppactivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoSucceedMulti('ylh')");
            }
        });
        try {
            ZTool.sendPostVideoStatus("ylh", "1");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClick() {
        Log.d(TAG, "onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "onVideoComplete");
        // 激励视频素材播放完毕时触发此回调
        videoYLH.isShowAd = false;
    }

    @Override
    public void onADClose() {
        Log.d(TAG, "onADClose");
        // 激励视频被关闭时触发此回调
        videoYLH.isShowAd = false;
        // Runs on every close, including after onReward, so in that case the script receives the
        // success call and then this failure call.
        videoYLH.videoFail();
    }

    @Override
    public void onError(AdError adError) {
        videoYLH.isShowAd = false;

        Log.d(TAG, "onError");

        // 广告加载失败时触发此回调

        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        // Code 20005 gets a fixed message asking the user to retry later or switch network; any
        // other code shows the formatted code and message.
        if (adError.getErrorCode() == 20005) {
            Toast.makeText(AppActivity.gActivity, "当前平台未返回广告，请稍后重试或者尝试切换网络!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(AppActivity.gActivity, msg, Toast.LENGTH_LONG).show();
        }
        videoYLH.videoFail();
    }
}
