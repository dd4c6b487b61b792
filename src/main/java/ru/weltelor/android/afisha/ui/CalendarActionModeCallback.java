/*
 * Drives the contextual action bar for selecting calendar events in the owning fragment's list.
 * Creating the mode adds one Remove item with id 1. Clicking it takes the selected events out of
 * the adapter, starts deleting their rows from the system calendar, and drops their ids from the
 * stored event list. Destroying the mode clears the adapter's selection and the fragment's
 * actionMode reference, so a new mode can be started later.
 */
package ru.weltelor.android.afisha.ui;

import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.CalendarEvent;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.WeakQueryHandler;
import ru.weltelor.android.afisha.view.StatusBarActionModeCallback;
import ru.weltelor.android.utils.library.JoinUtils;

final class CalendarActionModeCallback extends StatusBarActionModeCallback {
	final CalendarEventsFragment owner;

	CalendarActionModeCallback(CalendarEventsFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Window getWindow() {
		return owner.getActivity().getWindow();
	}

	@Override
	public final int getTargetStatusColor() {
		return ContextCompat.getColor(owner.getContext(), R.color.primary_dark);
	}

	@Override
	public final boolean onActionItemClicked(ActionMode actionmode, MenuItem menuitem) {
		switch (menuitem.getItemId()) {
			default:
				break;

			// Item id 1 is the Remove entry added in onCreateActionMode; the adapter removes the
			// rows first, so the ids come from the events it returns.
			case 1:
				List<CalendarEvent> items = owner.adapter.removeSelectedEvents();
				ArrayList<Long> ids = new ArrayList<Long>();
				for (CalendarEvent item : items) {
					ids.add(item.id);
				}
				// The delete is only started here; its result arrives through owner.queryHandler
				// under deleteToken.
				WeakQueryHandler weakQueryHandler = new WeakQueryHandler(owner.getContext(), owner.queryHandler);
				weakQueryHandler.startDelete(CalendarEventsFragment.deleteToken, null,
						CalendarContract.Events.CONTENT_URI,
						"_id IN (" + JoinUtils.join(ids, ",") + ")",
						null);
				// Dropping the ids from the stored list keeps the next query from asking for these
				// events, without waiting for the delete to finish.
				App.getEventsInfo().removeEvents(ids);
				if (owner.adapter.getItemCount() == 0) {
					owner.showEmpty();
				}
				// Finishing leads to onDestroyActionMode, which clears the selection and nulls
				// owner.actionMode.
				owner.actionMode.finish();
				break;
		}
		return true;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode actionmode, Menu menu) {
		super.onCreateActionMode(actionmode, menu);
		MenuItem item = menu.add(0, 1, 0, R.string.remove);
		item.setIcon(R.drawable.ic_delete_white);
		MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode actionmode) {
		super.onDestroyActionMode(actionmode);
		owner.adapter.clearSelection();
		owner.actionMode = null;
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode actionmode, Menu menu) {
		// Returning false tells the framework the menu was not changed, since its single item
		// never changes.
		return false;
	}
}
