package com.garlaren.dsp.internal.listener;

import com.garlaren.dsp.internal.downloader.Downloader;
import com.garlaren.dsp.internal.retry.RetryReason;

/**
 * What a download reports, on the main thread.
 */
public interface DownloadListener {
    void started(Downloader downloader);

    void connected(Downloader downloader, int totalSegments, long acceptingRanges, long length);

    void progress(Downloader downloader, long increasedBytes, long totalBytes);

    void error(Downloader downloader, Exception realCause);

    void completed(Downloader downloader);

    void canceled(Downloader downloader);

    void warn(Downloader downloader);

    void retry(Downloader downloader, RetryReason cause);
}
