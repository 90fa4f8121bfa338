package com.garlaren.dsp.internal.event;

/**
 * The names of the app download's events.
 */
public class EventType {

    /**
     * DownloadTask sends this when a download connects. It sends the next one when a download
     * completes.
     */
    public static String getDownloadStart() {
        return "EVENT_DOWNLOAD_START";
    }

    public static String getDownloadSuccess() {
        return "EVENT_DOWNLOAD_SUCCESS";
    }
}
