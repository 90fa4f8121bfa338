package com.garlaren.dsp.internal.error;

/**
 * The SDK's own load errors, coded 40001 to 40005. AdLoader passes the codes of failed requests
 * through as they come.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The server had no ad for the request, or none of its ads could be built. */
    public static AdError defaultError() {
        return new AdError(40001, "no ad");
    }

    public static AdError noContext() {
        return new AdError(40002, "no context or activity finishing");
    }

    public static AdError emptyContainer() {
        return new AdError(40003, "empty container");
    }

    public static AdError alreadyShown() {
        return new AdError(40004, "ad already shown");
    }

    public static AdError renderFailed() {
        return new AdError(40005, "render failed");
    }
}
