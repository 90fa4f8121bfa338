/*
 * Loads a single full-screen video ad: it records the request's shake and view options in fields,
 * requests "FullVideo" ads with the default timeout, and copies those options onto each model
 * during conversion. Conversion stops at the first model that wraps without throwing, so at most
 * one ad reaches onAdLoad, which passes only that element to the listener.
 */
package com.garlaren.dsp.internal.loader;

import com.garlaren.dsp.ad.DspFullScreenAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.FullScreenAdImpl;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ErrorReporter;
import com.garlaren.dsp.request.DspFullScreenAdRequest;

import java.util.ArrayList;
import java.util.List;

public class FullScreenAdLoader extends AdLoader<DspFullScreenAd> {
    public DspLoadManager.FullScreenAdListener fullScreenListener;

    public void loadFullScreenAd(DspFullScreenAdRequest adRequest, DspLoadManager.FullScreenAdListener listener) {
        setRequestParams(adRequest, "FullVideo");
        // These options must be captured before loadAd, because convertAds reads them from the
        // fields when the response is handled.
        shakeable = adRequest.isShakeable();
        shakeRequireForce = adRequest.getShakeRequireForce();
        disableFallingView = adRequest.isDisableFallingView();
        enableSlideView = adRequest.isEnableSlideView();
        this.fullScreenListener = listener;
        loadAd();
    }

    public boolean shakeable;
    public int shakeRequireForce;
    public boolean disableFallingView;
    public boolean enableSlideView;

    @Override
    public void onAdLoad(List<DspFullScreenAd> ads) {
        if (fullScreenListener != null) fullScreenListener.onFullScreenAdLoad(ads.get(0));
    }

    @Override
    public void onLoadError(int code, String message) {
        if (fullScreenListener != null) fullScreenListener.onLoadError(code, message);
    }

    @Override
    public List<DspFullScreenAd> convertAds(List<AdModel> model) {
        ArrayList<DspFullScreenAd> ads = new ArrayList<>();
        for (AdModel adModel : model) {
            adModel.adConfig.downloadConfirm = downloadConfirm;
            // Options are written onto a model even if its wrapper later fails, so a skipped model
            // still carries them.
            adModel.adConfig.shakeable = shakeable;
            adModel.adConfig.shakeRequireForce = shakeRequireForce;
            adModel.adConfig.disableFallingView = disableFallingView;
            adModel.adConfig.enableSlideView = enableSlideView;
            try {
                ads.add(new FullScreenAdImpl(adModel));
                // Stopping here keeps only the first ad that builds; if the first one throws, the
                // next model is tried.
                break;
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
        return ads;
    }
}
