/*
 * Callback that AddingItemClickListener invokes when its adding view is clicked.
 */
package ru.weltelor.android.utils.library.view.gallery;

public interface AddClickListener {
    void onAddClicked();
}
