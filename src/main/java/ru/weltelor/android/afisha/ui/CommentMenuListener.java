/*
 * Handles the comments menu item by opening the CommentList activity for the event shown in the
 * owning EventDescriptionFragment. It passes the event's id, objectId and url. A tap before the
 * event has loaded does nothing, and the click is still reported as consumed.
 */
package ru.weltelor.android.afisha.ui;

import android.content.Intent;
import android.view.MenuItem;

import ru.weltelor.android.afisha.CommentList;

/**
 * Реакция на нажатие на пункт меню.
 */
final class CommentMenuListener
        implements MenuItem.OnMenuItemClickListener {
    final EventDescriptionFragment fragment;

    CommentMenuListener(EventDescriptionFragment event) {
        fragment = event;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The fragment's event stays null until a successful load notice arrives, so the tap is
        // ignored until then.
        if (fragment.event != null) {
            final Intent intent = new Intent(fragment.getActivity(),
                    CommentList.class);
            intent.putExtras(CommentList.createArguments(
                    fragment.event.id,
                    fragment.event.objectId,
                    fragment.event.url));
            fragment.startActivity(intent);
        }
        // Returning true marks the click as handled even when no activity was started.
        return true;
    }
}
