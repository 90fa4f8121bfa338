/*
 * Keeps one process-wide registry of DownloadTask objects, keyed by each ad's download URL, so
 * callers that ask about the same URL share one task and its state. getOrCreateTask creates and
 * stores a task the first time a URL is seen, and removeTask drops it. Both ignore a null ad or an
 * empty URL.
 */
package com.garlaren.dsp.internal.download;

import android.text.TextUtils;

import com.garlaren.dsp.internal.model.AdModel;

import java.util.HashMap;

public class DownloadManager {
    public HashMap<String, DownloadTask> taskMap;

    public static final class Holder {
        public static final DownloadManager INSTANCE = new DownloadManager();

        public static DownloadManager getInstance() {
            return INSTANCE;
        }
    }

    public static void removeTask(AdModel adData) {
        if (adData == null || TextUtils.isEmpty(adData.appInfo.downloadUrl)) {
            return;
        }
        String id = adData.appInfo.downloadUrl;
        Holder.getInstance().getTaskMap().remove(id);
    }

    public static DownloadTask getOrCreateTask(AdModel adData) {
        if (adData == null || TextUtils.isEmpty(adData.appInfo.downloadUrl)) {
            return null;
        }

        String id = adData.appInfo.downloadUrl;
        DownloadManager manager = Holder.getInstance();
        if (!manager.getTaskMap().containsKey(id)) {
            DownloadTask task = new DownloadTask(adData);
            manager.getTaskMap().put(id, task);
        }

        // Returns the stored entry, so a repeated call with the same URL gives back the first task
        // created, not a new one.
        return manager.getTaskMap().get(id);
    }

    /**
     * The map is created lazily on first access.
     */
    public final HashMap<String, DownloadTask> getTaskMap() {
        if (taskMap == null) {
            taskMap = new HashMap<>();
        }

        return taskMap;
    }
}
