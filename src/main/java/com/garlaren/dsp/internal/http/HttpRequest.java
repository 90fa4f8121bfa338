package com.garlaren.dsp.internal.http;

import com.garlaren.dsp.internal.net.RequestExecutor;

import java.util.Map;

/**
 * One request to the ad server: its path under DSP_SERVER_URL, its params and its timeout in
 * seconds.
 */
public class HttpRequest {
    public final String path;
    public final Map<String, Object> params;
    public final int timeout;
    public final RequestExecutor.RequestCallback callback;

    /**
     * Without a path the request goes to /ad, the ad load endpoint. Events use /event.
     */
    public HttpRequest(Map<String, Object> params, int timeout, RequestExecutor.RequestCallback callback) {
        this("/ad", params, timeout, callback);
    }

    public HttpRequest(String path, Map<String, Object> params, int timeout, RequestExecutor.RequestCallback callback) {
        this.path = path;
        // The map is stored as passed, not copied.
        this.params = params;
        this.timeout = timeout;
        this.callback = callback;
    }
}
