package ru.weltelor.android.utils.library.mcc.async;

/**
 * Listener, that informs about success or error by adding feedback to the server.
 */
public interface FeedbackListener {

    /**
     * Operation is successfull.
     */
    void onSuccess();

    /**
     * Operation has failed. For details why, get error code.
     * @param errorCode Code of occurred error.
     */
    void onError(int errorCode);
}
