/*
 * Splash request that adds a load time limit to the shared fields, 5 unless changed.
 */
package com.garlaren.dsp.request;

public class DspSplashAdRequest extends DspAdRequest {
    /** Seconds the load may take. */
    public int fetchTimeOut = 5;

    public DspSplashAdRequest(String posId) {
        super(posId);
    }

    public int getFetchTimeOut() {
        return fetchTimeOut;
    }
}
