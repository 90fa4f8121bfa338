/*
 * Runs every server call on a shared cached thread pool and posts the outcome back to the main
 * looper, so callbacks always run on the main thread. execute builds the URL from the manifest's
 * server address and the request path, then posts the params as a form. It calls onSuccess only
 * for status 200; any other status or any throwable ends in onError. form, encode and read prepare
 * the body going out and read the one coming back.
 */
package com.garlaren.dsp.internal.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.internal.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests off the main thread and answers on it.
 */
public class RequestExecutor {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface RequestCallback {
        void onSuccess(String response);

        /** code is the HTTP status, or -1 when no answer came. */
        void onError(int code, String message, Throwable t);
    }

    public static void execute(final HttpRequest request) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 unless the server answered; if reading a 200 body then fails, onError
                // carries 200.
                int code = -1;
                String message;
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(getServerUrl() + request.path).openConnection();
                    // timeout is in seconds: 5 gives 5000 ms for both the connect and the read.
                    connection.setConnectTimeout(request.timeout * 1000);
                    connection.setReadTimeout(request.timeout * 1000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form(request.params).getBytes(StandardCharsets.UTF_8));
                    }
                    code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        final String body = read(connection.getInputStream());
                        post(new Runnable() {
                            @Override
                            public void run() {
                                request.callback.onSuccess(body);
                            }
                        });
                        return;
                    }
                    // Any status other than 200, for example 404, gives the message http 404 with
                    // code 404 and no throwable.
                    message = "http " + code;
                } catch (Throwable t) {
                    message = String.valueOf(t);
                    error = t;
                }
                // Copied into finals so that the main-thread runnable can capture them.
                final int errorCode = code;
                final String errorMessage = message;
                final Throwable cause = error;
                post(new Runnable() {
                    @Override
                    public void run() {
                        request.callback.onError(errorCode, errorMessage, cause);
                    }
                });
            }
        });
    }

    /** DSP_SERVER_URL from the app's manifest. */
    public static String getServerUrl() throws PackageManager.NameNotFoundException {
        // Before Dsp.init the context is null; the exception this causes is caught in execute and
        // reported as onError with -1.
        Context context = Dsp.getContext();
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("DSP_SERVER_URL");
    }

    /** The values go as they are: whoever puts a value that needs it encodes it (see encode). */
    public static String form(Map<String, Object> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            // Keys are encoded and values appended as given, so event x with price 0 gives
            // event=x&price=0, in the map's iteration order.
            form.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=').append(entry.getValue());
        }
        return form.toString();
    }

    /** A request value URL-encoded (UTF-8); null for null. */
    public static String encode(String value) {
        try {
            return value == null ? null : URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            // read returns -1 at the end of the stream, and the buffer is never empty, so a 0
            // cannot stop the loop early.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        // The body is decoded as UTF-8 only once it is complete, so multi-byte characters split
        // across buffers stay intact.
        return out.toString("utf-8");
    }

    public static void post(Runnable runnable) {
        // A handler on the main looper can be made from any pool thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
