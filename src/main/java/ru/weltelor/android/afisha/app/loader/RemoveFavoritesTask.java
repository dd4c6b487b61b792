/*
 * Clears the favorite flag for a collection of ids on a background thread with a single content
 * resolver update, then reports to a RemoveFavoritesCallback on the main thread. The ids and
 * listener are kept in fields so that onPostExecute can hand the same collection back. Any
 * exception makes the result -1, which leads to onRemoveError.
 */
package ru.weltelor.android.afisha.app.loader;

import android.content.ContentValues;
import android.os.AsyncTask;

import java.util.Collection;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.provider.EventsContract;
import ru.weltelor.android.utils.library.JoinUtils;

public final class RemoveFavoritesTask extends AsyncTask<RemoveFavoritesParams, Integer, Integer> {
    private int resultCode = 0;
    private Collection ids;
    private RemoveFavoritesCallback listener;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(RemoveFavoritesParams... params) {
        return removeFavorites(params);
    }

    private Integer removeFavorites(final RemoveFavoritesParams... params) {
        ids = params[0].ids;
        listener = params[0].listener;
        try {
            if (!isCancelled()) {
                App.getSeancesApi();
                final Collection ids = this.ids;
                final ContentValues values = new ContentValues();
                values.put("favorite", false);
                // The joined ids are written inline into the selection, with no selection
                // arguments, and are matched against _id under EventsContract.CONTENT_URI.
                App.getInstance().getContentResolver().update(EventsContract.CONTENT_URI, values, "_id IN (" + JoinUtils.join(ids, ",") + ")", null);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            resultCode = -1;
        }
        return resultCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (result == 0) {
                listener.onRemoved(ids);
            } else {
                listener.onRemoveError(ids, result);
            }
        }
    }
}
