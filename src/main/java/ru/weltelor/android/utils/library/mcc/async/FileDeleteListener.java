package ru.weltelor.android.utils.library.mcc.async;

/**
 * Listener, that informs about success or error by deleting a file from the server.
 */
public interface FileDeleteListener {
    /**
     * Operation is successfull.
     * @param folder Folder name.
     * @param filename File name.
     */
    void onDeleted(String folder, String filename);

    /**
     * Operation has failed. For details why, get error code.
     * @param folder Folder name.
     * @param filename File name.
     * @param errorCode Code of occurred error.
     */
    void onDeleteError(String folder, String filename, int errorCode);
}
