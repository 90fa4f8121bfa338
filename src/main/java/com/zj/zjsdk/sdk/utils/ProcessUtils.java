/*
 * Finds the current process's name: a name given to setCurrentProcessName comes first, then
 * Application.getProcessName on API 28 and up, else a scan of running processes for this pid, null
 * if none matches.
 */
package com.zj.zjsdk.sdk.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class ProcessUtils {

    /**
     * getCurrentProcessName never writes this field, so without the setter every call repeats the
     * lookup.
     */
    public static String currentProcessName;

    public static void setCurrentProcessName(String processName) {
        currentProcessName = processName;
    }

    public static String getCurrentProcessName(Context context) {
        if (currentProcessName != null) {
            return currentProcessName;
        }
        // Application.getProcessName exists only from API 28, so older devices take the scan
        // below.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
