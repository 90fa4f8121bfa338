/*
 * Rewarded video ad that holds its activity weakly, collects reward parameters and creates the
 * underlying ad object only when loaded. loadAd checks the activity, then passes load as the
 * callback to SdkInitializer.init; load re-checks it, asks the plugin API for an ad object using
 * the verify flag, hands over the user ID, reward name, amount and extra, applies the flags and
 * starts loading. The setters only store values, so they must run before loadAd; showAD and the
 * status queries act on the ad object and fall back to a no-op, -1 or 0 before it exists.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.Context;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IRewardVideo;
import com.zj.zjsdk.sdk.plugin.PluginLoader;
import com.zj.zjsdk.sdk.util.SdkInitializer;

import java.lang.ref.WeakReference;

/**
 * 激励视频Ad
 */
public class ZjRewardVideoAd {
    public final WeakReference<Activity> activityRef;
    public final String adId;
    public final ZjRewardVideoAdListener listener;
    public String userId;
    public String rewardName;
    public int rewardAmount;
    public String extra;
    public int flags;

    public IRewardVideo rewardVideo;
    /**
     * Fixed at construction and passed to the plugin API in load; the three-argument constructor
     * uses true.
     */
    public final boolean verifyFlag;

    public ZjRewardVideoAd(Activity activity, String adId, ZjRewardVideoAdListener listener) {
        this(activity, adId, listener, true);
    }

    public ZjRewardVideoAd(Activity activity, String adId, ZjRewardVideoAdListener listener, boolean verifyFlag) {
        this.activityRef = new WeakReference<>(activity);
        this.adId = adId;
        this.listener = listener;
        // Values sent if the setters are never called: this user ID, an empty name and extra, and
        // amount and flags of 0 from the field defaults.
        this.userId = "defaultUserId";
        this.rewardName = "";
        this.extra = "";

        this.verifyFlag = verifyFlag;
    }

    /**
     * Returns null after reporting code 992012 when the activity was collected or is finishing.
     */
    public final Activity getValidActivity() {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        } else {
            if (listener != null) {
                listener.onZjAdError(new ZjAdError(992012, "Activity为空或Finished"));
            }
            return null;
        }
    }

    public final void load() {
        Activity activity = getValidActivity();
        if (activity == null) return;

        AdApi adApi = PluginLoader.getInstance().getApi();
        if (adApi != null) {
            rewardVideo = adApi.rewardVideo(activity, adId, verifyFlag, listener);
            if (rewardVideo != null) {
                // Parameters are handed over only here, so setter calls after load change the
                // fields of this object but never reach the ad.
                rewardVideo.setParams(userId, rewardName, rewardAmount, extra);
                try {
                    // A failing setFlags is ignored so the load still starts.
                    rewardVideo.setFlags(flags);
                } catch (Throwable ignored) {
                }
                rewardVideo.loadAd();
            }
        } else {
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    public int getAdStatus() {
        // -1 means no ad object exists yet; any other value comes from the ad itself.
        return rewardVideo != null ? rewardVideo.getAdStatus() : -1;
    }

    @Deprecated
    public int getECPM() {
        return rewardVideo != null ? rewardVideo.getECPM() : 0;
    }

    public boolean isValid() {
        // Only status 1 counts as valid; before load, getAdStatus gives -1, so this returns false.
        return getAdStatus() == 1;
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        Context context = getValidActivity();
        if (context == null) return;

        SdkInitializer.init(context.getApplicationContext(), new SdkInitializer.InitCallback() {
            @Override
            public void callback() {
                // load checks the activity again in case it finished while the SDK was
                // initializing.
                load();
            }
        });
    }

    /**
     * 设置自定义Extra
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 设置标志位，需要在loadAd()之前调用
     *
     * @param flags 标志位
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * 用于设置后台服务器需要验证的激励数量
     */
    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    /**
     * 用于设置后台服务器需要验证的激励名字
     */
    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    /**
     * 用于设置后台服务器需要验证的用户自定义ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 显示广告
     */
    public void showAD() {
        if (rewardVideo != null) {
            rewardVideo.showAd();
        }
    }

    /**
     * 在指定Activity上显示广告
     *
     * @param activity 用于显示的Activity
     */
    public void showAD(Activity activity) {
        // Shows on the given activity instead of the one held when loading.
        if (rewardVideo != null) {
            rewardVideo.showAd(activity);
        }
    }
}
