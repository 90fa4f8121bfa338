package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.javascript.ad_csj.TTJuLiang;
import org.cocos2dx.javascript.ad_csj.VideoCSJ;
import org.cocos2dx.javascript.ad_ks.VideoKS;
import org.cocos2dx.javascript.ad_ylh.VideoYLH;
import org.cocos2dx.javascript.ad_zjsdk.VideoZJSDK;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. The game's script calls its public static methods (as
 * jsb.reflection.callStaticMethod does) to show a rewarded video and to read the ecpm; the answers
 * reach the script through Cocos2dxJavascriptJavaBridge on the GL thread.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = AppActivity.class.getSimpleName();

    /**
     * Set in onCreate. The static show methods read it, so they must not run before the activity
     * is created.
     */
    public static AppActivity gAppactivity;
    public static Activity gActivity;
    /**
     * When true, VideoCSJ opens the SDK tools screen instead of an ad, and TTJuLiang sends its
     * test events.
     */
    public static boolean debugModel = false;

    // The game's ad settings: an empty id leaves its network out
    public static String JuLiangID = "218765";
    public static String CSJAppID = "5413207";
    public static String CSJVideoID = "958620134";
    public static String YLHAppID = "1200488921";
    public static String YLHVideoID = "4083251604930218";
    public static String KSAppID = "1130200001";
    public static String KSVideoID = "11302000011";
    public static String ZJSDKAppID = "zj_app_001";
    public static String ZJSDKVideoID = "reward_1";

    /**
     * Kept as text. The listeners reset it to "0" when an ad shows and store the price when the
     * reward arrives.
     */
    public static String ecpm = "0";

    public static VideoCSJ videoCSJ;
    public static VideoYLH videoYLH;
    public static VideoKS videoKS;
    public static VideoZJSDK videoZJSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gAppactivity = this;
        gActivity = this;
        // The ad objects and TTJuLiang are set up only after gActivity is set, because VideoCSJ's
        // constructor and TTJuLiang.init both read it.
        videoCSJ = new VideoCSJ();
        videoYLH = new VideoYLH();
        videoKS = new VideoKS();
        videoZJSDK = new VideoZJSDK();
        TTJuLiang.init();
    }

    public static void setEcpm(String value) {
        ecpm = value;
    }

    /** The script reads the ecpm of the last ad shown. */
    public static String getEcpm() {
        return ecpm;
    }

    /** The single-network game's video: answered by sdk.onVideoSucceed() or sdk.onVideoFail(). */
    public static void showRewardVideo() {
        gAppactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set on every call because showRewardVideoByType sets it to false for csj, and
                // the flag decides which success callback the script gets.
                videoCSJ.isNormal = true;
                videoCSJ.showRewardedVideoAd();
            }
        });
    }

    /**
     * A video of the named network (csj, ylh, ks or zjsdk): answered by
     * sdk.onVideoSucceedMulti('name') or sdk.onVideoFail().
     */
    public static void showRewardVideoByType(final String type) {
        gAppactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An unknown name still answers the script with onVideoFail, so the script is
                // never left waiting for an answer.
                switch (type) {
                    case "csj":
                        videoCSJ.isNormal = false;
                        videoCSJ.showRewardedVideoAd();
                        break;
                    case "ylh":
                        videoYLH.showRewardedVideoAd();
                        break;
                    case "ks":
                        videoKS.showRewardedVideoAd();
                        break;
                    case "zjsdk":
                        videoZJSDK.showRewardedVideoAd();
                        break;
                    default:
                        Log.e(TAG, "unknown ad network: " + type);
                        gAppactivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("sdk.onVideoFail()");
                            }
                        });
                }
            }
        });
    }
}
