/*
 * Loads ads of type "Native": the request's ad count is clamped into adNum, the listener is
 * stored, and loadAd sends the request with the default timeout. Every model that wraps without
 * throwing is returned, so the listener can receive as many ads as the parser produced.
 */
package com.garlaren.dsp.internal.loader;

import com.garlaren.dsp.ad.DspNativeAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.NativeAdImpl;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ErrorReporter;
import com.garlaren.dsp.request.DspNativeAdRequest;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends AdLoader<DspNativeAd> {
    public DspLoadManager.NativeAdListener nativeListener;

    public void loadNativeAd(DspNativeAdRequest adRequest, DspLoadManager.NativeAdListener listener) {
        setRequestParams(adRequest, "Native");
        this.nativeListener = listener;
        // Called before loadAd so the clamped count is included in the request; a count of 1 or
        // less adds no ad_num key.
        setAdNum(adRequest.getAdNum());

        loadAd();
    }

    @Override
    public void onAdLoad(List<DspNativeAd> ads) {
        if (nativeListener != null) nativeListener.onNativeAdLoad(ads);
    }

    @Override
    public void onLoadError(int code, String message) {
        if (nativeListener != null) nativeListener.onLoadError(code, message);
    }

    @Override
    public List<DspNativeAd> convertAds(List<AdModel> model) {
        ArrayList<DspNativeAd> ads = new ArrayList<>();
        for (AdModel adModel : model) {
            adModel.adConfig.downloadConfirm = downloadConfirm;
            try {
                ads.add(new NativeAdImpl(adModel));
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }

        return ads;
    }
}
