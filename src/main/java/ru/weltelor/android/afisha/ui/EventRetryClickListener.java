/*
 * Handles the retry button by reloading the owning fragment's event by its argument id, which
 * repeats the online check and the loading state.
 */
package ru.weltelor.android.afisha.ui;

import android.view.View;

/**
 * Реакция на нажатие на кнопку повторной загрузки.
 */
final class EventRetryClickListener
        implements View.OnClickListener {
    final EventDescriptionFragment fragment;

    EventRetryClickListener(EventDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadEvent(fragment.getEventId());
    }
}
