package ru.weltelor.android.utils.library.photo;

import android.net.Uri;

/**
 * Screen that takes the results of the picker activities, which arrive at its host activity.
 */
public interface PhotoSelector {

    /**
     * @param uri a picked photo (request code 1)
     */
    void addPhoto(Uri uri);

    /**
     * @param loggedIn true when the camera returned a picture (request code 2, {@link PhotoPicker#REQUEST_CAPTURE_IMAGE})
     */
    void setLoggedIn(boolean loggedIn);
}
