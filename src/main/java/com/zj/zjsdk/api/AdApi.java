/*
 * Declares the contract between the SDK's public code and the ad implementation created at
 * runtime: PluginLoader builds a class by name and keeps it only if it implements this interface.
 * Most factory methods take the host Activity, a position id and a type-specific listener, and
 * return a handle interface from the i package that the caller then drives. Several parameters and
 * the v2 result are typed as Object, so the compiler checks nothing there; caller and
 * implementation must agree on the real types.
 */
package com.zj.zjsdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjContentVideo;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjMiniListener;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjNewsListener;
import com.zj.zjsdk.ad.ZjNovelTraceListener;
import com.zj.zjsdk.ad.ZjRedAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSearchAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.ZjTaskAdListener;
import com.zj.zjsdk.ad.ZjYwTaskListener;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeMovieAdListener;
import com.zj.zjsdk.api.i.IBanner;
import com.zj.zjsdk.api.i.IContent;
import com.zj.zjsdk.api.i.IContentV2;
import com.zj.zjsdk.api.i.IExpressFeedFullVideo;
import com.zj.zjsdk.api.i.IFullScreenVideo;
import com.zj.zjsdk.api.i.IInterstitial;
import com.zj.zjsdk.api.i.IMiniProgram;
import com.zj.zjsdk.api.i.INative;
import com.zj.zjsdk.api.i.INativeExpress;
import com.zj.zjsdk.api.i.INativeMovie;
import com.zj.zjsdk.api.i.INews;
import com.zj.zjsdk.api.i.INovel;
import com.zj.zjsdk.api.i.IRed;
import com.zj.zjsdk.api.i.IRewardVideo;
import com.zj.zjsdk.api.i.ISplash;
import com.zj.zjsdk.api.i.ISuspend;
import com.zj.zjsdk.api.i.ITask;
import com.zj.zjsdk.api.i.IYw;

public interface AdApi {

    /**
     * Declared to throw Exception, so callers must handle failures thrown here as well as those
     * reported through the listener's initFail.
     */
    void init(Context context, Object config, ZjSdk.ZjSdkInitListener listener) throws Exception;

    /**
     * Untyped result; callers must cast it to the type the implementation actually returns.
     */
    Object v2();

    ISplash splash(Activity activity, String positionId, ZjSplashAdListener zjSplashAdListener);

    IInterstitial interstitial(Activity activity, String positionId, ZjInterstitialAdListener zjInterstitialAdListener);

    IFullScreenVideo fullScreenVideo(Activity activity, String positionId, ZjFullScreenVideoAdListener zjFullScreenVideoAdListener);

    IRewardVideo rewardVideo(Activity activity, String positionId, boolean verify, ZjRewardVideoAdListener zjRewardVideoAdListener);

    IBanner banner(Activity activity, String positionId, ZjBannerAdListener zjBannerAdListener);

    INative nativeAd(Activity activity, String positionId, ZjNativeAdListener zjNativeAdListener);

    /**
     * Takes the ViewGroup the ad is placed in, unlike the plain native factory above.
     */
    INativeExpress nativeExpress(Activity activity, String positionId, ViewGroup viewGroup, ZjNativeExpressAdListener zjNativeExpressAdListener);

    IExpressFeedFullVideo expressFeedFullVideo(Activity activity, String positionId, ZjExpressFeedFullVideoListener zjExpressFeedFullVideoListener);

    INativeMovie nativeMovie(Activity activity, String positionId, ViewGroup viewGroup, ZjNativeMovieAdListener zjNativeMovieAdListener);

    @Deprecated
    IContent content(Activity activity, String positionId, ZjContentAdListener zjContentAdListener);

    /**
     * Returns nothing, so every result must come back through the untyped listener.
     */
    void h5(Activity activity, String adId, ZjUser user, Object listener);

    /**
     * PluginLoader wraps this pair, skipping the call when no implementation is loaded and logging
     * any exception; unregister with the same object that was registered.
     */
    void registerJSBridge(Activity activity, Object jsBridge);

    void unregisterJSBridge(Object jsBridge);

    IMiniProgram miniProgram(Activity activity, String appId, String path, ZjMiniListener zjMiniListener);

    IYw yw(Activity activity, String positionId, ZjYwTaskListener listener);

    IRed red(Activity activity, String positionId, ZjRedAdListener adListener);

    /**
     * Needs no Activity or position id, only a type string and a load listener.
     */
    IContentV2 contentV2(String type, ZjContentVideo.LoadListener loadListener);

    INews news(Activity activity, String positionId, ZjNewsListener listener);

    ISuspend suspend(Activity activity, String positionId, ViewGroup viewGroup, ZjUser user, ZjAdListener listener);

    INovel novel(Activity activity, String positionId, ZjNovelTraceListener listener);

    /**
     * Takes no Activity; results arrive only through the load listener.
     */
    void search(String url, String word, ZjSearchAd.LoadListener listener);

    ITask task(Activity activity, String positionId, String taskId, ZjTaskAdListener listener);

    /**
     * PluginLoader also returns false when no implementation is loaded or this call throws, so
     * false does not prove the implementation refused.
     */
    boolean setPersonalizedState(int state);

    void setProgrammaticState(int state);
}
