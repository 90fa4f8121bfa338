/*
 * Sends a JSON body as a POST to the address in the app's ZJ_SERVER_URL metadata plus a path, with
 * the subclass's getParams() encoded into the query string. The work runs on
 * RequestExecutor.EXECUTOR, and the parsed JSON answer or the failure text is handed to the
 * Callback through RequestExecutor.post. Subclasses supply only the parameters, and getParams() is
 * called on the worker thread when the request runs, not when post is called.
 */
package com.zj.zjsdkplug.internal.reward;

import android.content.Context;

import com.garlaren.dsp.internal.net.RequestExecutor;
import com.zj.zjsdk.sdk.util.AppIdReader;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class BaseRequest {
    public abstract Map<String, String> getParams();

    public interface Callback {
        void onAnswer(JSONObject answer);

        void onFailure(String message);
    }

    /**
     * POSTs the JSON body to ZJ_SERVER_URL + path, with the params in the query; answers on the
     * main thread.
     */
    public void post(Context context, final String path, final String body, final Callback callback) {
        // The metadata is read on the calling thread, before the task is queued.
        final String server = AppIdReader.readMetaData(context, "ZJ_SERVER_URL");
        RequestExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder query = new StringBuilder();
                    for (Map.Entry<String, String> param : getParams().entrySet()) {
                        // The first pair starts with '?' and each later one with '&'; keys and
                        // values are URL-encoded, and a null value becomes the text "null" through
                        // String.valueOf, so {a: "x y"} gives ?a=x+y.
                        query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "utf-8"))
                                .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "utf-8"));
                    }
                    // With no params the query is empty and the URL is just server + path.
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + path + query).openConnection();
                    // Allows 5 s to connect and 5 s for each read.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    // Any status other than 200, even another 2xx, becomes an exception, so
                    // onFailure gets text such as "java.lang.IllegalStateException: http 404".
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IllegalStateException("http " + code);
                    }
                    final JSONObject json = new JSONObject(RequestExecutor.read(connection.getInputStream()));
                    RequestExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAnswer(json);
                        }
                    });
                } catch (final Throwable t) {
                    // Throwable is caught, so a bad URL, a timeout, a body that is not JSON or an
                    // exception from getParams() all end in onFailure with the throwable's
                    // toString().
                    RequestExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(String.valueOf(t));
                        }
                    });
                }
            }
        });
    }
}
