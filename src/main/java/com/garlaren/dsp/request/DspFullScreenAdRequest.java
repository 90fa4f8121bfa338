/*
 * Full-screen request; FullScreenVideo builds one with only the position id, so other fields keep
 * their defaults.
 */
package com.garlaren.dsp.request;

public class DspFullScreenAdRequest extends DspAdRequest {
    public DspFullScreenAdRequest(String posId) {
        super(posId);
    }
}
