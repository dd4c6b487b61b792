/*
 * Copies each edit of a text field into PlanEvent's eventTitle and into its note list item.
 */
package ru.weltelor.android.afisha;

import android.text.Editable;
import android.text.TextWatcher;

import ru.weltelor.android.afisha.view.NoteItem;

final class DescriptionWatcher implements TextWatcher {
    final PlanEvent planEvent;

    DescriptionWatcher(PlanEvent planEvent) {
        this.planEvent = planEvent;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.planEvent.eventTitle = editable.toString();
        // The note is the last list item. Its data is replaced without notifying the adapter, so
        // the row is not rebound.
        int lastItemPosition = this.planEvent.lastItemPosition();
        ((NoteItem) this.planEvent.adapter.getItemAt(lastItemPosition)).data = this.planEvent.eventTitle;
    }
}
