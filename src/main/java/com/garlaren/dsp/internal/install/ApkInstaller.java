/*
 * Opens the system installer for a downloaded APK file.
 */
package com.garlaren.dsp.internal.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.garlaren.dsp.internal.model.AdModel;

import java.io.File;

/**
 * Hands a downloaded app to the system installer through the app's file provider.
 */
public class ApkInstaller {

    public static void install(Context context, AdModel adData, File file) {
        // The authority must match a FileProvider declared in the app's manifest, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ipd.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
