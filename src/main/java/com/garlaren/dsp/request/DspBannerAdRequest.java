/*
 * Banner request that adds nothing to DspAdRequest but its type.
 */
package com.garlaren.dsp.request;

public class DspBannerAdRequest extends DspAdRequest {
    public DspBannerAdRequest(String posId) {
        super(posId);
    }
}
