/*
 * Sets up the ad SDK with mediation when constructed, and on request loads and plays one rewarded
 * video, reporting failure to the game's JavaScript with sdk.onVideoFail(). showRewardedVideoAd
 * first checks the app and slot IDs; in debug mode it opens the SDK's test tools instead of an ad
 * and reports failure. Otherwise it checks SDK readiness and the isShowAd flag, sets the flag,
 * creates adNative and calls loadAndShow. Once the ad is cached, a TTRewardAdListener is attached
 * that clears the flag when the ad ends; a load error clears it here. The flag thus blocks
 * overlapping requests from acceptance until the ad finishes.
 */
package org.cocos2dx.javascript.ad_csj;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.tools.ui.ToolsActivity;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VideoCSJ {
    private static final String TAG = VideoCSJ.class.getSimpleName();

    /**
     * Recreated on each accepted non-debug request, bound to the current activity.
     */
    protected TTAdNative adNative;
    /**
     * Rebuilt on every loadAndShow call from the current CSJVideoID.
     */
    protected AdSlot adSlot;
    /**
     * true from the moment a request is accepted until a load error or a listener end event;
     * protected so TTRewardAdListener in this package can reset it.
     */
    protected boolean isShowAd = false;
    /**
     * Read by TTRewardAdListener: true sends sdk.onVideoSucceed(), false sends
     * sdk.onVideoSucceedMulti('csj').
     */
    public boolean isNormal = true;

    public VideoCSJ() {
        //判断传入的APPID是否为空
        if (AppActivity.CSJAppID.equals("")) {
            Log.e(TAG, "VideoCSJ initAd CSJAppID is null");
            // Returning here skips SDK init entirely; a later show request then stops at the
            // empty-ID check with a dialog.
            return;
        }

        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AppActivity.CSJAppID)
                .useMediation(true)
                .debug(true)  //打印调试日志
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
        // The init result is only logged; the start callback logs failures, and readiness is
        // checked later through isSdkReady rather than stored.
        boolean init = TTAdSdk.init(AppActivity.gActivity.getApplicationContext(), config);
        Log.e(TAG,"穿山甲初始化TTAdSdk init: " + init);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "TTAdSdk init start Error code:" + code + " msg:" + msg);
            }
        });
    }

    //显示激励视频广告
    public void showRewardedVideoAd() {

        // A missing ID shows a dialog on the UI thread and still reports failure, so the game
        // never waits for an ad that cannot load.
        if (AppActivity.CSJAppID.equals("") || AppActivity.CSJVideoID.equals("")) {
            AppActivity.gAppactivity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog dlg = new AlertDialog.Builder(AppActivity.gAppactivity).create();
                    dlg.setTitle("提示");
                    dlg.setMessage("当前版本未接入广告");
                    dlg.show();
                }
            });
            videoFail();
            return;
        }

        // In debug mode no ad is ever loaded: the test tools open and failure is reported at once
        // so the game side carries on.
        if (AppActivity.debugModel) {
            AppActivity.gActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(AppActivity.gActivity, ToolsActivity.class);
                        AppActivity.gActivity.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(AppActivity.gActivity, "测试工具不可用: " + e, Toast.LENGTH_LONG).show();
                    }
                }
            });
            videoFail();
        } else {
            // An SDK that is not ready fails the request; a tap while an ad is already loading or
            // playing is ignored.
            if (!TTAdSdk.isSdkReady()) {
                videoFail();
                return;
            }
            if (isShowAd)
                return;
            // Set before the asynchronous load, so repeated taps return early until a callback
            // clears it.
            isShowAd = true;

            adNative = TTAdSdk.getAdManager().createAdNative(AppActivity.gAppactivity);
            loadAndShow();
        }

    }

    private void loadAndShow() {
        adSlot = new AdSlot.Builder()
                .setCodeId(AppActivity.CSJVideoID)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(1) //竖屏
                .setMediationAdSlot(new MediationAdSlot.Builder().build())
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG,"onError code:"+code + " msg:"+message);
                // Cleared first so the player can retry right after the toast.
                isShowAd = false;
                // Code 20005 gets the fixed retry-later message; any other code shows the raw code
                // and message.
                if(code == 20005){
                    Toast.makeText(AppActivity.gActivity, "当前平台未返回广告，请稍后重试或者尝试切换网络!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AppActivity.gActivity, "errCode: " + code + ", errMsg: " + message, Toast.LENGTH_LONG).show();
                }
                videoFail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i(TAG, "onRewardVideoCached ttRewardVideoAd");
                // The listeners are attached before showRewardVideoAd so no playback callback is
                // missed; each shown ad gets its own listener holding this instance.
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardAdListener(VideoCSJ.this, ttRewardVideoAd));
                ttRewardVideoAd.setDownloadListener(new TTADDownloadListener(VideoCSJ.this, ttRewardVideoAd));
                ttRewardVideoAd.showRewardVideoAd(AppActivity.gAppactivity);

            }
        });
    }

    /**
     * Every override returns the superclass result, so the SDK's default privacy behaviour
     * applies; the controller is passed in at config build time.
     */
    private static TTCustomController getTTCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {

                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }

    /**
     * Public so code outside this class can report failure the same way; the call is queued on the
     * GL thread.
     */
    public void videoFail() {
        AppActivity.gAppactivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoFail()");
            }
        });
    }
}
