/*
 * Loads a single interstitial ad: shake and view options from the request are kept in fields, a
 * request of type "Interstitial" is sent with the default timeout, and the options are stamped
 * onto models in convertAds. Because conversion breaks after the first successful wrapper, the
 * listener receives one ad taken from element 0 of the list.
 */
package com.garlaren.dsp.internal.loader;

import com.garlaren.dsp.ad.DspInterstitialAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.InterstitialAdImpl;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ErrorReporter;
import com.garlaren.dsp.request.DspInterstitialAdRequest;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdLoader extends AdLoader<DspInterstitialAd> {
    public DspLoadManager.InterstitialAdListener interstitialListener;

    public void loadInterstitialAd(DspInterstitialAdRequest adRequest, DspLoadManager.InterstitialAdListener listener) {
        setRequestParams(adRequest, "Interstitial");
        // Captured before loadAd, since convertAds reads these fields later, when the response is
        // handled.
        shakeable = adRequest.isShakeable();
        shakeRequireForce = adRequest.getShakeRequireForce();
        disableFallingView = adRequest.isDisableFallingView();
        enableSlideView = adRequest.isEnableSlideView();
        this.interstitialListener = listener;
        loadAd();
    }

    public boolean shakeable;
    public int shakeRequireForce;
    public boolean disableFallingView;
    public boolean enableSlideView;

    @Override
    public void onAdLoad(List<DspInterstitialAd> ads) {
        // get(0) relies on requestAd calling onAdLoad only with a non-empty list.
        if (interstitialListener != null) interstitialListener.onInterstitialAdLoad(ads.get(0));
    }

    @Override
    public void onLoadError(int code, String message) {
        if (interstitialListener != null) interstitialListener.onLoadError(code, message);
    }

    @Override
    public List<DspInterstitialAd> convertAds(List<AdModel> model) {
        ArrayList<DspInterstitialAd> ads = new ArrayList<>();
        for (AdModel adModel : model) {
            adModel.adConfig.downloadConfirm = downloadConfirm;
            adModel.adConfig.shakeable = shakeable;
            adModel.adConfig.shakeRequireForce = shakeRequireForce;
            adModel.adConfig.disableFallingView = disableFallingView;
            adModel.adConfig.enableSlideView = enableSlideView;
            try {
                ads.add(new InterstitialAdImpl(adModel));
                // Only one ad is kept; for models [a, b] where a throws, a is reported and b
                // becomes the returned ad.
                break;
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
        return ads;
    }
}
