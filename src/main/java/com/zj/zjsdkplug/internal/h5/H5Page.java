package com.zj.zjsdkplug.internal.h5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zj.zjsdk.activity.PlugBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in's H5 page, hosted by ZjCompatExtActivity: the position's page in a WebView, with the
 * bridge its script reports through and the app's registered bridges. Back goes back in the page,
 * then closes it.
 */
public class H5Page extends PlugBaseActivity {
    /** What the next page opens: set just before it is started. */
    public static Request next;

    public WebView webView;

    public static class Request {
        public final String url;
        public final H5Bridge bridge;
        public final List<Object> appBridges;

        public Request(String url, H5Bridge bridge, List<Object> appBridges) {
            this.url = url;
            this.bridge = bridge;
            // Copied so that later changes to the app's list do not change this page.
            this.appBridges = new ArrayList<>(appBridges);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken and cleared at once, so a later page cannot reopen this request.
        Request request = next;
        next = null;
        webView = new WebView(proxyActivity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Set before the page loads, so an exit from the script can close this page.
        request.bridge.host = proxyActivity;
        webView.addJavascriptInterface(request.bridge, H5Bridge.NAME);
        for (Object appBridge : request.appBridges) {
            // Each app bridge is reached in script under its class's simple name; two of the same
            // class share one name, and the later one replaces the earlier.
            webView.addJavascriptInterface(appBridge, appBridge.getClass().getSimpleName());
        }
        setContentView(webView);
        // Loaded last, after every interface is added, so the first page already sees them.
        webView.loadUrl(request.url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            proxyActivity.finish();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not get that far.
        if (webView != null) {
            webView.destroy();
        }
    }
}
