/*
 * Shows a card with a section title and one EventView row per event, reusing existing rows across
 * calls to setEvents. Child 0 of section_body is the header, and the remaining children are the
 * cached rows. Rows left over from a longer earlier list are hidden, not removed. Click handling
 * goes through one shared internal listener per kind, and it is attached only after an outside
 * listener has been set.
 */
package ru.weltelor.android.afisha.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.r29.R;

public class EventSectionCardView extends CardView {
	private TextView titleView;
	private LinearLayoutCompat sectionBody;
	/**
	 * Holds the EventView children of section_body in order, without the header.
	 */
	private List eventViews;

	OnEventClickListener eventClickListener;
	OnCardItemClickListener sectionClickListener;

	private View.OnClickListener internalSectionClickListener;
	private View.OnClickListener internalEventClickListener;
	
	public EventSectionCardView(Context context) {
		super(context);
		initViews();
	}

	public EventSectionCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public EventSectionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		View.inflate(getContext(), R.layout.event_section, this);
		sectionBody = (LinearLayoutCompat) findViewById(R.id.section_body);
		titleView = (TextView) findViewById(R.id.section_title);
	}
	
	/**
	 * Скрывает виджеты, которых нет в новом списке.
	 * 
	 * @param views существующие виджеты
	 * @param events новый список событий
	 */
	private static void hideExtraViews(List views, List events) {
		// Example: with 5 rows and 3 events, rows 3 and 4 become GONE and stay in the layout so
		// they can be reused later.
		final int viewCount = views.size();
		final int eventCount = events.size();
		if (viewCount > eventCount) {
			for (int i = eventCount; i < viewCount; i++) {
				((ru.weltelor.android.afisha.view.EventView) views.get(i)).setVisibility(View.GONE);
			}
		}
	}
	
	private List getEventViews() {
		final List views;
		// Example: a header plus 3 rows gives 4 children, so eventCount is 3.
		final int eventCount = sectionBody.getChildCount() - 1;
		// The cache is rebuilt whenever its size no longer matches the rows actually present in
		// section_body.
		if (eventViews == null || eventViews.size() != eventCount) {
			// нулевой виджет это заголовок
			if (eventCount > 0) {
				views = new ArrayList(eventCount);
				for (int i = 1; i <= eventCount; i++) {
					views.add((ru.weltelor.android.afisha.view.EventView) sectionBody.getChildAt(i));
				}
			} else {
				views = new ArrayList();
			}
			eventViews = views;
		} else {
			views = eventViews;
		}
		return views;
	}
	
	/**
	 * Created once and shared by every row.
	 */
	private View.OnClickListener getInternalEventClickListener() {
		if (internalEventClickListener == null) {
			internalEventClickListener = new EventClickListener(this);
		}
		return internalEventClickListener;
	}

	private View.OnClickListener getInternalSectionClickListener() {
		if (internalSectionClickListener == null) {
			internalSectionClickListener = new SectionClickListener(this);
		}
		return internalSectionClickListener;
	}

	/**
	 * Without an event listener, rows stay non-clickable and keep their default background.
	 */
	private void setEventViewSelectableIfNeeds(final EventView view) {
		if (eventClickListener != null) {
			view.setOnClickListener(getInternalEventClickListener());
			view.setClickable(true);
			view.setFocusable(true);
			setSelectableBackground(view);
		}
	}

	/**
	 * The padding is saved and restored because setting a background resource can replace the
	 * view's padding with the drawable's own padding.
	 */
	private void setSelectableBackground(final View v) {
		Resources.Theme theme = getContext().getTheme();
		TypedValue attr = new TypedValue();

		if (theme.resolveAttribute(R.attr.selectableItemBackground, attr, true)) {
			int left = v.getPaddingLeft();
			int top = v.getPaddingTop();
			int right = v.getPaddingRight();
			int bottom = v.getPaddingBottom();
			v.setBackgroundResource(attr.resourceId);
			v.setPadding(left, top, right, bottom);
		}
	}

	/**
	 * Rows that already exist are set up here, and rows added later are set up in setEvents. A
	 * null listener only clears the field and leaves earlier rows as they are.
	 */
	public void setEventClickListener(OnEventClickListener listener) {
		eventClickListener = listener;
		if (eventClickListener != null && this.eventViews != null) {
			for (int i =0; i < eventViews.size(); i++) {
				setEventViewSelectableIfNeeds((EventView) eventViews.get(i));
			}
		}
	}

	public void setEvents(List list) {
		// The returned list is the eventViews field itself, so rows appended in the loop also
		// appear in views.
		final List<ru.weltelor.android.afisha.view.EventView> views = getEventViews();

		final int eventCount = views.size();
		final int newEventCount = list.size();

		if (eventViews == null) {
			eventViews = new ArrayList();
		}

		Event newEvent;
		ru.weltelor.android.afisha.view.EventView view;

		// Rows 0 to eventCount - 1 are reused and made visible again; each event beyond that gets
		// a new row appended to both the cache and section_body.
		for (int i = 0; i < newEventCount; i++) {
			newEvent = (Event) list.get(i);
			if (i < eventCount) {
				view = views.get(i);
				if (view.getVisibility() != View.VISIBLE) {
					view.setVisibility(View.VISIBLE);
				}
			} else {
				// виджетов не хватает, добавляем
				view = new ru.weltelor.android.afisha.view.EventView(getContext());
				setEventViewSelectableIfNeeds(view);

				eventViews.add(view);
				sectionBody.addView(view);
			}
			view.setEvent(newEvent);
			// Each row is tagged with its Event, in the same way the title is tagged with its
			// ListItem in setType.
			view.setTag(newEvent);
		}

		// Runs after the loop so that only rows with an index at or beyond the new list size are
		// hidden.
		hideExtraViews(views, list);
	}

	public void setSectionClickListener(OnCardItemClickListener listener) {
		sectionClickListener = listener;
		// The internal listener is attached only once an outside listener has been set.
		if (sectionClickListener != null) {
			titleView.setOnClickListener(getInternalSectionClickListener());
			setSelectableBackground(titleView);
		}
	}

	public void setType(ListItem item) {
		titleView.setTag(item);
		titleView.setText(item.title);
	}
}
