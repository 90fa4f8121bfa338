/*
 * Native express request that adds nothing to DspAdRequest but its type.
 */
package com.garlaren.dsp.request;

public class DspNativeExpressAdRequest extends DspAdRequest {
    public DspNativeExpressAdRequest(String posId) {
        super(posId);
    }
}
