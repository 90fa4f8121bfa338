/*
 * Express video request that adds nothing to DspAdRequest but its type.
 */
package com.garlaren.dsp.request;

public class DspExpressVideoAdRequest extends DspAdRequest {
    public DspExpressVideoAdRequest(String posId) {
        super(posId);
    }
}
