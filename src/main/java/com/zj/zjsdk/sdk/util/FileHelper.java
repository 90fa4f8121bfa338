/*
 * File helpers for the plug-in: the path of a private app directory named zj_plugin, and a copy of
 * an asset into a file.
 */
package com.zj.zjsdk.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    /**
     * getDir creates the directory when it does not exist, so the returned path is ready to use.
     */
    public static String getPluginDir(Context context) {
        return context.getDir("zj_plugin", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * Copies the plug-in shipped in the app's assets to the given file.
     */
    public static void copyPlugin(Context context, String assetName, File dest) throws IOException {
        // Try-with-resources closes both streams even when a read or write throws; the IOException
        // goes to the caller and dest may then hold part of the asset.
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; only the n bytes read each
            // time are written.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
