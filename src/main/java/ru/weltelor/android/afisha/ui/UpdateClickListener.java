/*
 * Handles the retry button: puts the loading fragment's empty view back into loading state and
 * requests its first unfinished step again.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {

    final UpdateRequiredListener listener;

    UpdateClickListener(UpdateRequiredListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.fragment.emptyView.showLoading("");
        listener.fragment.loadNextStep();
    }
}
