/*
 * Sends ad events to the server. The four public methods each call send and differ only in whether
 * they pass a price, a message, click data or a callback. send turns the ad's ids into form values
 * and posts them to /event without waiting. Only reportWithCallback gets an answer back, on the
 * main thread through RequestExecutor.
 */
package com.garlaren.dsp.internal.event;

import com.garlaren.dsp.internal.http.HttpRequest;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.net.RequestExecutor;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Reports an ad's events to the ad server (DSP_SERVER_URL/event).
 */
public class EventTracker {

    public interface EventCallback<T> {
        void onResult(T result);
    }

    public static void report(AdModel adData, String event) {
        send(adData, event, 0, null, null, null);
    }

    public static void reportWithPrice(AdModel adData, int price, String event) {
        send(adData, event, price, null, null, null);
    }

    public static void reportWithMessage(AdModel adData, String event, String message) {
        send(adData, event, 0, message, null, null);
    }

    /**
     * The callback gets the server's clickResult, or "" when there is none or the report failed.
     */
    public static void reportWithCallback(AdModel adData, String event, String clickData, int price, EventCallback<String> callback) {
        send(adData, event, price, null, clickData, callback);
    }

    /**
     * adData must not be null. Its string fields are URL-encoded here because RequestExecutor.form
     * writes values as given; price goes as a plain number.
     */
    public static void send(AdModel adData, String event, int price, String message, String clickData, final EventCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("creative_id", RequestExecutor.encode(adData.id));
        params.put("ad_id", RequestExecutor.encode(adData.posId));
        params.put("ad_type", RequestExecutor.encode(adData.adType));
        params.put("appid", RequestExecutor.encode(adData.appId));
        // Events that carry no price send 0.
        params.put("price", price);
        if (message != null) params.put("msg", RequestExecutor.encode(message));
        if (clickData != null) params.put("click", RequestExecutor.encode(clickData));
        // Five seconds for both the connect and the read.
        RequestExecutor.execute(new HttpRequest("/event", params, 5, new RequestExecutor.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Without a callback the server's response is ignored.
                if (callback == null) return;
                String result;
                try {
                    result = new JSONObject(response).optString("clickResult");
                } catch (Throwable t) {
                    result = "";
                }
                callback.onResult(result);
            }

            @Override
            public void onError(int code, String message, Throwable t) {
                if (callback != null) callback.onResult("");
            }
        }));
    }
}
