package com.zj.zjsdk.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's manifest meta-data. Every failure gives "" rather than null.
 */
public class AppIdReader {

    /**
     * The ZJ_APP_ID meta-data of the app's manifest, or "" when it is absent.
     */
    public static String readAppId(Context context) {
        return readMetaData(context, "ZJ_APP_ID");
    }

    /**
     * A setting of the app's manifest (meta-data), or "" when it is absent.
     */
    public static String readMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing key gives "", and so does a value that isn't a string, e.g. a numeric id
            // such as 12345.
            return metaData == null ? "" : metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
