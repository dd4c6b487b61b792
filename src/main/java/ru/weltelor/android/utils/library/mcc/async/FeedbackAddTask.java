/*
 * Sends one feedback record to the server on the worker thread and reports the outcome to an
 * optional FeedbackListener on the main thread. doInBackground fills in missing device info, runs
 * the request and turns any exception into an int code kept in errorCode. onPostExecute reads that
 * field and calls onSuccess for 0 or onError for any other value.
 */
package ru.weltelor.android.utils.library.mcc.async;

import android.os.AsyncTask;
import android.text.TextUtils;

import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;
import ru.weltelor.android.utils.library.api.response.SimpleResponse;
import ru.weltelor.android.utils.library.mcc.DeviceInfo;
import ru.weltelor.android.utils.library.mcc.api.error.ApiError;
import ru.weltelor.android.utils.library.mcc.api.error.FeedbackApi;
import ru.weltelor.android.utils.library.mcc.api.error.request.AddFeedbackRequest;
import ru.weltelor.android.utils.library.mcc.config.MccManager;
import ru.weltelor.android.utils.library.mcc.config.StatusException;

/**
 * A simple async task for adding feedback to the server.
 */
public final class FeedbackAddTask extends AsyncTask<FeedbackAddParams, Void, Integer> {
    /**
     * 0 means success. -2 marks an ApiException, -1 marks any other exception, and other values
     * come from MccManager.toErrorCode for a StatusException.
     */
    private int errorCode = 0;
    private FeedbackListener listener = null;

    @Override
    protected final Integer doInBackground(final FeedbackAddParams... params) {
        listener = params[0].listener;
        try {
            if (!isCancelled()) {
                final ApiError request = params[0].request;
                // The caller's ApiError object is changed in place, so a null or empty deviceInfo
                // stays filled after the task.
                if (TextUtils.isEmpty(request.deviceInfo)) {
                    request.deviceInfo = DeviceInfo.buildDeviceJson();
                }
                final FeedbackApi service = params[0].service;
                final AddFeedbackRequest api = new AddFeedbackRequest("1", request,
                        "Mcc_Feedback_Add");
                // The SimpleResponse body is not read. The request counts as done when execute
                // returns without throwing.
                service.request.execute(api, SimpleResponse.class);
            }
        } catch (final StatusException e) {
            errorCode = MccManager.toErrorCode(e.response);
        } catch (final ApiException e) {
            errorCode = -2;
        } catch (final RequestCancelledException e) {
            // This cancel makes AsyncTask call onCancelled instead of onPostExecute, so the
            // listener hears nothing for a cancelled request.
            cancel(false);
        } catch (final Exception e) {
            errorCode = -1;
        }
        return errorCode;
    }

    @Override
    protected final void onPostExecute(final Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (errorCode == 0) {
                listener.onSuccess();
            } else {
                listener.onError(errorCode);
            }
        }
    }

}
