package ru.weltelor.android.utils.library.mcc.async;

import ru.weltelor.android.utils.library.mcc.api.file.FileApi;

/**
 * This class holds request parameters for {@link FileDeleteTask}.
 */
public final class FileDeleteParams {
    /** FileApi instance. */
    FileApi service;
    /** Folder name. */
    String folder;
    /** File name. */
    String fileName;
    /** FileDeleteListener. */
    FileDeleteListener listener;

    /**
     * Constructor.
     * @param service FileApi instance.
     * @param folder Folder name.
     * @param fileName File name.
     * @param listener FileDeleteListener (maybe null).
     */
    public FileDeleteParams(final FileApi service, final String folder, final String fileName,
            final FileDeleteListener listener) {
        // Stored as given, without checks. A null service fails inside the task and is reported as
        // error -1. Null names go to the request unchanged.
        this.service = service;
        this.folder = folder;
        this.fileName = fileName;
        this.listener = listener;
    }

}
