/*
 * Loads "ExpressFullVideoFeed" ads in batches: the requested count is clamped by setAdNum before
 * loadAd sends the request, and every model that converts successfully is delivered to the
 * listener as a list. The listener is stored before loading so that results and errors reach it.
 */
package com.garlaren.dsp.internal.loader;

import com.garlaren.dsp.ad.DspExpressVideoAd;
import com.garlaren.dsp.api.DspLoadManager;
import com.garlaren.dsp.internal.adimpl.ExpressVideoAdImpl;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.util.ErrorReporter;
import com.garlaren.dsp.request.DspExpressVideoAdRequest;

import java.util.ArrayList;
import java.util.List;

public class ExpressVideoAdLoader extends AdLoader<DspExpressVideoAd> {
    public DspLoadManager.ExpressVideoAdListener expressVideoListener;

    public void loadExpressVideoAd(DspExpressVideoAdRequest adRequest, DspLoadManager.ExpressVideoAdListener listener) {
        setRequestParams(adRequest, "ExpressFullVideoFeed");
        // setAdNum must run before loadAd, since requestAd reads adNum when building parameters; a
        // request for 8 ads is sent as 6.
        setAdNum(adRequest.getAdNum());

        this.expressVideoListener = listener;
        loadAd();
    }

    @Override
    public void onAdLoad(List<DspExpressVideoAd> ads) {
        if (expressVideoListener != null) expressVideoListener.onExpressVideoAdLoad(ads);
    }

    @Override
    public void onLoadError(int code, String message) {
        if (expressVideoListener != null) expressVideoListener.onLoadError(code, message);
    }

    @Override
    public List<DspExpressVideoAd> convertAds(List<AdModel> model) {
        ArrayList<DspExpressVideoAd> ads = new ArrayList<>();
        for (AdModel adModel : model) {
            adModel.adConfig.downloadConfirm = downloadConfirm;
            // A constructor failure is reported and that model is skipped; the remaining models
            // still convert.
            try {
                ads.add(new ExpressVideoAdImpl(adModel));
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }

        return ads;
    }
}
