package ru.weltelor.android.afisha.app.loader;

import android.os.AsyncTask;

import java.util.Comparator;
import java.util.List;

/**
 * Sorts a copy of the given list on a background thread, then passes the sorted copy to the callback
 * on the main thread; the given list may be shown meanwhile, so it is never changed here.
 */
public final class SortListTask extends AsyncTask<SortParams, Integer, Integer> {
    private SortCallback callback;
    private List list;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(SortParams... params) {
        Integer result;
        callback = params[0].callback;
        list = new java.util.ArrayList(params[0].list);
        final Comparator comparator = params[0].comparator;
        // A null comparator leaves the order unchanged.
        if (comparator != null) {
            java.util.Collections.sort(list, comparator);
        }
        result = list.size();
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onSorted(list);
        }
    }
}
