package ru.weltelor.android.utils.library.mcc.async;

import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;

/**
 * Listener, that informs about success or error by uploading a file to the server.
 */
public interface FileUploadListener {
    /**
     * Operation is successfull.
     * @param path File path on the disk.
     * @param url Uploaded file.
     */
    void onSuccess(String path, FileInfo url);

    /**
     * Operation has failed. For details why, get error code.
     * @param path File path on the disk.
     * @param errorCode Code of occurred error.
     */
    void onError(String path, int errorCode);

}
