package ru.weltelor.android.utils.library.photo;

import android.net.Uri;

/**
 * Receives the files picked through {@link PhotoPicker}.
 */
public interface PathListener {

    /**
     * @param path path of a local file
     */
    void onPathSelected(String path);

    /**
     * @param uri picked content; {@link PhotoPicker#getPathFromUri(Uri)} turns it into a path
     */
    void onUriSelected(Uri uri);
}
