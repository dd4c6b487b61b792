/*
 * Carries a comparator, a source list and a callback for SortListTask, which sorts a copy of the
 * list; a null comparator keeps the original order.
 */
package ru.weltelor.android.afisha.app.loader;

import java.util.Comparator;
import java.util.List;

public final class SortParams {
    public SortParams(final Comparator comparator, final List list, final SortCallback callback) {
        this.comparator = comparator;
        this.list = list;
        this.callback = callback;
    }

    Comparator comparator;
    List list;
    SortCallback callback;
}
