package ru.weltelor.android.utils.library.mcc.tasks;

/**
 * Result of an MCC request.
 */
public class MccResult {
    /**
     * 0 on success, otherwise the error code (see MccManager.toErrorCode).
     */
    public int status;

    public MccResult(int status) {
        this.status = status;
    }
}
