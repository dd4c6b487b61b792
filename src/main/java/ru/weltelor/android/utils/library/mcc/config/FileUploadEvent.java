/*
 * Result of an uploadFile run: the reported path, the FileInfo (null when the upload failed) and
 * the result code, 0 on success.
 */
package ru.weltelor.android.utils.library.mcc.config;

import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;

public final class FileUploadEvent {

    final MccManager manager;

    public String path;
    public FileInfo fileInfo;
    public int resultCode;

    public FileUploadEvent(MccManager manager, String path, FileInfo fileInfo, int resultCode) {
        this.manager = manager;
        this.path = path;
        this.fileInfo = fileInfo;
        this.resultCode = resultCode;
    }
}
