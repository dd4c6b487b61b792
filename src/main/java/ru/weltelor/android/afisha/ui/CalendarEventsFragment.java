/*
 * Lists the calendar events whose ids are kept in the app's event preferences, read from the
 * system calendar, and keeps edits and multi-select deletion in sync with the list. On start it
 * checks calendar permissions, then queries, shows a rationale with a request button, or asks for
 * them; a granted result leads back to the same query. Results come through queryHandler, which is
 * created per query and dropped in onStop. The list is either a padded list with dividers or a
 * card grid whose span and spacing follow resources and are refreshed on configuration changes.
 * Flags 2, 4 and 16 are set and toggled in matching lifecycle pairs.
 */
package ru.weltelor.android.afisha.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.CalendarEvent;
import ru.weltelor.android.afisha.app.events.CalendarEventPrefs;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.AfishaUtils;
import ru.weltelor.android.afisha.util.GridItemDecoration;
import ru.weltelor.android.afisha.util.WeakQueryHandler;
import ru.weltelor.android.utils.library.ArrayUtils;
import ru.weltelor.android.utils.library.common.IdGenerator;
import ru.weltelor.android.utils.library.view.DividerItemDecoration;
import ru.weltelor.android.utils.library.view.EmptyView;

@TargetApi(value = 14)
public class CalendarEventsFragment extends ru.weltelor.android.afisha.ui.AttachableFragment {
	// Ids are generated in declaration order
	static final int editRequestCode = IdGenerator.nextId();
	private static final int queryToken = IdGenerator.nextId();
	static final int permissionRequestCode = IdGenerator.nextId();
    static final int deleteToken = IdGenerator.nextId();
	RecyclerView recyclerView;
	CalendarLoaderCallbacks queryHandler;
	EmptyView emptyView;
	ActionMode actionMode;
	boolean actionModeStarted;
	CalendarEventAdapter adapter;
	private boolean useFragmentedList = false;
	private GridLayoutManager layoutManager;
	private RecyclerView.ItemDecoration itemDecoration;

	/**
	 * Shows the first view and hides the second, touching visibility only when it differs.
	 */
	static void switchVisibility(View view1, View view2) {
		if (view1.getVisibility() != View.VISIBLE) {
			view1.setVisibility(View.VISIBLE);
		}
		if (view2.getVisibility() != View.GONE) {
			view2.setVisibility(View.GONE);
		}
	}

	void showList() {
		switchVisibility(recyclerView, emptyView);
	}

	void updateActionModeTitle() {
		actionMode.setTitle(String.valueOf(adapter.getSelectedEvents().size()));
	}

	/**
	 * The callback nulls actionMode when the mode ends, so a non-null value means a mode is open.
	 */
	void startActionMode() {
		actionModeStarted = true;
		actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new CalendarActionModeCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFlag(2);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_common, container, false);
		emptyView = (EmptyView) view.findViewById(R.id.empty);
		// The loading state stays until the permission step or the query replaces it.
		emptyView.showLoading("");
		recyclerView = (RecyclerView) view.findViewById(R.id.list);
		int spanCount = getResources().getInteger(R.integer.items_span_count);
		layoutManager = new GridLayoutManager(getContext(), spanCount);
		recyclerView.setLayoutManager(layoutManager);
		// Read from resources, so it can differ by configuration; it selects card rows, grid
		// spacing and a gray window background instead of padding and dividers.
		useFragmentedList = getResources().getBoolean(R.bool.use_list_fragmented);
		TypedValue outValue = new TypedValue();
		// If the theme lacks listChoiceBackgroundIndicator, 0 is passed and unselected rows get no
		// background.
		adapter = new CalendarEventAdapter(
				new EventClickHandler(this),
				new EventLongClickHandler(this),
				getActivity().getTheme()
						.resolveAttribute(R.attr.listChoiceBackgroundIndicator, outValue, true)
						? outValue.resourceId
						: 0, useFragmentedList);
		recyclerView.setAdapter(adapter);
		// updateSpanAndDecoration casts to GridItemDecoration only in fragmented mode, which
		// matches this choice.
		itemDecoration = useFragmentedList ?
				new GridItemDecoration()
				: new DividerItemDecoration(getContext(), layoutManager.getOrientation());
		recyclerView.addItemDecoration(itemDecoration);
		updateSpanAndDecoration();
		applyPadding();
		addFlag(4);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (useFragmentedList) {
			setWindowBackground(R.color.bg_cards_gray);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Flag 2 is set in onCreate and cleared in onDestroy, so this runs on every start in
		// between.
		if (hasFlag(2)) {
			if (AfishaUtils.hasCalendarPermissions(getContext())) {
				queryEvents();
			} else {
				// If either permission needs an explanation, the rationale with a request button
				// is shown instead of asking directly.
				if (shouldShowRequestPermissionRationale(
						Manifest.permission.READ_CALENDAR) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
					showPermissionRationale();
				} else {
					requestPermissions(AfishaUtils.CALENDAR_PERMISSIONS, permissionRequestCode);
				}
			}
			// Flag 16 tells onStop to drop queryHandler and toggle the flag back.
			addFlag(16);
			virgin = false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An edit result carries either updateData with the changed event or deleteData with the
		// id of a deleted one.
		if (requestCode == editRequestCode) {
			if (resultCode == Activity.RESULT_OK) {
				if (data.hasExtra("updateData")) {
					CalendarEvent item = data.getParcelableExtra("updateData");
					// The event is replaced at the position with the same id and only that row is
					// redrawn; an unknown id changes nothing.
					int pos = -1;
					for (int idx = 0; idx < adapter.events.size(); idx++) {
						if (adapter.events.get(idx).id == item.id) {
							adapter.events.remove(idx);
							adapter.events.add(idx, item);
							pos = idx;
							break;
						}
					}
					if (pos >= 0) {
						adapter.notifyItemChanged(pos);
					}
				} else {
					// An id of 0 or less, including a missing extra, is ignored.
					long id = data.getLongExtra("deleteData", 0);
					if (id > 0) {
						int pos = -1;
						for (int idx = 0; idx < adapter.events.size(); idx++) {
							if (adapter.events.get(idx).id == id) {
								adapter.events.remove(idx);
								pos = idx;
								break;
							}
						}
						if (pos >= 0) {
							adapter.notifyItemRemoved(pos);
							// Removing the last event switches to the empty message.
							if (adapter.getItemCount() == 0) {
								showEmpty();
							}
						}
					}
				}
			}
		}
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
		// A plain list only needs its padding refreshed; a grid with a new span count needs a full
		// rebind, otherwise only the decoration spacing is updated and reapplied.
		if (!useFragmentedList) {
			applyPadding();
		} else {
			int spanCount = getResources().getInteger(R.integer.items_span_count);
			if (layoutManager.getSpanCount() != spanCount) {
				layoutManager.setSpanCount(spanCount);
				updateSpanAndDecoration();
				adapter.notifyDataSetChanged();
			} else {
				updateSpanAndDecoration();
				recyclerView.invalidateItemDecorations();
			}
		}
    }

	@Override
	public void onStateChanged(int state) {
		// Any state change ends an open selection mode.
		if (actionMode != null) {
			actionMode.finish();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// queryHandler is dropped here and recreated by the next queryEvents.
		if (hasFlag(16)) {
			queryHandler = null;
			toggleFlag(16);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (hasFlag(2)) {
			// The reference is nulled even when no mode was open.
			if (actionMode != null) {
				actionMode.finish();
			}
			actionMode = null;
			toggleFlag(2);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (useFragmentedList) {
			// Runs under the same condition as setWindowBackground in onActivityCreated.
			applyWindowBackground();
		}
		// Flag 4 was set in onCreateView.
		toggleFlag(4);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (permissionRequestCode == requestCode) {
			// PERMISSION_GRANTED is 0 in Android, so the query runs only when ArrayUtils.allZero
			// holds for the results; otherwise the rationale comes back.
			if (ArrayUtils.allZero(grantResults)) {
				queryEvents();
			} else {
				showPermissionRationale();
			}
		}
	}

	private void queryEvents() {
		queryHandler = new CalendarLoaderCallbacks(this);
		String[] projection = new String[] { "_id", "title", "eventLocation", "description", "dtstart", "dtend", "calendar_id", "allDay" };
		CalendarEventPrefs prefs = App.getEventsInfo();
		// Stored ids are used only when the prefs version is current; otherwise no ids are put in
		// the selection.
		String ids = !prefs.isVersionCurrent() ? "" : prefs.getPrefs().getString("calendarEventIds", "");
		Calendar now = Calendar.getInstance();
		// The local date fields are reread in UTC: for 5 March local, today's millis are 5 March
		// 00:00 UTC, which is how the calendar provider stores all-day starts.
		Calendar today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		today.setTimeZone(TimeZone.getTimeZone("UTC"));
		WeakQueryHandler weakQueryHandler = new WeakQueryHandler(getContext(), queryHandler);
		// Events starting after now, plus all-day events starting exactly at today's UTC midnight,
		// which lies before now and would otherwise be dropped; sorted by start.
		weakQueryHandler.startQuery(queryToken, null, CalendarContract.Events.CONTENT_URI,
				projection, "_id IN (" + ids + ") AND (dtstart>? OR (dtstart=? AND allDay=1))", new String[] { String.valueOf(now.getTimeInMillis()), String
				.valueOf(today.getTimeInMillis()) }, "dtstart ASC");
		// The empty view stays in front, showing loading, until the results arrive.
		updateVisibility();
		emptyView.showLoading("");
	}

	/**
	 * Grid mode gets zero padding, since its decoration supplies the edge spacing.
	 */
	private void applyPadding() {
		int vpad = 0;
		int hpad = 0;
		if (!useFragmentedList) {
			hpad = getResources().getDimensionPixelOffset(R.dimen.list_margin_horizontal);
			vpad = getResources().getDimensionPixelOffset(R.dimen.list_margin_vertical);
		}
		recyclerView.setPadding(hpad, vpad, hpad, vpad);
	}

	final void showEmpty() {
		updateVisibility();
		emptyView.showMessage(getString(R.string.plan_events_empty));
	}

	private void showPermissionRationale() {
		updateVisibility();
		emptyView.showMessageWithButton(getString(R.string.plan_events_perm_required), getString(R.string.request),
				new PermissionRequestClickListener(this));
	}

	private void updateVisibility() {
		switchVisibility(emptyView, recyclerView);
	}

	/**
	 * Copies the current resource values into the grid decoration; without this after a
	 * configuration change the old columns and spacing would stay.
	 */
	private void updateSpanAndDecoration() {
		if (useFragmentedList) {
			GridItemDecoration decoration = (GridItemDecoration) this.itemDecoration;
			Resources res = getResources();
			decoration.columns = res.getInteger(R.integer.items_span_count);
			decoration.edgeSpacing = res.getDimensionPixelOffset(R.dimen.digest_margin_horizontal);
			decoration.edgeTopSpacing = res.getDimensionPixelOffset(R.dimen.digest_margin_vertical);
			decoration.spacing = res.getDimensionPixelOffset(R.dimen.space_between_cards);
		}
	}
}
