/*
 * Full-screen video ad that holds its activity weakly and creates the underlying ad object only
 * when loaded. loadAd checks that the activity is usable, then passes load as the callback to
 * SdkInitializer.init; load re-checks the activity, asks the plugin API for the ad object, applies
 * the stored flags and volume setting, and starts loading. Settings are read at load time, so
 * setFlags and setVolumeOn must come before loadAd, while setRewardListener and showAd act on the
 * ad object and do nothing before load has created it.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.Context;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IFullScreenVideo;
import com.zj.zjsdk.sdk.plugin.PluginLoader;
import com.zj.zjsdk.sdk.util.SdkInitializer;

import java.lang.ref.WeakReference;

/**
 * @brief 全屏视频Ad
 */
public class ZjFullScreenVideoAd {
    /**
     * Weak so that a pending ad does not keep a closed activity alive.
     */
    public final WeakReference<Activity> activityRef;
    public final String adId;
    public final ZjFullScreenVideoAdListener listener;
    public boolean volumeOn;
    public int flags;

    public IFullScreenVideo fullScreenVideo;

    public ZjFullScreenVideoAd(Activity activity, String adId, ZjFullScreenVideoAdListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * Returns the activity only if it has not been collected and is not finishing; otherwise
     * reports code 992012 to the listener and returns null, so callers just stop.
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
            // Each load replaces any earlier ad object.
            fullScreenVideo = adApi.fullScreenVideo(activity, adId, listener);
            if (fullScreenVideo != null) {
                // A failing setFlags is ignored so the load still starts.
                try {
                    fullScreenVideo.setFlags(flags);
                } catch (Throwable ignored) {
                }
                fullScreenVideo.loadAd(volumeOn);
            }
        } else {
            // Reported with code 999992 when the plugin API is not available.
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    @Deprecated
    public int getECPM() {
        // Returns 0 until load has created the ad object.
        return fullScreenVideo != null ? fullScreenVideo.getECPM() : 0;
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
     * 设置标志位，需要在loadAd()之前调用
     *
     * @param flags 标志位
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * 监听激励事件
     */
    public void setRewardListener(ZjAdRewardListener listener) {
        if (fullScreenVideo != null) {
            fullScreenVideo.setRewardListener(listener);
        }
    }

    /**
     * 声音配置
     *
     * @param volumeOn 是否开启声音
     */
    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    /**
     * 显示广告
     */
    public void showAd() {
        if (fullScreenVideo != null) {
            fullScreenVideo.showAd();
        }
    }
}
