package ru.weltelor.android.utils.library.photo;

/**
 * Receives the end of a camera capture started by {@link PhotoPicker}.
 */
public interface CaptureListener {

    /**
     * @param result true when the camera returned a picture
     */
    void onCaptureFinished(boolean result);
}
