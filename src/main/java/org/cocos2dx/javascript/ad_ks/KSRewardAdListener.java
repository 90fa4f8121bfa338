/*
 * Receives playback events for one loaded reward video and turns them into game results. VideoKS
 * creates one listener per ad and passes itself in, so these callbacks can clear its isShowAd flag
 * and call its videoFail. The eCPM is reset to "0" when play starts and is overwritten only when
 * the reward is verified. Success goes to the script engine on the GL thread and is also posted
 * over HTTP. Play errors and skipping report failure, while play end and page close only clear the
 * flag.
 */
package org.cocos2dx.javascript.ad_ks;

import android.util.Log;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ZTool;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class KSRewardAdListener implements KsRewardVideoAd.RewardAdInteractionListener {
    private static final String TAG = KSRewardAdListener.class.getSimpleName();

    /**
     * Kept only to read the eCPM at start and reward time; the null checks skip that reading.
     */
    public KsRewardVideoAd rewardVideoAd;
    public VideoKS videoKS;

    public KSRewardAdListener(VideoKS videoKS, KsRewardVideoAd rewardVideoAd) {
        this.videoKS = videoKS;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void onAdClicked() {
        Log.e(TAG, "激励视频广告点击");
    }

    @Override
    public void onPageDismiss() {
        Log.e(TAG, "激励视频广告关闭");
        // Clears the flag without any script call; the success or failure report comes from the
        // other callbacks.
        videoKS.isShowAd = false;
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Log.e(TAG, "激励视频广告播放出错");
        videoKS.isShowAd = false;
        videoKS.videoFail();
    }

    @Override
    public void onVideoPlayEnd() {
        Log.e(TAG, "激励视频广告播放完成");
        videoKS.isShowAd = false;
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
        Log.e(TAG, "激励视频广告跳过播放完成");
        videoKS.isShowAd = false;
        // Skipping to the end counts as a failure for the game, the same as a play error.
        videoKS.videoFail();
    }

    @Override
    public void onVideoPlayStart() {
        Log.e(TAG, "激励视频广告播放开始");
        AppActivity.setEcpm("0");
        if (rewardVideoAd != null) {
            Log.e(TAG, "快手onVideoPlayStart ECPM:" + rewardVideoAd.getECPM());
        }
    }

    @Override
    public void onRewardVerify() {
        if (rewardVideoAd != null) {
            // A negative eCPM is clamped before being stored as text: getECPM() of -1 gives "0",
            // and 350 gives "350".
            AppActivity.setEcpm( Math.max(0, rewardVideoAd.getECPM())+"");
            Log.e(TAG, "快手onRewardVerify ECPM:" + rewardVideoAd.getECPM());
        }
        Log.e(TAG, "激励视频广告获取激励");
        // The script call is posted to the GL thread rather than run on the thread that delivered
        // this callback.
        AppActivity.gAppactivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoSucceedMulti('ks')");
            }
        });
        try {
            ZTool.sendPostVideoStatus("ks", "1");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
        Log.e(TAG, "激励视频广告分阶段获取激励，当前任务类型为taskType：" + taskType + "，当前完成任务类型为currentTaskStatus：" + currentTaskStatus);
    }

    @Override
    public void onExtraRewardVerify(int extraRewardType) {
        Log.e(TAG, "激励视频广告获取额外奖励:" + extraRewardType);
    }
}
