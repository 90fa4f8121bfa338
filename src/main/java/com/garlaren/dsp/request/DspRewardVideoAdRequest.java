/*
 * Reward video request that adds the reward's name, amount and extra text to the shared fields;
 * until set they are null, 0 and null.
 */
package com.garlaren.dsp.request;

public class DspRewardVideoAdRequest extends DspAdRequest {
    public String name;
    public String extra;
    public int amount;

    public DspRewardVideoAdRequest(String posId) {
        super(posId);
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public int getAmount() {
        return amount;
    }
}
