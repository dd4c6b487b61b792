package ru.weltelor.android.utils.library.mcc.async;

import ru.weltelor.android.utils.library.mcc.api.error.ApiError;
import ru.weltelor.android.utils.library.mcc.api.error.FeedbackApi;

/**
 * This class holds request parameters for {@link FeedbackAddTask}.
 */
public final class FeedbackAddParams {
    /** FeedbackApi instance. */
    FeedbackApi service;
    /**
     * Request data. If its device info field is empty, the task fills it before sending.
     */
    ApiError request;
    /** FeedbackListener. */
    FeedbackListener listener;

    /**
     * Constructor.
     * @param service FeedbackApi instance.
     * @param request ApiError request.
     * @param listener FeedbackListener (maybe null).
     */
    public FeedbackAddParams(final FeedbackApi service, final ApiError request,
            final FeedbackListener listener) {
        // References are stored as given, with no null checks. A null service or request fails
        // only inside the task, where it is reported as error -1.
        this.service = service;
        // The task may write device info into this object.
        this.request = request;
        this.listener = listener;
    }
}
