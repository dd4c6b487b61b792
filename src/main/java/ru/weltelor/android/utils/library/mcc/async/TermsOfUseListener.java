package ru.weltelor.android.utils.library.mcc.async;

/**
 * Listener, that informs about success or error loading an agreement from the server.
 */
public interface TermsOfUseListener {
    /**
     * Operation is successfull.
     * @param text Agreement text.
     */
    void onSuccess(String text);

    /**
     * Operation has failed. For details why, get error code.
     * @param errorCode Code of occurred error.
     */
    void onError(int errorCode);
}
