/*
 * Each method forwards a script call to whichever of the two listener types the given object
 * implements. An object that implements both is called once through each interface for the calls
 * they share. Methods marked @JavascriptInterface run on a WebView background thread, which is why
 * onGameExit posts finish to the UI thread.
 */
package com.zj.zjsdkplug.internal.h5;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjH5AdListener;

/**
 * What the H5 page's script calls (as window.zjsdk), passed on to the listener the page was opened
 * with: a ZjH5ContentListener hears every call, a ZjH5AdListener the ones it has. Exit also closes
 * the page.
 */
public class H5Bridge {
    public static final String NAME = "zjsdk";

    /**
     * This user is attached to the reward, exit, task and integral callbacks.
     */
    public final ZjUser user;
    public final ZjH5ContentListener contentListener;
    public final ZjH5AdListener adListener;
    /** The activity hosting the page (H5Page): the script's exit closes it. */
    public Activity host;

    public H5Bridge(ZjUser user, Object listener) {
        this.user = user;
        // Either listener, or both, may be null; an object of another type leaves both null, and
        // every call then does nothing.
        this.contentListener = listener instanceof ZjH5ContentListener ? (ZjH5ContentListener) listener : null;
        this.adListener = listener instanceof ZjH5AdListener ? (ZjH5AdListener) listener : null;
    }

    @JavascriptInterface
    public void onZjAdLoaded(String address) {
        if (contentListener != null) contentListener.onZjAdLoaded(address);
        if (adListener != null) adListener.onZjAdLoaded(address);
    }

    @JavascriptInterface
    public void onZjAdClick() {
        if (contentListener != null) contentListener.onZjAdClick();
        if (adListener != null) adListener.onZjAdClick();
    }

    @JavascriptInterface
    public void onZjAdReward(int res) {
        if (contentListener != null) contentListener.onZjAdReward(user, res);
        if (adListener != null) adListener.onZjAdReward(user, res);
    }

    /**
     * This String form reaches only the content listener; an ad-only listener does not hear it.
     */
    @JavascriptInterface
    public void onZjAdReward(String params) {
        if (contentListener != null) contentListener.onZjAdReward(params);
    }

    @JavascriptInterface
    public void onZjAdTradeId(String tradeId) {
        if (contentListener != null) contentListener.onZjAdTradeId(tradeId);
        if (adListener != null) adListener.onZjAdTradeId(tradeId);
    }

    @JavascriptInterface
    public void onGameExit() {
        if (contentListener != null) contentListener.onGameExit(user);
        if (adListener != null) adListener.onGameExit(user);
        // Without a host, exit only notifies the listeners.
        if (host != null) {
            // finish is posted to the UI thread because this method is called from the WebView's
            // bridge thread.
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    host.finish();
                }
            });
        }
    }

    @JavascriptInterface
    public void onFinishTasks(int tasks) {
        // The task and integral callbacks, like this one, reach only the content listener.
        if (contentListener != null) contentListener.onFinishTasks(user, tasks);
    }

    @JavascriptInterface
    public void onIntegralExpend(int integral) {
        if (contentListener != null) contentListener.onIntegralExpend(user, integral);
    }

    @JavascriptInterface
    public void onIntegralNotEnough(int integral) {
        if (contentListener != null) contentListener.onIntegralNotEnough(user, integral);
    }

    @JavascriptInterface
    public void onZjUserBehavior(String behavior) {
        if (contentListener != null) contentListener.onZjUserBehavior(behavior);
    }
}
