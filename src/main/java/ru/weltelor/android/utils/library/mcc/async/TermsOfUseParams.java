package ru.weltelor.android.utils.library.mcc.async;

import ru.weltelor.android.utils.library.api.response.ResponseListener;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;

/**
 * This class holds request parameters for {@link TermsOfUseTask}.
 */
public final class TermsOfUseParams {
    /** InfoApi instance. */
    InfoApi request;
    /** Id sent with the request. */
    int id;
    /** Handler of a successful response. */
    ResponseListener handler;
    /** TermsOfUseListener. */
    TermsOfUseListener listener;

    /**
     * Constructor.
     * @param request InfoApi instance.
     * @param id Id sent with the request.
     * @param handler Handler of a successful response (maybe null).
     * @param listener TermsOfUseListener (maybe null).
     */
    public TermsOfUseParams(final InfoApi request, final int id,
            final ResponseListener handler, final TermsOfUseListener listener) {
        // Stored as given. The id is sent as the request's user id. The handler is called from the
        // background thread, so it must not touch views.
        this.request = request;
        this.id = id;
        this.handler = handler;
        this.listener = listener;
    }

}
