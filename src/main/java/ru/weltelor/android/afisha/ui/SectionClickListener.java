/*
 * Opens the full event list for a section when its card is tapped, passing the type's id to
 * EventList.startList.
 */
package ru.weltelor.android.afisha.ui;

import ru.weltelor.android.afisha.EventList;
import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.view.OnCardItemClickListener;

final class SectionClickListener implements OnCardItemClickListener {
    final DigestFragment fragment;

    SectionClickListener(DigestFragment digestFragment) {
        fragment = digestFragment;
    }

    @Override
    public final void onCardItemClick(ListItem item) {
        EventList.startList(fragment.getActivity(), item.id);
    }
}
