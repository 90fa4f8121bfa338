/*
 * Interstitial request; Interstitial builds one from the position id alone, so adNum stays 1.
 */
package com.garlaren.dsp.request;

public class DspInterstitialAdRequest extends DspAdRequest {
    public DspInterstitialAdRequest(String posId) {
        super(posId);
    }
}
