/*
 * Loads native ads from the platform's load manager and gives each one to the app as
 * ZjNativeAdData, backed by a Data adapter. loadAd and loadAdList both send one request with this
 * object as its listener, so the platform answers through onNativeAdLoad or onLoadError here, and
 * both forward to the app's listener. Each Data makes itself its ad's interaction listener when it
 * is built, so show and click events go to whichever event listener the app sets on that Data
 * later.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.garlaren.dsp.R;
import com.garlaren.dsp.ad.DspNativeAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.request.DspNativeAdRequest;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdDataAdapter;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;
import com.zj.zjsdk.api.i.INative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Native ads over the platform's native ads: each comes as ZjNativeAdData, bound by the app into a
 * ZjNativeAdContainer.
 */
public class NativeAd implements INative, DspLoadManager.NativeAdListener {
    public final Activity activity;
    public final String posId;
    public final ZjNativeAdListener listener;

    public NativeAd(Activity activity, String posId, ZjNativeAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void loadAd(boolean volumeOn) {
        // A single-ad load is a list load with a limit of one, so both entry points share the same
        // request and callback path.
        loadAdList(1, volumeOn);
    }

    @Override
    public void loadAdList(int countLimit, boolean volumeOn) {
        DspNativeAdRequest request = new DspNativeAdRequest(posId);
        // The limit goes to the platform as the request's adNum, and the ads that come back arrive
        // in onNativeAdLoad.
        request.adNum = countLimit;
        DspLoadManager.loadNativeAd(request, this);
    }

    /** A list listener gets the whole list, any other the first ad. */
    @Override
    public void onNativeAdLoad(List<DspNativeAd> ads) {
        List<ZjNativeAdData> list = new ArrayList<>();
        // Every returned ad is wrapped in the platform's order, so index 0 of the list is the
        // platform's first ad.
        for (DspNativeAd ad : ads) {
            list.add(new ZjNativeAdData(new Data(ad)));
        }
        // The listener's type is checked on each load: a ZjNativeAdListListener receives the whole
        // list, and any other listener receives only index 0. For example, with three ads and a
        // plain listener, the second and third wrapped ads are never passed on.
        if (listener instanceof ZjNativeAdListListener) {
            ((ZjNativeAdListListener) listener).onZjAdLoaded(list);
        } else {
            listener.onZjNativeAdLoaded(list.get(0));
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        // A load failure keeps the platform's code and message unchanged inside a ZjAdError.
        listener.onZjAdError(new ZjAdError(code, message));
    }

    /** One ad's data and binding. */
    public static class Data implements ZjNativeAdDataAdapter, DspNativeAd.InteractionListener {
        public final DspNativeAd ad;
        /**
         * Null until setNativeAdEventListener runs, so the null checks in onNativeAdShow and
         * onNativeAdClick drop any show or click that comes before it.
         */
        public ZjNativeAdEventListener eventListener;

        public Data(DspNativeAd ad) {
            this.ad = ad;
            // Registering here means the ad reports to this Data from the moment it is wrapped,
            // before the app binds it to a view.
            ad.setInteractionListener(this);
        }

        @Override
        public boolean isAppAd() {
            return ad.isAppAd();
        }

        @Override
        public int getProgress() {
            return 0;
        }

        @Override
        public String getCTAText() {
            // The call-to-action label depends only on isAppAd: app ads get the download label and
            // all other ads get the view-details label.
            return ad.isAppAd() ? "下载" : "查看详情";
        }

        @Override
        public int getAdPatternType() {
            // Pattern type 1 is returned for every ad, whatever the platform ad holds.
            return 1;
        }

        @Override
        public int getAppStatus() {
            return 0;
        }

        @Override
        public String getTitle() {
            return ad.getTitle();
        }

        @Override
        public String getDesc() {
            return ad.getDesc();
        }

        @Override
        public List<String> getImgList() {
            // A one-element immutable list built from the platform's single image URL, so callers
            // cannot add to it.
            return Collections.singletonList(ad.getImage());
        }

        @Override
        public String getImgUrl() {
            return ad.getImage();
        }

        @Override
        public String getIconUrl() {
            return ad.getLogo();
        }

        @Override
        public long getDownloadCount() {
            return 0;
        }

        @Override
        public int getVideoDuration() {
            return 0;
        }

        @Override
        public int getPictureWidth() {
            return 0;
        }

        @Override
        public int getPictureHeight() {
            return 0;
        }

        @Override
        public double getAppPrice() {
            return 0;
        }

        @Override
        public int getAppScore() {
            return 0;
        }

        @Override
        public int getAdLogoResId() {
            // The ad logo is a drawable from the platform library's own resources.
            return R.drawable.ipd_dsp_icon;
        }

        @Override
        public void setNativeAdEventListener(ZjNativeAdEventListener nativeAdEventListener) {
            // This is read at show and click time; setting it again replaces the earlier listener.
            this.eventListener = nativeAdEventListener;
        }

        /** The platform's native ads have no video. */
        @Override
        public void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener mediaListener) {
        }

        @Override
        public String getECPMLevel() {
            return "";
        }

        @Override
        public int getECPM() {
            return ad.getEcpm();
        }

        @Override
        public void bindAdToView(Context context, ZjNativeAdContainer containerView, FrameLayout.LayoutParams mediaLayoutParams, List<View> clickableViews) {
            // Only the view from ZjNativeAdContainer.getContainer() and the clickable views go to
            // the platform; context and mediaLayoutParams are not passed on.
            ad.bindAdView(containerView.getContainer(), clickableViews);
        }

        @Override
        public void destroy() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void onNativeAdShow() {
            if (eventListener != null) eventListener.onZjAdShow();
        }

        @Override
        public void onNativeAdClick() {
            if (eventListener != null) eventListener.onZjAdClick();
        }

        @Override
        public void onNativeAdError(int code, String message) {
        }

        @Override
        public void onDownloadConfirmDialogShow() {
        }

        @Override
        public void onDownloadConfirmDialogDismiss() {
        }
    }
}
