/*
 * Receives the sorted list from SortListTask on the main thread.
 */
package ru.weltelor.android.afisha.app.loader;

import java.util.List;

public interface SortCallback {
    void onSorted(final List result);
}
