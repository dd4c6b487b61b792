/*
 * Receives FileUploadTask callbacks for MccManager.uploadFile, and for both outcomes clears the
 * manager's fileUploadTask, marks fileUploadObservable changed and notifies observers with a
 * FileUploadEvent.
 */
package ru.weltelor.android.utils.library.mcc.config;

import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;

/**
 * Слушатель событий.
 */
public final class FileUploadListener
        implements ru.weltelor.android.utils.library.mcc.async.FileUploadListener {
    final MccManager manager;

    public FileUploadListener(MccManager owner) {
        manager = owner;
    }

    private void notifyUploadResult(String path, FileInfo fileInfo, int resultCode) {
        manager.fileUploadTask = null;
        manager.fileUploadObservable.setChanged();
        FileUploadEvent event = new FileUploadEvent(manager, path, fileInfo, resultCode);
        manager.fileUploadObservable.notifyObservers(event);
    }

    @Override
    public final void onSuccess(String path, FileInfo fileInfo) {
        notifyUploadResult(path, fileInfo, 0);
    }

    @Override
    public final void onError(String path, int code) {
        // Errors carry no FileInfo, so observers must check that resultCode is 0 before reading
        // fileInfo.
        notifyUploadResult(path, null, code);
    }
}
