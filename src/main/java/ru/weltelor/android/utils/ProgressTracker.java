/*
 * Turns cumulative byte counts from one file upload into progress on a 0–360 scale for the
 * manager's DownloadListener, and reports only after progress has advanced by more than 1/360 of
 * the file length.
 */
package ru.weltelor.android.utils;

import java.io.File;

import ru.weltelor.android.utils.library.api.request.ProgressListener;

final class ProgressTracker implements ProgressListener {
    final DownloadManager manager;

    private String path;
    private long lastProgress;
    private long fileLength;

    public ProgressTracker(DownloadManager downloadManager, String path) {
        super();
        this.manager = downloadManager;
        this.path = path;
        lastProgress = 0;
        File file = new File(path);
        // The file length is read once here, so every later progress value is measured against the
        // size at construction.
        this.fileLength = file.length();
    }

    @Override
    public void onProgress(long value) {
        float progress = value - lastProgress;
        float progress2 = (progress / ((float) fileLength)) * 360f;
        // For a 36000-byte file, a value of 50 gives 0.5 and is skipped; a value of 150 gives 1.5,
        // so it reports round(1.5) = 2 and stores 150 as the new baseline.
        if (!(progress2 <= 1f)) { // обновляем прогресс лишь тогда, когда выполнилась 1/360-я всей загрузки
            lastProgress = value;
            if (manager.downloadListener != null) {
                // The reported value is computed from the whole amount sent so far, not from the
                // step since the last report.
                manager.downloadListener.onProgress(path, Math.round(((float) lastProgress / (float) fileLength) * 360f));
            }
        }
    }
}
