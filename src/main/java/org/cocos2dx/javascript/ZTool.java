/*
 * Reports a rewarded video's network and status to the game server as a form-encoded POST made on
 * a new thread. The response code or the failure is only logged, and nothing is returned to the
 * caller.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.zj.zjsdk.sdk.util.AppIdReader;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ZTool {
    private static final String TAG = ZTool.class.getSimpleName();

    /**
     * Posts a video's status to the game server (GAME_SERVER_URL/video_status). Its callers run on
     * the main thread, so the post itself goes off it; a bad address throws here.
     */
    public static void sendPostVideoStatus(String network, String status) throws IOException {
        // AppActivity.gActivity must already be set, which happens in AppActivity.onCreate,
        // because the server address is read from its metadata.
        final URL url = new URL(AppIdReader.readMetaData(AppActivity.gActivity, "GAME_SERVER_URL") + "/video_status");
        // Both fields are URL-encoded, so network "ks" with status "a b" gives
        // network=ks&status=a+b.
        final byte[] body = ("network=" + URLEncoder.encode(network, "UTF-8") + "&status=" + URLEncoder.encode(status, "UTF-8"))
                .getBytes(StandardCharsets.UTF_8);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    // getResponseCode sends the request and waits for the answer; every code, 200
                    // or not, is only logged.
                    Log.i(TAG, "video status posted: " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    // Only IOException is caught here; the failure is logged and the post is not
                    // retried.
                    Log.e(TAG, "video status not posted", e);
                }
            }
        }).start();
    }
}
