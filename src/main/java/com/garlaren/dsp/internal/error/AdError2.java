package com.garlaren.dsp.internal.error;

public class AdError2 {
    public final int code;
    public final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The server had no ad for the request, or none of its ads could be built. */
    public static AdError2 defaultError() {
        return new AdError2(40001, "no ad");
    }

    public static AdError2 noContext() {
        return new AdError2(40002, "no context or activity finishing");
    }

    public static AdError2 emptyContainer() {
        return new AdError2(40003, "empty container");
    }

    public static AdError2 alreadyShown() {
        return new AdError2(40004, "ad already shown");
    }

    public static AdError2 renderFailed() {
        return new AdError2(40005, "render failed");
    }
}
