package com.kwad.sdk.api;

/**
 * Stand-in for the KS ad SDK's play options.
 */
public class KsVideoPlayConfig {

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
