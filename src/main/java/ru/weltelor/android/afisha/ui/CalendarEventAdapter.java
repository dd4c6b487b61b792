/*
 * Shows calendar events as RecyclerView rows and keeps a selection as a list of adapter positions.
 * Binding sets title, location, description and a start text: "today", "tomorrow" or a date for
 * all-day events, otherwise date and time, in Russian. Selected rows get a checked background.
 * Rows can optionally be wrapped in a card. Because the selection is by position, setEvents and
 * removeSelectedEvents clear it whenever the list changes, and callers read it through
 * getSelectedEvents.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import ru.weltelor.android.afisha.app.events.CalendarEvent;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.AfishaUtils;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.view.ViewUtils;

final class CalendarEventAdapter extends RecyclerView.Adapter<EventViewHolder3> {
	private static SimpleDateFormat dateFormat;
	private static SimpleDateFormat dateTimeFormat;
	List<CalendarEvent> events;
	/**
	 * Boxed Integers, so removing one must go through remove(Object), as toggleSelection does.
	 */
	protected List<Integer> selectedPositions;
	private int defaultBackground;
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;
	private boolean useCardLayout = false;

	public CalendarEventAdapter(EventClickListener2 clickListener, EventLongClickListener longClickListener,
								int defaultBackground, boolean useCardLayout) {
		events = new ArrayList();
		this.clickListener = new EventItemClickListener(this, clickListener);
		this.longClickListener = new EventItemLongClickListener(this, longClickListener);
		this.defaultBackground = defaultBackground;
		this.useCardLayout = useCardLayout;
		selectedPositions = new ArrayList();
	}

	public int getItemCount() {
		return events.size();
	}

	public void onBindViewHolder(EventViewHolder3 holder, int position) {
		CalendarEvent event = events.get(position);
		holder.title.setText(event.title);
		holder.location.setText(event.location);
		if (event.allDay) {
			// All-day starts go through AfishaUtils.toLocalCalendar before the day comparison,
			// unlike timed starts below, which use the default GregorianCalendar.
			Calendar eventStart = AfishaUtils.toLocalCalendar(event.startTime);
			Calendar today = Calendar.getInstance();
			long dayDiff = AfishaUtils.daysBetween(today.getTime(), eventStart.getTime());
			// Only 0 and 1 from AfishaUtils.daysBetween pick the today and tomorrow strings; any
			// other value shows the formatted date.
			if (dayDiff == 0L) {
				holder.time.setText(R.string.range_today);
			} else if (dayDiff == 1L) {
				holder.time.setText(R.string.range_tomorrow);
			} else {
				holder.time.setText(dateFormat.format(eventStart.getTime()));
			}
		} else {
			Calendar eventStart = new GregorianCalendar();
			eventStart.setTimeInMillis(event.startTime);
			holder.time.setText(dateTimeFormat.format(eventStart.getTime()));
		}
		holder.description.setText(event.description);
		View listItem = holder.listItem;
		// Выбор фона
		int bgColorRes = defaultBackground;
		if (selectedPositions.contains(position)) {
			// Выбрано
			bgColorRes = R.drawable.bg_longclickable_item_checked;
		}
		// With a background of 0 and no selection, the view's background is cleared.
		if (bgColorRes > 0) {
			ViewUtils.setBackground(listItem, bgColorRes);
		} else {
			listItem.setBackgroundResource(0);
		}
	}

	public EventViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.calendar_event_list_item_view, parent, false);
		view.setId(R.id.list_item);
		View result;
		// The inflated row keeps the id list_item either way; in card mode the card becomes the
		// holder's root and receives the click listeners.
		if (useCardLayout) {
			CardView card = (CardView) LayoutInflater.from(parent.getContext())
					.inflate(R.layout.card_view, parent, false);
			card.addView(view);
			result = card;
		} else {
			result = view;
		}
		result.setOnClickListener(clickListener);
		result.setOnLongClickListener(longClickListener);
		return new EventViewHolder3(result);
	}

	/**
	 * The given list is held as is, so later removals in this adapter change the caller's list;
	 * the selection is cleared because old positions no longer apply.
	 */
	public void setEvents(List<CalendarEvent> items) {
		events = items;
		selectedPositions.clear();
	}

	/**
	 * Redraws only this row so its background follows the new selection state.
	 */
	public void toggleSelection(int position) {
		if (selectedPositions.contains(position)) {
			// The cast selects remove(Object); without it remove(int) would delete by index.
			selectedPositions.remove((Integer) position);
		} else {
			selectedPositions.add(position);
		}
		notifyItemChanged(position);
	}

	public List<CalendarEvent> removeSelectedEvents() {
		List<CalendarEvent> removalItems = new ArrayList<>();
		for (int index: selectedPositions) {
			// Positions beyond the current list size are skipped instead of throwing.
			if (index < getItemCount()) {
				removalItems.add(events.get(index));
			}
		}
		// removeAll matches by equals, so any other element equal to a selected event is removed
		// too.
		events.removeAll(removalItems);
		selectedPositions.clear();
		// A full refresh, since several positions may disappear at once.
		notifyDataSetChanged();
		return removalItems;
	}

	public void clearSelection() {
		// The copy lets the selection be emptied before the rows are redrawn, so the rebinds see
		// them as unselected.
		List<Integer> selection = new ArrayList<>(selectedPositions);
		selectedPositions.clear();
		for (int position : selection) {
			notifyItemChanged(position);
		}
	}

	public List<CalendarEvent> getSelectedEvents() {
		List<CalendarEvent> selection = new ArrayList<>();
		for (int index: selectedPositions) {
			if (index < getItemCount()) {
				selection.add(events.get(index));
			}
		}
		return selection;
	}

	static {
		// Built once for all adapters: day, month name and weekday, the second adding 24-hour
		// time.
		dateFormat = new SimpleDateFormat("d MMMM, EEEE", DateUtils.russianLocale);
		dateTimeFormat = new SimpleDateFormat("d MMMM, EEEE, HH:mm", DateUtils.russianLocale);
	}
}
