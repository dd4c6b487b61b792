/*
 * Deletes one file from a named server folder on the worker thread. It then reports the result,
 * together with the folder and file name, to an optional FileDeleteListener on the main thread.
 * Failures become int codes in errorCode with the same mapping as FeedbackAddTask: 0 for success,
 * -2 for ApiException, -1 for any other exception, and MccManager.toErrorCode for a
 * StatusException.
 */
package ru.weltelor.android.utils.library.mcc.async;

import android.os.AsyncTask;

import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.RequestCancelledException;
import ru.weltelor.android.utils.library.api.response.SimpleResponse;
import ru.weltelor.android.utils.library.mcc.api.file.FileApi;
import ru.weltelor.android.utils.library.mcc.api.file.request.DeleteFileRequest;
import ru.weltelor.android.utils.library.mcc.config.MccManager;
import ru.weltelor.android.utils.library.mcc.config.StatusException;

/**
 * A simple async task for deleting a file from the specified folder on the server.
 */
public final class FileDeleteTask extends AsyncTask<FileDeleteParams, Void, Integer> {
    private int errorCode = 0;
    private FileDeleteListener listener = null;
    private String folder;
    private String fileName;

    @Override
    protected final Integer doInBackground(final FileDeleteParams... params) {
        listener = params[0].listener;
        try {
            if (!isCancelled()) {
                final FileApi service = params[0].service;
                // Folder and file name are copied into fields before the request runs, so
                // onDeleteError can still report them when execute throws.
                folder = params[0].folder;
                fileName = params[0].fileName;
                final DeleteFileRequest api = new DeleteFileRequest("1", folder,
                        fileName, "Mcc_File_Delete");
                service.request.execute(api, SimpleResponse.class);
            }
        } catch (final StatusException e) {
            errorCode = MccManager.toErrorCode(e.response);
        } catch (final ApiException e) {
            errorCode = -2;
        } catch (final RequestCancelledException e) {
            // After this cancel, onPostExecute is not run, so neither listener method is called.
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
            // errorCode, not the passed result, decides the branch. Both hold the same value,
            // since doInBackground returns errorCode.
            if (errorCode == 0) {
                listener.onDeleted(folder, fileName);
            } else {
                listener.onDeleteError(folder, fileName, errorCode);
            }
        }
    }

}
