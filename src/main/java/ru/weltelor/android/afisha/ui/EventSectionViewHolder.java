/*
 * Holds the section card of a digest row; the item view is cast directly, so it must be an
 * EventSectionCardView.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.weltelor.android.afisha.view.EventSectionCardView;

public final class EventSectionViewHolder extends RecyclerView.ViewHolder {
    EventSectionCardView card;

    public EventSectionViewHolder(View view) {
        super(view);
        card = (EventSectionCardView) view;
    }
}
