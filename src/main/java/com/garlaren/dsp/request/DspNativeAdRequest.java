/*
 * Native request that adds nothing to DspAdRequest but its type.
 */
package com.garlaren.dsp.request;

public class DspNativeAdRequest extends DspAdRequest {
    public DspNativeAdRequest(String posId) {
        super(posId);
    }
}
