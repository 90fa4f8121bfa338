/*
 * Wraps the SDK's reward video flow. The constructor initialises the SDK with the app ID from
 * AppActivity, and showRewardedVideoAd loads one ad for the configured slot ID and shows it as
 * soon as it arrives. The isShowAd flag, which KSRewardAdListener also clears, blocks a second
 * request while one is loading or playing. Both load failures, an error and an empty result, clear
 * the flag and call videoFail, which runs "sdk.onVideoFail()" on the GL thread. If either ID is
 * empty, a dialog is shown instead and failure is reported at once.
 */
package org.cocos2dx.javascript.ad_ks;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInnerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VideoKS {
    private static final String TAG = VideoKS.class.getSimpleName();
    /**
     * Set to true when a request starts. It is cleared by a load error, an empty result, or the
     * listener's play end, play error, skip or page close.
     */
    protected boolean isShowAd = false;

    public VideoKS() {
        // With an empty app ID the SDK stays uninitialised, and showRewardedVideoAd then takes its
        // empty-ID branch instead of loading.
        if (AppActivity.KSAppID.equals("")) {
            Log.e(TAG, "VideoKS initAd KSAppID is null");
            return;
        }
        KsAdSDK.init(AppActivity.gActivity, new SdkConfig.Builder()
                .appId(AppActivity.KSAppID)
                .showNotification(false)
                .debug(AppActivity.debugModel)
                .build());
        // Personalised recommendation is turned off and programmatic recommendation on, both right
        // after init.
        KsAdSDK.setPersonalRecommend(false);
        KsAdSDK.setProgrammaticRecommend(true);
    }

    //激励视频广告
    public void showRewardedVideoAd() {
        if (AppActivity.KSAppID.equals("") || AppActivity.KSVideoID.equals("")) {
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
            // Failure is reported immediately so the script does not wait for a result; the dialog
            // is shown separately on the UI thread.
            videoFail();
            return;
        }
        // Drops repeated calls while a request or playback is in progress, and reports no result
        // for the dropped call.
        if (isShowAd) {
            return;
        }
        isShowAd = true;
        // The slot ID is stored as a string and must parse as a long here.
        KsScene scene = new KsScene.Builder(Long.parseLong(AppActivity.KSVideoID)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "KSRewardAdListener --> onError: " + code + ", " + msg);
                isShowAd = false;
                // Code 40003 gets a fixed message asking the user to retry later or switch
                // network; any other code shows the raw code and message.
                if (code == 40003) {
                    Toast.makeText(AppActivity.gActivity, "当前平台未返回广告，请稍后重试或者尝试切换网络!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AppActivity.gActivity, "errCode: " + code + ", errMsg: " + msg, Toast.LENGTH_LONG).show();
                }
                videoFail();
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                Log.e(TAG, "KSRewardAdListener --> onRewardVideoResult");
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ksRewardVideoAdList) {
                Log.e(TAG, "KSRewardAdListener --> onRewardVideoAdLoad");

                // Only the first ad in the list is used, and a null or empty list is handled like
                // a load error.
                if (null != ksRewardVideoAdList && !ksRewardVideoAdList.isEmpty()) {
                    KsRewardVideoAd ksRewardVideoAd = ksRewardVideoAdList.get(0);
                    // Listeners are attached before showRewardedVideoAd is called, so playback
                    // callbacks reach KSRewardAdListener.
                    setRewardListener(ksRewardVideoAd);
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
                    ksRewardVideoAd.showRewardVideoAd(AppActivity.gActivity, config);
                } else {
                    isShowAd = false;
                    videoFail();
                }
            }
        });
    }

    private void setRewardListener(final KsRewardVideoAd ksRewardVideoAd) {
        ksRewardVideoAd.setInnerAdInteractionListener(new KsInnerAd.KsInnerAdInteractionListener() {
            @Override
            public void onAdClicked(KsInnerAd ksInnerAd) {
                Log.e(TAG, "激励视频内部广告点击：" + ksInnerAd.getType());
            }

            @Override
            public void onAdShow(KsInnerAd ksInnerAd) {
                Log.e(TAG, "激励视频内部广告曝光：" + ksInnerAd.getType());
            }
        });
        // Passes this instance so the listener's callbacks can clear isShowAd and report failure.
        ksRewardVideoAd.setRewardAdInteractionListener(new KSRewardAdListener(this, ksRewardVideoAd));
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
