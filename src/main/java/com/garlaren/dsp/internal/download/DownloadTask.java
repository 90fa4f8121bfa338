/*
 * Takes one ad's APK from download to install. download builds an okdownload task that writes
 * fileName plus ".tmp" into a cache subfolder. Its listener renames the finished file to fileName
 * and calls install, which hands the file to ApkInstaller. The downloading flag is set in download
 * and cleared by the error, completed and canceled callbacks, and release removes the task from
 * DownloadManager only while it is idle. The installing flag records that install has begun or
 * that the final file exists. A DownloadCallback, if set, hears start, success, failure and
 * install.
 */
package com.garlaren.dsp.internal.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.garlaren.dsp.Dsp;
import com.garlaren.dsp.internal.install.ApkInstaller;
import com.garlaren.dsp.internal.model.AdModel;
import com.garlaren.dsp.internal.event.EventTracker;
import com.garlaren.dsp.internal.event.EventType;
import com.garlaren.dsp.internal.util.ErrorReporter;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.io.IOException;

public class DownloadTask {

    public final AdModel adData;
    public DownloadCallback listener;
    /**
     * Stays null until download runs, so pause and start do nothing before the first download.
     */
    public com.liulishuo.okdownload.DownloadTask downloader;
    /**
     * Kept so that start can enqueue again with the same callbacks.
     */
    public DownloadListener3 downloadListener;
    public boolean downloading = false;
    public boolean installing = false;

    public DownloadTask(AdModel adData) {
        this.adData = adData;
    }


    /**
     * Returns the cache dir plus "/ipd_dsp_dl/", ending in a slash, and creates one folder level
     * with mkdir. joinPath then produces a double slash, such as "cache/ipd_dsp_dl//app.apk",
     * which File reduces to a single separator.
     */
    public final String getDownloadDir(Context ctx) {
        String downloadDir = ctx.getCacheDir() + "/" + "ipd_dsp_dl" + "/";
        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdir();
        }

        return downloadDir;
    }


    public final String joinPath(String dir, String filename) {
        return dir + "/" + filename;
    }

    /**
     * Both paths are made canonical, which resolves ".." and symlinks. A separator is added to the
     * base so that a sibling such as "ipd_dsp_dl2" can't pass the prefix test. For example,
     * "../x.apk" resolves to cache/x.apk, which lies outside the base, so the result is false. An
     * IOException also gives false.
     */
    private static boolean isInDir(String dir, String filename) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return new File(dir, filename).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    /**
     * A null file means "use the final path built from fileName", and that name is checked with
     * isInDir first. A missing file makes the method return without installing.
     */
    public void install(File file) {
        final Context context = Dsp.getContext();

        if (context == null) {
            Log.e("IPDDsp", "install error, context == null or file not exist.");
            installing = false;
            return;
        }

        if (file == null) {
            String downloadDir = getDownloadDir(context);
            if (!isInDir(downloadDir, adData.appInfo.fileName)) {
                installing = false;
                return;
            }
            String filePath = joinPath(downloadDir, adData.appInfo.fileName);

            file = new File(filePath);
        }
        if (!file.exists()) {
            return;
        }

        if ( Dsp.isDebugLogEnable()) {
            Log.d("IPDDsp", "install");
        }

        // The toast is posted to the main looper so it can be shown no matter which thread calls
        // install.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(context, "开始安装", Toast.LENGTH_SHORT).show();
                } catch (Throwable ignored) {
                }
            }
        });

        ApkInstaller.install(context, adData, file);

        if (listener != null) {
            listener.onInstall();
        }

    }

    /**
     * Once installing is true, the method returns true without touching the disk. Otherwise it
     * checks whether the final file exists and stores the result in the flag. With no context it
     * returns the current flag unchanged.
     */
    public boolean isInstalled() {
        final Context context = Dsp.getContext();
        if (installing || context == null) {
            return installing;
        }

        File file;

        String downloadDir = getDownloadDir(context);
        if (!isInDir(downloadDir, adData.appInfo.fileName)) {
            return installing;
        }
        String filePath = joinPath(downloadDir, adData.appInfo.fileName);

        try {
            file = new File(filePath);
            installing = file.exists();
        } catch (Throwable ignored) {
        }

        return installing;
    }

    public boolean isIdle() {
        return !downloading;
    }

    /**
     * While a download is running, the task stays registered and keeps its listener.
     */
    public void release() {
        if (isIdle()) {
            DownloadManager.removeTask(adData);
            listener = null;
        }
    }

    /**
     * Cancelling leads to the canceled callback, which clears downloading.
     */
    public void pause() {
        if (downloader != null) {
            try {
                downloader.cancel();
            } catch (Throwable throwable) {
                Log.w(Dsp.class.getSimpleName(), "", throwable);
            }
        }
    }

    public void start() {
        if (downloader != null) {
            try {
                downloader.enqueue(downloadListener);
            } catch (Throwable throwable) {
                Log.w(Dsp.class.getSimpleName(), "", throwable);
            }
        }
    }

    /**
     * The toast is shown before the file name is validated, so it still appears when validation
     * then fails.
     */
    public void download() {
        final Context context = Dsp.getContext();

        if (context == null) {
            return;
        }

        try {
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        } catch (Throwable ignored) {
        }

        downloading = true;

        String dir = getDownloadDir(context);
        final String name = adData.appInfo.fileName + ".tmp";

        // Both the temporary name and the final name must resolve inside the download folder,
        // because completed renames one to the other.
        if (!isInDir(dir, name) || !isInDir(dir, adData.appInfo.fileName)) {
            downloading = false;
            if (listener != null) {
                listener.onFailure("invalid file name: " + adData.appInfo.fileName);
            }
            return;
        }

        // Uses one connection and delivers progress callbacks at most once every 1000 ms.
        // setPassIfAlreadyCompleted(false) makes okdownload fetch again even if a completed file
        // is already there.
        int connectionCount = 1;
        int minIntervalMillis = 1000;

        downloader = (new com.liulishuo.okdownload.DownloadTask.Builder(adData.appInfo.downloadUrl, dir, name))
                .setConnectionCount(connectionCount).setMinIntervalMillisCallbackProcess(minIntervalMillis).setPassIfAlreadyCompleted(false).build();

        downloadListener = new DownloadListener3() {

            @Override
            public void started(com.liulishuo.okdownload.DownloadTask downloader) {
                if ( Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", "started");
                }
            }

            @Override
            public void connected(com.liulishuo.okdownload.DownloadTask downloader, int blockCount, long currentOffset, long totalLength) {
                if ( Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", "connected");
                }

                if (listener != null) {
                    listener.onStart();
                }

                // 上报统计事件
                EventTracker.reportWithMessage(adData, EventType.getDownloadStart(), "dl_start");
            }

            @Override
            public void progress(com.liulishuo.okdownload.DownloadTask downloader, long currentOffset, long totalLength) {
                // For example, 5,000,000 of 20,000,000 bytes gives 0.25. The value is only logged.
                float percent = (float) currentOffset / (float) totalLength;

                if ( Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", "progress[" + percent + "]");
                }
            }

            @Override
            public void error(com.liulishuo.okdownload.DownloadTask downloader, Exception realCause) {
                // Clearing downloading lets release remove the task after a failure.
                downloading = false;

                if ( Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", "error", realCause);
                }

                if (listener != null) {
                    listener.onFailure(Log.getStackTraceString(realCause));
                }
                EventTracker.reportWithMessage(adData,
                        "EVENT_PAGE_OPEN_FAIL",
                        "onFailure:" + Log.getStackTraceString(realCause));
            }

            @Override
            public void completed(com.liulishuo.okdownload.DownloadTask downloader) {
                downloading = false;

                if ( Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", "completed");
                }

                if (listener != null) {
                    listener.onSuccess();
                }

                // 上报统计事件
                EventTracker.reportWithMessage(adData, EventType.getDownloadSuccess(), "dl_succ");

                // 计算正式apk文件名
                installing = true;
                // installing is set to true before this point, so isInstalled reports true during
                // the rename and install. If either step throws, the flag is reset and the error
                // is reported.
                try {
                    // Strips the four-character ".tmp" suffix added in download, so "game.apk.tmp"
                    // becomes "game.apk".
                    String strippedName = name.substring(0, name.length() - 4);

                    File tempFile = new File(dir, name);
                    File finalFile = new File(dir, strippedName);

                    // renameTo reports failure by returning false, not by throwing, so an
                    // IOException is thrown here to reach the catch block.
                    if (!tempFile.renameTo(finalFile)) {
                        throw new IOException("Error renaming file " + tempFile + " to " + finalFile + " for completion!");
                    }

                    install(finalFile);
                } catch (Throwable throwable) {
                    installing = false;
                    ErrorReporter.report(throwable);
                }
            }

            @Override
            public void canceled(com.liulishuo.okdownload.DownloadTask downloader) {
                downloading = false;

                if ( Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", "canceled");
                }
            }

            @Override
            public void warn(com.liulishuo.okdownload.DownloadTask downloader) {
                if ( Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", "warn");
                }
            }

            @Override
            public void retry(com.liulishuo.okdownload.DownloadTask downloader, ResumeFailedCause cause) {
                if ( Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", "retry:" + cause);
                }
            }

        };
        // Enqueueing is asynchronous, so download returns at once and results arrive through
        // downloadListener.
        downloader.enqueue(downloadListener);


    }

    /**
     * Receives the download lifecycle events from the listener above and from install.
     */
    public interface DownloadCallback {
        /**
         * 下载开始
         */
        void onStart();

        /**
         * 下载成功
         */
        void onSuccess();

        /**
         * 下载失败
         */
        void onFailure(String error);

        /**
         * 下载完成后，执行安装的逻辑
         */
        void onInstall();
    }
}
