package ru.weltelor.android.utils.library.api.response;

import com.b.a.u;

/**
 * executeRequest fills these in only after parseResponse returns a non-null result.
 */
public interface ResponseMetadata {
    /**
     * Set response status code
     * 
     * @param statusCode
     */
    void setStatusCode(int statusCode);

    /**
     * Set response headers
     * 
     * @param headers
     */
    void setHeaders(u headers);
}
