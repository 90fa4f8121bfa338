/*
 * Acts on a tap on an ad according to its action type. create picks the plain helper for Web and
 * Deeplink actions and AppHelper for App actions. The plain helper opens a deeplink or a page.
 * AppHelper drives a DownloadTask and, when asked, an AppInfoDialog whose button text follows the
 * task's state. destroy clears the ad, so any later click does nothing.
 */
package com.garlaren.dsp.internal.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.ad.DspNativeAd;
import com.garlaren.dsp.internal.download.AppInfoDialog;
import com.garlaren.dsp.internal.download.DownloadManager;
import com.garlaren.dsp.internal.download.DownloadTask;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ActivityTracker;

/**
 * Carries out a click on an ad: the deeplink when an app answers it, else the landing page (the
 * server's click answer when it gave one); an App ad's helper downloads the app.
 */
public class NativeAdHelper {
    public AdModel adData;

    public interface DownloadConfirmListener {
        void onDownloadConfirmDialogShow();

        void onDownloadConfirmDialogDismiss();
    }

    /**
     * Implemented by helpers that can raise a confirm dialog, so the ad can hear when that dialog
     * shows and closes.
     */
    public interface ClickListenerAware {
        void setDownloadConfirmListener(DownloadConfirmListener listener);
    }

    public NativeAdHelper(AdModel adData) {
        this.adData = adData;
    }

    /** Null for an action type that has no helper. */
    public static NativeAdHelper create(AdModel adData) {
        if ("App".equals(adData.action.type)) {
            return new AppHelper(adData);
        }
        if ("Web".equals(adData.action.type) || "Deeplink".equals(adData.action.type)) {
            return new NativeAdHelper(adData);
        }
        // Any other type, including a missing one, gives null.
        return null;
    }

    public void handleClick() {
        // This is the application context stored by Dsp.init, which is why every intent below adds
        // NEW_TASK.
        Context context = Dsp.getContext();
        if (adData == null || context == null) return;
        if (!TextUtils.isEmpty(adData.action.deeplink)) {
            Intent deeplink = new Intent(Intent.ACTION_VIEW, Uri.parse(adData.action.deeplink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The deeplink opens only when an installed activity resolves it; otherwise the click
            // falls through to the page.
            if (deeplink.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(deeplink);
                return;
            }
        }
        // Example: an empty clickResult with a landing url set opens the landing url; if both are
        // empty, nothing opens.
        String url = !TextUtils.isEmpty(adData.action.clickResult) ? adData.action.clickResult
                : adData.landingInfo != null ? adData.landingInfo.url : null;
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void destroy() {
        adData = null;
    }

    /**
     * The helper of an App ad: a click downloads the app and installs it, after the app's
     * information dialog when the request asks for a confirm; an app already downloaded installs.
     */
    public static class AppHelper extends NativeAdHelper implements ClickListenerAware, AppInfoDialog.Callback, DownloadTask.DownloadCallback {
        public DownloadConfirmListener confirmListener;
        public DownloadTask task;
        public AppInfoDialog dialog;

        public AppHelper(AdModel adData) {
            super(adData);
        }

        @Override
        public void setDownloadConfirmListener(DownloadConfirmListener listener) {
            this.confirmListener = listener;
        }

        @Override
        public void handleClick() {
            if (adData == null) return;
            task = DownloadManager.getOrCreateTask(adData);
            if (task == null) return;
            // Registers this helper as the task's listener, so download callbacks refresh the
            // dialog's button.
            task.setListener(this);
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            // The dialog needs a live activity. Without one, an ad that asks for a confirm
            // installs or downloads directly like any other.
            if (adData.adConfig.downloadConfirm && activity != null && !activity.isFinishing()) {
                dialog = new AppInfoDialog(activity, adData, label(), this);
                dialog.show();
                if (confirmListener != null) confirmListener.onDownloadConfirmDialogShow();
            } else if (task.isInstalled()) {
                task.install(null);
            } else if (task.isIdle()) {
                task.download();
            }
        }

        public String label() {
            // The labels mean install, download and pause, checked in that order.
            return task.isInstalled() ? "安装" : task.isIdle() ? "下载" : "暂停";
        }

        /** The confirm button: installs, starts or pauses the download; answers the new label. */
        @Override
        public String getButtonText() {
            if (task.isInstalled()) {
                task.install(null);
            } else if (task.isIdle()) {
                task.download();
            } else {
                task.pause();
                // After a pause the button offers continue instead of the computed label.
                return "继续";
            }
            return label();
        }

        @Override
        public void onDismiss() {
            // Clearing the dialog stops showLabel from touching a closed dialog.
            dialog = null;
            if (confirmListener != null) confirmListener.onDownloadConfirmDialogDismiss();
        }

        @Override
        public boolean shouldDim() {
            // Example: a null listener or one that is not a DspNativeAd gives true; a DspNativeAd
            // gives its own dim setting.
            return !(confirmListener instanceof DspNativeAd) || ((DspNativeAd) confirmListener).isDimBehindEnabled();
        }

        public void showLabel() {
            // Each download callback refreshes the label only while the dialog is open.
            if (dialog != null && dialog.isShowing()) dialog.setConfirmText(label());
        }

        @Override
        public void onStart() {
            showLabel();
        }

        @Override
        public void onSuccess() {
            showLabel();
        }

        @Override
        public void onFailure(String error) {
            showLabel();
        }

        @Override
        public void onInstall() {
            showLabel();
        }

        @Override
        public void destroy() {
            // Releases the task before the parent clears adData.
            if (task != null) task.release();
            super.destroy();
        }
    }
}
