package ru.weltelor.android.utils.library.mcc.async;

import java.io.File;

import ru.weltelor.android.utils.library.api.request.ProgressListener;
import ru.weltelor.android.utils.library.mcc.api.file.FileApi;
import ru.weltelor.android.utils.library.mcc.config.ImageCompressor;

/**
 * This class holds request parameters for {@link FileUploadTask}.
 */
public final class FileUploadParams {
    /** FileApi instance. */
    FileApi service;
    /** Owner id. */
    int ownerId;
    /** File description. */
    String description;
    /** File to upload. */
    File file;
    /** ProgressListener. */
    ProgressListener requestListener;
    /** ImageCompressor applied before uploading. */
    ImageCompressor preprocessor;
    /** FileUploadListener. */
    FileUploadListener callback;

    /**
     * Constructor.
     * @param service FileApi instance.
     * @param ownerId Owner id.
     * @param description Any user description for a file.
     * @param file File to upload.
     * @param requestListener ProgressListener (maybe null).
     * @param preprocessor If {@link ImageCompressor} is set here, FileUploadTask will compress
     * the file before uploading. Otherwise the initial file is uploaded (maybe null).
     * @param callback FileUploadListener (maybe null).
     */
    public FileUploadParams(final FileApi service, final int ownerId, final String description,
            final File file, final ProgressListener requestListener,
            final ImageCompressor preprocessor, final FileUploadListener callback) {
        // Stored as given. The task needs a non-null file, because its path is read outside the
        // task's error handling.
        this.service = service;
        this.ownerId = ownerId;
        this.description = description;
        // After the upload, a compressor output whose path differs from this file is deleted. The
        // compressor must therefore return a new file, not one the caller still needs.
        this.file = file;
        this.requestListener = requestListener;
        this.preprocessor = preprocessor;
        this.callback = callback;
    }
}
