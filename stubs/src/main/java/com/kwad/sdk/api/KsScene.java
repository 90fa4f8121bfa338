package com.kwad.sdk.api;

/**
 * Stand-in for the KS ad SDK's ad request.
 */
public class KsScene {
    public final long posId;

    public KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        public final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
