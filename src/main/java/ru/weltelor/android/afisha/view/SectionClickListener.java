/*
 * Forwards a tap to the owning card's OnCardItemClickListener, taking the ListItem from the tapped
 * view's tag.
 */
package ru.weltelor.android.afisha.view;

import android.view.View;

import ru.weltelor.android.afisha.app.catalog.ListItem;

final class SectionClickListener implements View.OnClickListener {
    final EventSectionCardView card;

    SectionClickListener(EventSectionCardView card) {
        super();
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // A null tag casts to null, so untagged views do nothing; the listener is read on each
        // click.
        ListItem item = ListItem.class.cast(view.getTag());
        if(item == null || this.card.sectionClickListener == null) {
            return;
        }

        this.card.sectionClickListener.onCardItemClick(item);
    }
}
