/*
 * Uploads one local file to the server as a multipart POST on the worker thread, optionally
 * compressing it first. It reports the server's FileInfo or an error code to an optional
 * FileUploadListener on the main thread. The request is built by hand from the FileApi's shared
 * ApiRequest, reusing its client and user agent. That ApiRequest's validate is applied to the
 * response before the file info is read. A compressed copy is deleted in the finally block
 * whatever the outcome.
 */
package ru.weltelor.android.utils.library.mcc.async;

import android.os.AsyncTask;

import java.io.File;

import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.api.UserAgentHeader;
import ru.weltelor.android.utils.library.api.request.ProgressListener;
import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;
import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.mcc.api.file.FileApi;
import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;
import ru.weltelor.android.utils.library.mcc.api.file.request.UploadFileRequest;
import ru.weltelor.android.utils.library.mcc.api.file.response.ResponseUpload;
import ru.weltelor.android.utils.library.mcc.config.ImageCompressor;
import ru.weltelor.android.utils.library.mcc.config.MccManager;
import ru.weltelor.android.utils.library.mcc.config.StatusException;

/**
 * A simple async task for uploading a file to the server.
 */
public final class FileUploadTask extends AsyncTask<FileUploadParams, Void, Integer> {
    private int errorCode = 0;
    private FileUploadListener listener = null;
    private String path;
    private FileInfo url;

    @Override
    protected final Integer doInBackground(final FileUploadParams... params) {
        listener = params[0].callback;
        File file = params[0].file;
        // path is taken from the caller's file before compression, so callbacks report the
        // original disk path. A null file throws here, outside the try.
        path = file.getPath();
        try {
            if (!isCancelled()) {
                final ImageCompressor compressor = params[0].preprocessor;
                if (compressor != null) {
                    final File preprocessed = compressor.compressToFile(file.getPath());
                    // A null result from the compressor means the original file is uploaded
                    // unchanged.
                    if (preprocessed != null) {
                        file = preprocessed;
                    }
                }
                final FileApi service = params[0].service;
                final int ownerId = params[0].ownerId;
                final String description = params[0].description;
                final ProgressListener requestListener = params[0].requestListener;
                // The request is built and run here, not through service.apiRequest.execute, so
                // that the progress listener can be passed. Client and user agent are copied
                // from the shared ApiRequest for the same reason.
                final UploadFileRequest api = new UploadFileRequest("1",
                        ownerId, description, file, "Mcc_File_Upload");
                final ApiRequest apiRequest = service.request;
                // The client and user agent are copied only when set. Otherwise the request's own
                // values are left as they are.
                if (apiRequest.client != null) {
                    api.request = apiRequest.client;
                }
                if (apiRequest.userAgent != null) {
                    UserAgentHeader.setUserAgent(api, apiRequest.userAgent);
                }
                // 1 is the post method
                if (api.method != 1) {
                    throw new IllegalStateException("Multipart entity must use only with post method");
                }
                api.applyAuth();
                final ResultResponse response =
                        (ResultResponse) api.executeRequest(api.buildMultipart(requestListener));
                apiRequest.validate(response);
                // If the response is not a ResponseUpload, the cast throws ClassCastException. The
                // generic catch turns that into -1, and url stays null.
                url = ResponseUpload.class.cast(response).file;
            }
        } catch (final StatusException e) {
            errorCode = MccManager.toErrorCode(e.response);
        } catch (final ApiException e) {
            errorCode = -2;
        } catch (final RequestCancelledException e) {
            cancel(false);
        } catch (final Exception e) {
            errorCode = -1;
        } finally {
            // delete the temporary file made by the compressor
            if (!params[0].file.equals(file)) {
                // File.equals compares paths, so only a compressor output with a different path is
                // deleted. This runs on success, failure and cancellation alike, and the delete
                // result is ignored. Example: a.jpg compressed to b.jpg uploads b.jpg and then
                // removes it, while the callback still gets the path of a.jpg.
                file.delete();
            }
        }
        return errorCode;
    }

    @Override
    protected final void onPostExecute(final Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (errorCode == 0) {
                listener.onSuccess(path, url);
            } else {
                listener.onError(path, errorCode);
            }
        }
    }

}
