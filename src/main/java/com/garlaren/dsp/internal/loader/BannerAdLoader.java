/*
 * Loads banner ads: it fills the shared request fields with the "Banner" ad type, stores the
 * listener and starts a request with the default timeout, then hands every successfully built ad
 * back as a list. The ad count stays at its default because setAdNum is not called here.
 */
package com.garlaren.dsp.internal.loader;

import com.garlaren.dsp.ad.DspBannerAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.BannerAdImpl;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ErrorReporter;
import com.garlaren.dsp.request.DspBannerAdRequest;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader extends AdLoader<DspBannerAd> {
    public DspLoadManager.BannerAdListener bannerListener;

    public void loadBannerAd(DspBannerAdRequest adRequest, DspLoadManager.BannerAdListener listener) {
        setRequestParams(adRequest, "Banner");
        this.bannerListener = listener;
        loadAd();
    }

    @Override
    public void onAdLoad(List<DspBannerAd> ads) {
        if (bannerListener != null) bannerListener.onBannerAdLoad(ads);
    }

    @Override
    public void onLoadError(int code, String message) {
        if (bannerListener != null) bannerListener.onLoadError(code, message);
    }

    @Override
    public List<DspBannerAd> convertAds(List<AdModel> model) {
        ArrayList<DspBannerAd> ads = new ArrayList<>();
        for (AdModel adModel : model) {
            // The download-confirm choice is copied onto each model before it is wrapped; a model
            // whose wrapper constructor throws is reported and dropped, so the list can be shorter
            // than the input.
            adModel.adConfig.downloadConfirm = downloadConfirm;
            try {
                ads.add(new BannerAdImpl(adModel));
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }

        return ads;
    }
}
