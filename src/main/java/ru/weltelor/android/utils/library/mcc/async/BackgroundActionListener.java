package ru.weltelor.android.utils.library.mcc.async;

/**
 * Listener, that informs when background actions are finished. There is no error code returning.
 */
public interface BackgroundActionListener {

    /**
     * All actions are finished.
     */
    void onFinished();
}
