/*
 * Downloads and decodes an image on RequestExecutor's pool, then posts the bitmap back through
 * RequestExecutor to be set on the view; an empty url does nothing.
 */
package com.garlaren.dsp.internal.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garlaren.dsp.internal.net.RequestExecutor;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an ad's image off the main thread and sets it on the view.
 */
public class ImageLoader {

    public static void loadImage(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) return;
        RequestExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Network and decode failures are only logged, so the view keeps whatever image it
                // had.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A stream that does not decode to a bitmap leaves the view unchanged.
                    if (bitmap == null) return;
                    RequestExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Throwable t) {
                    ErrorReporter.report(t);
                }
            }
        });
    }
}
