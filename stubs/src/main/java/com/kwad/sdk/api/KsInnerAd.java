package com.kwad.sdk.api;

/**
 * Stand-in for an ad shown inside a KS ad; the stand-in ads hold none.
 */
public interface KsInnerAd {
    int getType();

    interface KsInnerAdInteractionListener {
        void onAdClicked(KsInnerAd ksInnerAd);

        void onAdShow(KsInnerAd ksInnerAd);
    }
}
