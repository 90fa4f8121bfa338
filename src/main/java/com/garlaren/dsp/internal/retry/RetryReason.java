package com.garlaren.dsp.internal.retry;

public enum RetryReason {
    /** The server answered with an error status. */
    SERVER_ERROR,
    /** No answer came. */
    NETWORK_ERROR
}
