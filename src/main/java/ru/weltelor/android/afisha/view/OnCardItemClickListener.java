/*
 * Callback receiving the ListItem of a tapped card section, as forwarded by SectionClickListener.
 */
package ru.weltelor.android.afisha.view;

import ru.weltelor.android.afisha.app.catalog.ListItem;

public interface OnCardItemClickListener {
    void onCardItemClick(ListItem item);
}
