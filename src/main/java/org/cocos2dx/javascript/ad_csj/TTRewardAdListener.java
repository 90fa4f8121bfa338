/*
 * Receives the playback callbacks for one rewarded video shown by VideoCSJ and reports the outcome
 * to the game's JavaScript through the Cocos2d-x bridge, always queued on the GL thread. Each end
 * event (close, complete, error, skip, reward) clears videoCSJ.isShowAd, which is what lets
 * VideoCSJ accept the next show request. Error and skip send sdk.onVideoFail(). A valid reward
 * sends a success callback chosen by videoCSJ.isNormal and then posts a status. Both onAdShow and
 * onRewardArrived first reset the stored ECPM to "0".
 */
package org.cocos2dx.javascript.ad_csj;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ZTool;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TTRewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    private static final String TAG = TTRewardAdListener.class.getSimpleName();

    /**
     * The owning VideoCSJ; its isShowAd flag is state shared with it, and its isNormal flag picks
     * the success callback.
     */
    private VideoCSJ videoCSJ;
    /**
     * Nulled in onAdClose, so the ECPM reads below are skipped once the ad has closed; this is why
     * they check for null.
     */
    private TTRewardVideoAd rewardVideoAd;

    public TTRewardAdListener(VideoCSJ videoCSJ, TTRewardVideoAd rewardVideoAd) {
        this.videoCSJ = videoCSJ;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "onAdShow");
        // Showing resets the ECPM to "0"; only onRewardArrived stores a real price, and here the
        // value is only logged.
        AppActivity.setEcpm("0");
        if (rewardVideoAd != null) {
            MediationAdEcpmInfo bestEcpm = rewardVideoAd.getMediationManager().getShowEcpm();
            Log.e(TAG,"穿山甲onAdShow ECPM:" + bestEcpm.getEcpm());
        }
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        Log.i(TAG, "onAdClose");
        //释放当前激励视频广告引用
        rewardVideoAd = null;
        // Without clearing this, every later showRewardedVideoAd call would return early and no
        // new ad would load.
        videoCSJ.isShowAd = false;
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        videoCSJ.isShowAd = false;
    }

    @Override
    public void onVideoError() {
        Log.i(TAG, "onVideoError");
        videoCSJ.isShowAd = false;
        videoFail();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }


    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        videoCSJ.isShowAd = false;
        Log.e(TAG, "onRewardArrived ");

        AppActivity.setEcpm("0");
        if (rewardVideoAd != null) {
            MediationAdEcpmInfo bestEcpm = rewardVideoAd.getMediationManager().getShowEcpm();
            String tempPrice = bestEcpm.getEcpm();
            // An empty price keeps the "0" set just above: "1250" is stored as is, while "" leaves
            // "0".
            if(!tempPrice.equals("")){
                AppActivity.setEcpm(tempPrice);
            }

            Log.e(TAG,"穿山甲onRewardArrived ECPM:" + bestEcpm.getEcpm());
        }

        // The ECPM is recorded before this check, so an invalid reward still updates it but sends
        // no success callback and no status post.
        if (!isRewardValid) {
            Log.e(TAG, "onRewardArrived 奖励发放失败 isRewardValid false");
            return;
        }
        // true sends sdk.onVideoSucceed(); false sends sdk.onVideoSucceedMulti('csj'), which names
        // this network as its argument.
        if (videoCSJ.isNormal) {
            AppActivity.gAppactivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoSucceed()");
                }
            });
        } else {
            AppActivity.gAppactivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoSucceedMulti('csj')");
                }
            });
        }
        // By now the JS callback is already queued, so a failing post is only printed and does not
        // change what the game was told.
        try {
            ZTool.sendPostVideoStatus("csj", "1");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSkippedVideo() {
        Log.i(TAG, "onSkippedVideo");
        videoCSJ.isShowAd = false;
        videoFail();
    }

    /**
     * Shared failure path for onVideoError and onSkippedVideo; evalString runs on the GL thread,
     * where the Cocos2d-x script engine lives.
     */
    private void videoFail() {
        AppActivity.gAppactivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoFail()");
            }
        });
    }
}
