package ru.weltelor.android.utils.library.mcc.view;

import ru.weltelor.android.utils.library.mcc.api.error.ApiError;

/**
 * Interface to the user feedback.
 */
public interface FeedbackListener {
    /**
     * Callback with the api error of a request.
     *
     * @param apiError api error.
     */
    void postFeedback(ApiError apiError);
}
