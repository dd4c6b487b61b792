/*
 * Loads one events digest in the background and reports it on the main thread. doInBackground
 * copies DigestParams into fields, maps the range to a slug, executes a DigestRequest and keeps
 * response.digests, and any failure sets a nonzero errorCode. onPostExecute then calls
 * onDigestLoaded or onDigestError with the range as id, which is how EventsMerger matches results
 * to its pending ids.
 */
package ru.weltelor.android.afisha.app.events.tasks;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.api.StatusException;
import ru.weltelor.android.afisha.api.events.EventsDigestRequest;
import ru.weltelor.android.afisha.api.events.requests.DigestRequest;
import ru.weltelor.android.afisha.api.events.response.ResponseDigest;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;

public final class DigestTask extends AsyncTask {
    private List digest;
    private long errorCode = 0L;
    private DigestCallback callback;
    private int range;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadDigest((DigestParams) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is the digest size from loadDigest. errorCode, not this count, picks the
        // callback, so an empty digest still counts as loaded.
        super.onPostExecute((Integer) result);
        if (callback != null) {
            if (errorCode == 0L) {
                callback.onDigestLoaded(digest, range);
            } else {
                callback.onDigestError(errorCode, range);
            }
        }
    }

    private Integer loadDigest(DigestParams... params) {
        CallbackDispatcher api = params[0].api;
        // callback and range are stored in fields on the background thread for onPostExecute to
        // read afterwards.
        callback = params[0].callback;
        range = params[0].range;

        final int pageSize = params[0].pageSize;

        digest = new ArrayList();
        try {
            if (isCancelled() == false) {
                String slug = null;
                // Range 1 maps to "today" and 2 to "soon". Any other value leaves slug null, and
                // the thrown Exception ends in the generic catch with errorCode -1.
                switch (range) {
                    case 1:
                        slug = "today";
                        break;

                    case 2:
                        slug = "soon";
                        break;
                }

                if (slug == null) {
                    throw new Exception("Unknown range for digest");
                }

                final DigestRequest request = new DigestRequest(slug, pageSize,
                        "2",
                        EventsDigestRequest.digestKey(range));
                ResponseDigest response = api.request.execute(request, ResponseDigest.class);
                digest = response.digests;
            }
        } catch (ApiException e) {
            errorCode = -2L;
        } catch (StatusException e) {
            errorCode = e.status;
        } catch (RequestCancelledException e) {
            // After cancellation AsyncTask calls onCancelled instead of onPostExecute, so no
            // callback fires for this range.
            cancel(false);
            return 0;
        } catch (Exception e) {
            errorCode = -1L;
        }

        return digest.size();
    }
}
