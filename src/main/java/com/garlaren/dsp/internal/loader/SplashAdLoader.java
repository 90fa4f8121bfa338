/*
 * Loads a single splash ad using the caller's fetch timeout instead of a fixed default: the shake
 * and view options are stored in fields, the "Splash" request goes through loadAdWithTimeout, and
 * convertAds copies those options onto each model. Conversion keeps only the first model that
 * wraps without throwing, and onAdLoad passes that single ad to the listener.
 */
package com.garlaren.dsp.internal.loader;

import com.garlaren.dsp.ad.DspSplashAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.SplashAdImpl;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ErrorReporter;
import com.garlaren.dsp.request.DspSplashAdRequest;

import java.util.ArrayList;
import java.util.List;

public class SplashAdLoader extends AdLoader<DspSplashAd> {
    public DspLoadManager.SplashAdListener splashListener;

    public void loadSplashAd(DspSplashAdRequest adRequest, DspLoadManager.SplashAdListener listener) {
        setRequestParams(adRequest, "Splash");
        shakeable = adRequest.isShakeable();
        shakeRequireForce = adRequest.getShakeRequireForce();
        disableFallingView = adRequest.isDisableFallingView();
        enableSlideView = adRequest.isEnableSlideView();

        this.splashListener = listener;
        // The fetch timeout is passed through unchanged, so a zero or negative value reaches
        // HttpRequest as it is.
        loadAdWithTimeout(adRequest.getFetchTimeOut());
    }

    public boolean shakeable;
    public int shakeRequireForce;
    public boolean disableFallingView;
    public boolean enableSlideView;

    @Override
    public void onAdLoad(List<DspSplashAd> ads) {
        if (splashListener != null) splashListener.onSplashAdLoad(ads.get(0));
    }

    @Override
    public void onLoadError(int code, String message) {
        if (splashListener != null) splashListener.onLoadError(code, message);
    }

    @Override
    public List<DspSplashAd> convertAds(List<AdModel> model) {
        ArrayList<DspSplashAd> ads = new ArrayList<>();
        for (AdModel adModel : model) {
            adModel.adConfig.downloadConfirm = downloadConfirm;
            adModel.adConfig.shakeable = shakeable;
            adModel.adConfig.shakeRequireForce = shakeRequireForce;
            adModel.adConfig.disableFallingView = disableFallingView;
            adModel.adConfig.enableSlideView = enableSlideView;
            try {
                ads.add(new SplashAdImpl(adModel));
                // Breaking after the first success caps the result at one ad; later models are
                // left unmodified and unwrapped.
                break;
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
        return ads;
    }
}
