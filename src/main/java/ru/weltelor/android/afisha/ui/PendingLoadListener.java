/*
 * Holds a pending feedback post while the upload queue runs. A queue reset hides the progress
 * dialog and drops the post. When the queue finishes, the feedback is posted if every photo is
 * uploaded and the count is under the limit; otherwise the dialog is hidden.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.utils.QueueListener;
import ru.weltelor.android.utils.library.mcc.api.error.ApiError;

final class PendingLoadListener implements QueueListener {
    final FeedbackFragment model;

    ApiError pending;

    PendingLoadListener(FeedbackFragment model) {
        this.model = model;
    }

    @Override
    public final void onQueueReset() {
        model.hideProgressDialog();
        pending = null;
    }

    @Override
    public final void onQueueFinished() {
        if (pending != null) {
            if (model.allPhotosUploaded() && model.isUnderPhotoLimit()) {
                model.postFeedback(pending);
            } else {
                model.hideProgressDialog();
            }
            pending = null;
        }
    }
}
