/*
 * Handles the gallery's add action by opening the fragment's media picker, and does nothing while
 * the fragment has no media provider.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.utils.library.view.gallery.AddClickListener;

final class GalleryCallback implements AddClickListener {

    final FeedbackFragment model;

    GalleryCallback(FeedbackFragment model) {
        this.model = model;
    }

    @Override
    public final void onAddClicked() {
        if (model.mediaProvider != null) {
            model.mediaProvider.showPicker();
        }
    }
}
