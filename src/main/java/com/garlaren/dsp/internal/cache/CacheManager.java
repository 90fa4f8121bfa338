/*
 * Plays ad videos from a local copy when one exists; otherwise it returns the remote address and
 * starts a background copy. getCachedUrl derives a file name from the address and either answers
 * that file's path or calls cache. cache downloads on the shared request pool into a temporary
 * file and renames it when done.
 */
package com.garlaren.dsp.internal.cache;

import android.content.Context;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.internal.net.RequestExecutor;
import com.garlaren.dsp.internal.util.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Keeps copies of the ads' videos in the app's cache: a video is played from its copy once there is
 * one, and copied while it plays from the server.
 */
public class CacheManager {
    public static CacheManager instance;

    public final File dir;

    public CacheManager(File dir) {
        this.dir = dir;
    }

    /** Null before Dsp.init. */
    public static synchronized CacheManager getInstance() {
        Context context = Dsp.getContext();
        // Before Dsp.init there is no context, so nothing is built and a later call tries again.
        if (instance == null && context != null) {
            instance = new CacheManager(new File(context.getCacheDir(), "ipd_dsp_video"));
        }
        return instance;
    }

    public String getCachedUrl(String url) {
        // The name is the address's hash in hex, so the same address always maps to the same file.
        File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        cache(url, file);
        return url;
    }

    public void cache(final String url, final File file) {
        RequestExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Writing to a .tmp file and renaming it only after the whole body has arrived
                // keeps getCachedUrl from ever finding a half-written video.
                File tmp = new File(dir, file.getName() + ".tmp");
                try {
                    dir.mkdirs();
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    tmp.renameTo(file);
                } catch (Throwable t) {
                    // A failed copy leaves no temporary file behind, so the next miss starts over.
                    tmp.delete();
                    ErrorReporter.report(t);
                }
            }
        });
    }
}
