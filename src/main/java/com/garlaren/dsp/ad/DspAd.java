package com.garlaren.dsp.ad;

/**
 * What every ad of the platform offers for bidding.
 */
public interface DspAd {
    /**
     * Bid value; the shown implementations return 0 without an ad model.
     */
    int getEcpm();

    void biddingSuccess(int price);

    void biddingFail(int winECPM, int adnId);
}
