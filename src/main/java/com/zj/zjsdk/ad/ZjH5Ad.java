/*
 * Opens an H5 ad page straight from the constructor: after checking the activity, it passes a
 * callback to SdkInitializer.init that asks the plugin API to show the page with the given user
 * and listener. The deprecated constructor also requires a user and returns silently on every
 * failure, while the other reports an unusable activity (code 992012) or a missing API (code
 * 999992) to the listener.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.sdk.plugin.PluginLoader;
import com.zj.zjsdk.sdk.util.SdkInitializer;

/**
 * @brief 广告H5。
 */
public class ZjH5Ad {

    /**
     * 构造函数
     *
     * @param activity  应用
     * @param listener 事件通知
     * @param adId 广告位置
     */
    @Deprecated
    public ZjH5Ad(final Activity activity, final ZjUser user, final ZjH5ContentListener listener, final String adId) {

        // A null user is rejected only in this constructor; the newer one passes user through
        // unchecked.
        if (user == null || activity == null || activity.isFinishing()) {
            return;
        }
        SdkInitializer.init(activity.getApplicationContext(), new SdkInitializer.InitCallback() {
            @Override
            public void callback() {
                AdApi adApi = PluginLoader.getInstance().getApi();
                if (adApi != null) {
                    adApi.h5(activity, adId, user, listener);
                }
            }
        });
    }

    /**
     * 构造函数
     *
     * @param activity  应用
     * @param listener 事件通知
     * @param adId 广告位置
     */
    public ZjH5Ad(final Activity activity, final String adId, final ZjUser user, final ZjH5AdListener listener) {

        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onZjAdError(new ZjAdError(992012, "Activity为空或Finished"));
            }
            return;
        }

        SdkInitializer.init(activity.getApplicationContext(), new SdkInitializer.InitCallback() {
            @Override
            public void callback() {
                AdApi adApi = PluginLoader.getInstance().getApi();
                if (adApi != null) {
                    adApi.h5(activity, adId, user, listener);
                } else {
                    listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
                }
            }
        });
    }
}
