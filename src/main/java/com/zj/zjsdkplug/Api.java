/*
 * Plug-in implementation of the SDK's AdApi. init stores the app id, sets up device info and the
 * platform, then reports success. Each served ad type wraps the activity, position id and listener
 * in an adapter class, and the other types return null. h5 builds a page address from manifest
 * data and passes it, with the bridges registered for the same activity, to H5Page before starting
 * that page. jsBridges is shared by registerJSBridge, unregisterJSBridge and h5, and every access
 * holds its lock.
 */
package com.zj.zjsdkplug;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.internal.config.RecommendConfig;
import com.zj.zjsdk.ZJConfig;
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
import com.zj.zjsdk.api.AdApi;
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
import com.zj.zjsdk.sdk.plugin.PluginLoader;
import com.zj.zjsdk.sdk.util.AppIdReader;
import com.zj.zjsdkplug.internal.ad.FullScreenVideo;
import com.zj.zjsdkplug.internal.ad.Interstitial;
import com.zj.zjsdkplug.internal.ad.NativeAd;
import com.zj.zjsdkplug.internal.ad.NativeExpress;
import com.zj.zjsdkplug.internal.ad.NativeMovie;
import com.zj.zjsdkplug.internal.ad.RewardVideo;
import com.zj.zjsdkplug.internal.ad.Splash;
import com.zj.zjsdkplug.internal.ad.V2Api;
import com.zj.zjsdkplug.internal.config.SdkConfig;
import com.zj.zjsdkplug.internal.content.Content;
import com.zj.zjsdkplug.internal.device.DeviceInfo;
import com.zj.zjsdkplug.internal.h5.H5Bridge;
import com.zj.zjsdkplug.internal.h5.H5Page;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The plug-in: serves the SDK shell's ads through the ad platform. PluginLoader loads it by name.
 */
public class Api implements AdApi {
    /**
     * Maps each bridge object to the activity it was registered for; the weak reference lets a
     * destroyed activity be collected while its entry stays until unregisterJSBridge, and
     * LinkedHashMap keeps registration order, which h5 keeps when it collects them.
     */
    public final Map<Object, WeakReference<Activity>> jsBridges = new LinkedHashMap<>();

    /**
     * Runs on the caller's thread and calls initSuccess before returning; a throw at any step
     * stops the sequence, so the listener hears nothing.
     */
    @Override
    public void init(Context context, Object config, ZjSdk.ZjSdkInitListener listener) throws Exception {
        // A config of another type throws ClassCastException here, before any state is set.
        ZJConfig zjConfig = (ZJConfig) config;
        SdkConfig.Holder.getInstance().appId = zjConfig.appId;
        DeviceInfo.Holder.getInstance().init(context);
        Dsp.init(context, zjConfig.appId);
        // A null listener is allowed; success is then silent.
        if (listener != null) {
            listener.initSuccess();
        }
    }

    @Override
    public Object v2() {
        // Each call returns a new V2Api; ZJRewardedAd.loadAd checks that it is a
        // com.zj.zjsdk.api.v2.AdApi before using it.
        return new V2Api();
    }

    @Override
    public ISplash splash(Activity activity, String positionId, ZjSplashAdListener zjSplashAdListener) {
        return new Splash(activity, positionId, zjSplashAdListener);
    }

    @Override
    public IInterstitial interstitial(Activity activity, String positionId, ZjInterstitialAdListener zjInterstitialAdListener) {
        // Interstitial only stores its arguments; nothing loads until the caller calls loadAd on
        // the handle.
        return new Interstitial(activity, positionId, zjInterstitialAdListener);
    }

    @Override
    public IFullScreenVideo fullScreenVideo(Activity activity, String positionId, ZjFullScreenVideoAdListener zjFullScreenVideoAdListener) {
        // FullScreenVideo only stores its arguments; nothing loads until the caller calls loadAd
        // on the handle.
        return new FullScreenVideo(activity, positionId, zjFullScreenVideoAdListener);
    }

    @Override
    public IRewardVideo rewardVideo(Activity activity, String positionId, boolean verify, ZjRewardVideoAdListener zjRewardVideoAdListener) {
        return new RewardVideo(activity, positionId, verify, zjRewardVideoAdListener);
    }

    @Override
    public IBanner banner(Activity activity, String positionId, ZjBannerAdListener zjBannerAdListener) {
        // Banners are not served here; the caller receives null.
        return null;
    }

    @Override
    public INative nativeAd(Activity activity, String positionId, ZjNativeAdListener zjNativeAdListener) {
        return new NativeAd(activity, positionId, zjNativeAdListener);
    }

    @Override
    public INativeExpress nativeExpress(Activity activity, String positionId, ViewGroup viewGroup, ZjNativeExpressAdListener zjNativeExpressAdListener) {
        // viewGroup is not passed on; NativeExpress receives only the activity, position id and
        // listener.
        return new NativeExpress(activity, positionId, zjNativeExpressAdListener);
    }

    @Override
    public IExpressFeedFullVideo expressFeedFullVideo(Activity activity, String positionId, ZjExpressFeedFullVideoListener zjExpressFeedFullVideoListener) {
        return null;
    }

    @Override
    public INativeMovie nativeMovie(Activity activity, String positionId, ViewGroup viewGroup, ZjNativeMovieAdListener zjNativeMovieAdListener) {
        // Unlike nativeExpress, the container view is passed through to the adapter.
        return new NativeMovie(activity, positionId, viewGroup, zjNativeMovieAdListener);
    }

    @Override
    public IContent content(Activity activity, String positionId, ZjContentAdListener zjContentAdListener) {
        return new Content(activity, positionId, zjContentAdListener);
    }

    /**
     * Opens the H5 page of the position for the user, from ZJ_SERVER_URL; the listener is the
     * one its script reports to (ZjH5ContentListener or ZjH5AdListener).
     */
    @Override
    public void h5(Activity activity, String adId, ZjUser user, Object listener) {
        // The address is the ZJ_SERVER_URL value plus "/h5?ad_id=" and "&user_id=" with both ids
        // URL-encoded: adId "a b" and user id "u1" give the server value followed by
        // "/h5?ad_id=a+b&user_id=u1". A null user yields an empty user_id, a missing ZJ_SERVER_URL
        // makes the address start at "/h5", and adId must not be null, since URLEncoder.encode
        // rejects null.
        String page;
        try {
            page = AppIdReader.readMetaData(activity, "ZJ_SERVER_URL") + "/h5?ad_id=" + URLEncoder.encode(adId, "utf-8")
                    + "&user_id=" + URLEncoder.encode(user == null ? "" : user.userId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM supports, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
        // Bridges registered for this same activity are gathered under the lock, so a concurrent
        // register or unregister cannot change the map during the loop; a cleared weak reference
        // returns null and never equals the activity passed in.
        List<Object> appBridges = new ArrayList<>();
        synchronized (jsBridges) {
            for (Map.Entry<Object, WeakReference<Activity>> bridge : jsBridges.entrySet()) {
                if (bridge.getValue().get() == activity) {
                    appBridges.add(bridge.getKey());
                }
            }
        }
        // The request travels to the page through the static H5Page.next, so it is set before the
        // page starts; a later h5 call overwrites it.
        H5Page.next = new H5Page.Request(page, new H5Bridge(user, listener), appBridges);
        // PluginLoader starts H5Page by its class name from the calling activity.
        PluginLoader.getInstance().startCompatActivity(activity, H5Page.class.getName());
    }

    /** The app's bridge is added to the H5 pages opened from that activity, by its class's name. */
    @Override
    public void registerJSBridge(Activity activity, Object jsBridge) {
        synchronized (jsBridges) {
            // Registering the same bridge again only replaces its activity; the entry keeps its
            // first place in the map's order.
            jsBridges.put(jsBridge, new WeakReference<>(activity));
        }
    }

    @Override
    public void unregisterJSBridge(Object jsBridge) {
        synchronized (jsBridges) {
            // Removing a bridge that was never registered does nothing.
            jsBridges.remove(jsBridge);
        }
    }

    @Override
    public IMiniProgram miniProgram(Activity activity, String appId, String path, ZjMiniListener zjMiniListener) {
        return null;
    }

    @Override
    public IYw yw(Activity activity, String positionId, ZjYwTaskListener listener) {
        return null;
    }

    @Override
    public IRed red(Activity activity, String positionId, ZjRedAdListener adListener) {
        return null;
    }

    @Override
    public IContentV2 contentV2(String type, ZjContentVideo.LoadListener loadListener) {
        return null;
    }

    @Override
    public INews news(Activity activity, String positionId, ZjNewsListener listener) {
        return null;
    }

    @Override
    public ISuspend suspend(Activity activity, String positionId, ViewGroup viewGroup, ZjUser user, ZjAdListener listener) {
        return null;
    }

    @Override
    public INovel novel(Activity activity, String positionId, ZjNovelTraceListener listener) {
        return null;
    }

    @Override
    public void search(String url, String word, ZjSearchAd.LoadListener listener) {
    }

    @Override
    public ITask task(Activity activity, String positionId, String taskId, ZjTaskAdListener listener) {
        return null;
    }

    /** 0 turns personalised ads off, any other state on. */
    @Override
    public boolean setPersonalizedState(int state) {
        // Returns true whatever the state, so a value such as 2 also turns personalised ads on.
        RecommendConfig.getInstance().setPersonalRecommend(state != 0);
        return true;
    }

    /** 0 turns programmatic ads off, any other state on. */
    @Override
    public void setProgrammaticState(int state) {
        // Same rule as setPersonalizedState, but nothing is returned: 0 is off, 1 or -1 is on.
        RecommendConfig.getInstance().setProgrammaticRecommend(state != 0);
    }
}
