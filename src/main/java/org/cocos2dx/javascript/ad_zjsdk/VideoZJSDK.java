/*
 * Wraps a rewarded video ad SDK for the Cocos2d-x script layer. The constructor starts the SDK
 * when an app ID is set, and showRewardedVideoAd loads an ad, then shows it with a
 * ZJSDKRewardADListener attached. The isShowAd flag is shared with that listener as an in-flight
 * guard; the load error, show error, reward and close paths clear it. Failures reach the script
 * through videoFail.
 */
package org.cocos2dx.javascript.ad_zjsdk;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAd;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdLoadListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VideoZJSDK {

    private static final String TAG = VideoZJSDK.class.getSimpleName();

    /**
     * Set true while a load or show is in flight, so overlapping requests are refused until a
     * callback clears it.
     */
    protected boolean isShowAd = false;
    /**
     * Holds the last loaded ad; the listener reads it in onRewardedAdShow.
     */
    protected ZJRewardedAd zjRewardedAd;



    public VideoZJSDK(){
        // With an empty ID the SDK is never initialised, and showRewardedVideoAd takes its dialog
        // branch instead of loading.
        if (AppActivity.ZJSDKAppID.equals("")){
            Log.e(TAG,"VideoZJSDK initAd YLHAppID is null");
            return;
        }
        ZjSdk.init(AppActivity.gAppactivity,
                new ZJConfig.Builder(AppActivity.ZJSDKAppID)
                        .isDebug(AppActivity.debugModel)
                        .build(),
                new ZjSdk.ZjSdkInitListener() {
                    @Override
                    public void initSuccess() {
                        Log.w(TAG,"ZJSDK初始化成功");
                    }

                    @Override
                    public void initFail(int errorCode, String message) {
                        Log.e(TAG,"ZJSDK初始化失败["+errorCode+"-"+message+"]");
                    }
                });
    }


    //播放激励视频广告
    public void showRewardedVideoAd() {
        // Missing IDs show a notice on the UI thread and report failure at once, leaving isShowAd
        // untouched.
        if (AppActivity.ZJSDKAppID.equals("") || AppActivity.ZJSDKVideoID.equals("")) {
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
        // A repeat call during a pending ad returns silently, with no callback to the script.
        if (isShowAd) {
            return;
        }
        isShowAd = true;
        ZJRewardedAd.loadAd(AppActivity.gAppactivity, AppActivity.ZJSDKVideoID, "userId", new ZJRewardedAdLoadListener() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(AppActivity.gActivity, "code:"+code+",msg:"+msg, Toast.LENGTH_LONG).show();
                // Cleared before reporting failure, so a retry from the script is accepted.
                isShowAd = false;
                videoFail();
            }

            @Override
            public void onAdLoaded(ZJRewardedAd zjRewardedAd) {
                VideoZJSDK.this.zjRewardedAd = zjRewardedAd;
                // The listener gets a back-reference so it can clear isShowAd and call videoFail.
                ZJSDKRewardADListener zjsdkRewardADListener = new ZJSDKRewardADListener(VideoZJSDK.this);
                if (zjRewardedAd.isValid()) {
                    //设置视频广告交互监听
                    zjRewardedAd.setAdInteractionListener(zjsdkRewardADListener);
                    //展示激励视频广告
                    zjRewardedAd.show(AppActivity.gAppactivity);
                } else {
                    // An invalid ad goes through the listener's show-error handler, which clears
                    // the guard and reports failure.
                    zjsdkRewardADListener.onRewardedAdShowError(-1, "当前无可用广告");
                }
            }
        });

    }




    /**
     * 激励视频广告失败
     */
    public void videoFail() {
        // evalString must run on the GL thread where the script engine lives, not the SDK callback
        // thread.
        AppActivity.gAppactivity.runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoFail()");
            }
        });
    }






}
