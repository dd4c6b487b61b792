/*
 * Holds one queued feedback upload for DownloadManager: url is reported through DownloadCallback,
 * and key is passed to addFeedback.
 */
package ru.weltelor.android.utils;

final class PendingRequest {
    String url;

    final DownloadManager manager;

    String key;

    public PendingRequest(DownloadManager manager, String url, String key) {
        this.manager = manager;
        this.url = url;
        this.key = key;
    }
}
