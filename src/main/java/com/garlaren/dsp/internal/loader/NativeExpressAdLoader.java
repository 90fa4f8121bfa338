/*
 * Loads ads of type "Feed" in a batch: setAdNum clamps the requested count to 1..6 before loadAd
 * builds the request, and convertAds wraps each returned model after copying the download-confirm
 * flag onto it. All wrapped ads are delivered together through the listener.
 */
package com.garlaren.dsp.internal.loader;

import com.garlaren.dsp.ad.DspNativeExpressAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.NativeExpressAdImpl;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ErrorReporter;
import com.garlaren.dsp.request.DspNativeExpressAdRequest;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdLoader extends AdLoader<DspNativeExpressAd> {
    public DspLoadManager.NativeExpressAdListener nativeExpressListener;

    public void loadNativeExpressAd(DspNativeExpressAdRequest adRequest, DspLoadManager.NativeExpressAdListener listener) {
        setRequestParams(adRequest, "Feed");
        // Must precede loadAd; for example a requested count of 3 is sent as ad_num 3, while 0 is
        // raised to 1 and sent without ad_num.
        setAdNum(adRequest.getAdNum());

        this.nativeExpressListener = listener;
        loadAd();
    }

    @Override
    public void onAdLoad(List<DspNativeExpressAd> ads) {
        if (nativeExpressListener != null)
            nativeExpressListener.onNativeExpressAdLoad(ads);
    }

    @Override
    public void onLoadError(int code, String message) {
        if (nativeExpressListener != null) nativeExpressListener.onLoadError(code, message);
    }

    @Override
    public List<DspNativeExpressAd> convertAds(List<AdModel> model) {
        ArrayList<DspNativeExpressAd> ads = new ArrayList<>();
        for (AdModel adModel : model) {
            adModel.adConfig.downloadConfirm = downloadConfirm;
            // Failed wrappers are reported and skipped rather than aborting the batch.
            try {
                ads.add(new NativeExpressAdImpl(adModel));
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
        return ads;
    }
}
