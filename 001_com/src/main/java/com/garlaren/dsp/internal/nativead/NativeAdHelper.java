package com.garlaren.dsp.internal.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.internal.model.AdModel;

/**
 * Carries out a click on an ad: the deeplink when an app answers it, else the landing page (the
 * server's click answer when it gave one).
 */
public class NativeAdHelper {
    public AdModel adData;

    public interface DownloadConfirmListener {
        void onDownloadConfirmDialogShow();

        void onDownloadConfirmDialogDismiss();
    }

    public interface ClickListenerAware {
        void setDownloadConfirmListener(DownloadConfirmListener listener);
    }

    public NativeAdHelper(AdModel adData) {
        this.adData = adData;
    }

    /** Null for an action type that has no helper. */
    public static NativeAdHelper create(AdModel adData) {
        if ("Web".equals(adData.action.type) || "Deeplink".equals(adData.action.type)) {
            return new NativeAdHelper(adData);
        }
        return null;
    }

    public void handleClick() {
        Context context = Dsp.getContext();
        if (adData == null || context == null) return;
        if (!TextUtils.isEmpty(adData.action.deeplink)) {
            Intent deeplink = new Intent(Intent.ACTION_VIEW, Uri.parse(adData.action.deeplink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (deeplink.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(deeplink);
                return;
            }
        }
        String url = !TextUtils.isEmpty(adData.action.clickResult) ? adData.action.clickResult
                : adData.landingInfo != null ? adData.landingInfo.url : null;
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void destroy() {
        adData = null;
    }
}
