/*
 * Rewarded ad, second API: the static loadAd initialises the SDK, asks the plug-in's v2 object for
 * a rewarded ad and lets the plug-in report it, or an error, to the load listener. A loaded
 * instance is then given an interaction listener, checked with isValid and shown on an activity.
 */
package com.zj.zjsdk.api.v2.rewarded;

import android.app.Activity;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.sdk.plugin.PluginLoader;
import com.zj.zjsdk.sdk.util.SdkInitializer;

/**
 * 激励视频广告（v2），由插件加载并在onAdLoaded中交给调用方
 */
public abstract class ZJRewardedAd {

    public static void loadAd(final Activity activity, final String posId, final String userId, final ZJRewardedAdLoadListener listener) {
        // Only the application context goes to the initializer; the activity itself is used again
        // only inside the callback.
        SdkInitializer.init(activity.getApplicationContext(), new SdkInitializer.InitCallback() {
            @Override
            public void callback() {
                AdApi adApi = PluginLoader.getInstance().getApi();
                Object v2 = adApi != null ? adApi.v2() : null;
                // A missing plug-in API and a v2 object of another type both end in code 999992 on
                // the load listener.
                if (v2 instanceof com.zj.zjsdk.api.v2.AdApi) {
                    ((com.zj.zjsdk.api.v2.AdApi) v2).rewardedAd(activity, posId, userId, null, false, 0, listener);
                } else {
                    listener.onError(999992, "SDK初始化异常");
                }
            }
        });
    }

    public abstract boolean isValid();

    public abstract void setAdInteractionListener(ZJRewardedAdInteractionListener listener);

    public abstract void show(Activity activity);
}
