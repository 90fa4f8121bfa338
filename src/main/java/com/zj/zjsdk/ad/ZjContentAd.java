/*
 * Deprecated wrapper that builds a content-ad object from the plugin API at construction and
 * forwards show, hide and back-press calls to it. If the API is unavailable, the listener gets an
 * error right away and content stays null, which turns every later call into a no-op, with
 * onBackPressed returning false.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IContent;
import com.zj.zjsdk.sdk.plugin.PluginLoader;

/**
 * @brief 内容联盟Ad
 * @details
 * 上下滑类短视频广告。
 */
@Deprecated
public class ZjContentAd {
    /**
     * Created once in the constructor; null when the plugin API was unavailable.
     */
    public IContent content;

    /**
     * 构造函数
     */
    public ZjContentAd(final Activity activity, final ZjContentAdListener listener, final String adId) {
        AdApi adApi = PluginLoader.getInstance().getApi();
        if (adApi != null) {
            content = adApi.content(activity, adId, listener);
        } else {
            // Reported synchronously from the constructor with code 999992; no ad object is
            // created afterwards.
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    /**
     * 隐藏广告
     */
    public void hideAd() {
        if (content != null) {
            content.hideAd();
        }
    }

    /**
     * 处理返回键
     */
    public boolean onBackPressed() {
        if (content != null) {
            return content.onBackPressed();
        }
        return false;
    }

    /**
     * 显示视频广告-以Activity形式
     */
    public void showAd(int pos) {
        if (content != null) {
            // The last argument selects the kind: 0 for showAd, 1 for showFeed; a null
            // FragmentManager is the Activity form, a non-null one the Fragment form.
            content.loadAd(pos, null, 0);
        }
    }

    /**
     * 显示视频广告-以Fragment形式
     * @param supportFragmentManager supportFragmentManager
     */
    public void showAd(int pos, FragmentManager supportFragmentManager) {
        if (content != null) {
            content.loadAd(pos, supportFragmentManager, 0);
        }
    }

    /**
     * 显示视频信息流广告-以Activity形式
     */
    public void showFeed(int pos) {
        if (content != null) {
            content.loadAd(pos, null, 1);
        }
    }

    /**
     * 显示视频信息流广告-以Fragment形式
     * @param supportFragmentManager supportFragmentManager
     */
    public void showFeed(int pos, FragmentManager supportFragmentManager) {
        if (content != null) {
            content.loadAd(pos, supportFragmentManager, 1);
        }
    }
}
