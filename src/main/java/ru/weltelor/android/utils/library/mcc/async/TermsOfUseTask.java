/*
 * Fetches the terms-of-use text for a given id on the worker thread and hands it to an optional
 * TermsOfUseListener on the main thread. A second, optional ResponseListener gets the whole
 * response object, but only when its resultCode is 0. That handler is called on the worker thread,
 * not the main one. Errors map to codes as in the other tasks: 0 for success, -2 for ApiException,
 * -1 for other exceptions, and MccManager.toErrorCode for a StatusException.
 */
package ru.weltelor.android.utils.library.mcc.async;

import android.os.AsyncTask;

import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;
import ru.weltelor.android.utils.library.api.response.ResponseListener;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.api.info.request.TermOfUseRequest;
import ru.weltelor.android.utils.library.mcc.api.info.response.ResponseTermOfUse;
import ru.weltelor.android.utils.library.mcc.config.MccManager;
import ru.weltelor.android.utils.library.mcc.config.StatusException;

/**
 * A simple async task for getting an agreement.
 */
public final class TermsOfUseTask extends AsyncTask<TermsOfUseParams, Void, Integer> {
    private int errorCode = 0;
    private TermsOfUseListener listener;
    private String termsText;

    @Override
    protected final Integer doInBackground(final TermsOfUseParams... params) {
        listener = params[0].listener;
        try {
            if (!isCancelled()) {
                final InfoApi service = params[0].request;
                final int userId = params[0].id;
                final ResponseListener handler = params[0].handler;
                final TermOfUseRequest api = new TermOfUseRequest("1", userId,
                        "Mcc_Info_TermsOfUse");
                final ResponseTermOfUse response = service.request.execute(api,
                        ResponseTermOfUse.class);
                if (response.resultCode == 0L && handler != null) {
                    handler.onResponse(response);
                }
                // termsText is taken whatever the resultCode, so onSuccess may receive text from a
                // response the handler never saw.
                termsText = response.termOfUse;
            }
        } catch (final StatusException e) {
            errorCode = MccManager.toErrorCode(e.response);
        } catch (final ApiException e) {
            errorCode = -2;
        } catch (final RequestCancelledException e) {
            // A cancelled task skips onPostExecute, so the listener is not called.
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
                listener.onSuccess(termsText);
            } else {
                listener.onError(errorCode);
            }
        }
    }

    /**
     * Adds nothing to the base behaviour, and no setup happens before doInBackground.
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

}
