/*
 * Runs a ServicesLoader's resolve step on the AsyncTask worker thread, then tells the optional
 * listener on the main thread that it finished, without saying whether resolving worked. If the
 * task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the listener is not
 * told.
 */
package ru.weltelor.android.utils.library.mcc.async;

import android.os.AsyncTask;

import ru.weltelor.android.utils.library.mcc.config.ServicesLoader;

/**
 * A simple async task for loading services in background. There is no error code returning.
 */
public final class BackgroundActionTask extends AsyncTask<BackgroundActionParams, Void, Integer> {
    private BackgroundActionListener listener;;

    @Override
    protected final Integer doInBackground(final BackgroundActionParams... params) {
        // Only the first params object is read, and at least one must be passed.
        listener = params[0].listener;
        if (!isCancelled()) {
            final ServicesLoader loader = params[0].service;
            loader.resolve();
        }
        return 0;
    }

    @Override
    protected final void onPostExecute(final Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onFinished();
        }
    }
}
