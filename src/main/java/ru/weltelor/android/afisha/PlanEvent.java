/*
 * Builds a form for planning an event into the device calendar, with rows for calendar, date,
 * venue, seance time, seances, note and reminder in a RecyclerView. onCreate reads the event and
 * optional venue, date or existing calendar entry from the intent and wires the adapter's click
 * listeners. onStart runs the data steps in order: calendar permission, a query of visible
 * calendars, seances for the event, then the load task, skipping each step once its result is
 * present. Seance results arrive through update from the observed place store, and a new date from
 * onDateSelected reloads the data.
 */
package ru.weltelor.android.afisha;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.a.a.b.e_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.events.CalendarEvent;
import ru.weltelor.android.afisha.app.events.CalendarEventPrefs;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.EventSummary;
import ru.weltelor.android.afisha.app.seances.ItemRemovedEvent;
import ru.weltelor.android.afisha.app.seances.EventFilter;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.app.seances.VenueEntry;
import ru.weltelor.android.afisha.callbacks.DateSelectionListener;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.AfishaUtils;
import ru.weltelor.android.afisha.util.DateRanges;
import ru.weltelor.android.afisha.util.WeakQueryHandler;
import ru.weltelor.android.afisha.view.CalendarItem;
import ru.weltelor.android.afisha.view.DateItem;
import ru.weltelor.android.afisha.view.EventView;
import ru.weltelor.android.afisha.view.NoteItem;
import ru.weltelor.android.afisha.view.PlaceItem;
import ru.weltelor.android.afisha.view.PlaceItem2;
import ru.weltelor.android.afisha.view.PlaceholderItem;
import ru.weltelor.android.afisha.view.PlanAdapter;
import ru.weltelor.android.afisha.view.SeanceItem;
import ru.weltelor.android.afisha.view.ReminderItem;
import ru.weltelor.android.afisha.view.SeanceTimeItem;
import ru.weltelor.android.afisha.view.calendar.util.CalendarUtils;
import ru.weltelor.android.utils.library.ArrayUtils;
import ru.weltelor.android.utils.library.AsyncTaskUtils;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.common.IdGenerator;
import ru.weltelor.android.utils.library.view.EmptyView;

@TargetApi(14)
public class PlanEvent extends CommonActivity implements Observer, DateSelectionListener {
	static final int REQUEST_PLACE = IdGenerator.nextId();
	static final int REQUEST_DATE = IdGenerator.nextId();
	static final int REQUEST_EVENT = IdGenerator.nextId();
	static final int REQUEST_CALENDAR = IdGenerator.nextId();

	private static final int CALENDARS_QUERY_TOKEN = IdGenerator.nextId();
	private static final int PERMISSION_REQUEST = IdGenerator.nextId();

	private static final int SEANCES_LOADER = IdGenerator.nextId();

	View shadowView;
	PlanAdapter adapter;
	PopupItemAdapter seancesAdapter;
	PlanEventAdapter calendarsAdapter;
	PopupItemAdapter listAdapter;

	View.OnClickListener clickListener = new PlaceOpenClickListener(this);

	private PlanEventLoadTask loadTask;
	CalendarSaveCallbacks queryHandler;

	CalendarEvent calendarEvent;
	Event event;
	/**
	 * Null until update stores a successful seance result; onStart checks it to decide whether
	 * seances still have to be loaded.
	 */
	List seances;
	EventSummary selectedCalendar;
	Venue place;
	Calendar date;
	DateRanges dateRanges;
	String eventTitle;
	String eventTime;
	/**
	 * Taken from the calendar entry's reminderMinutes and given to the reminder row; stays 0 when
	 * no calendar entry was passed.
	 */
	long eventSeanceId = 0;

	int popupMargin;

	EventView eventView;
	RecyclerView recyclerView;
	EmptyView emptyView;

	public static Bundle createArguments(Event event) {
		Bundle args = new Bundle();
		args.putParcelable("event", event);
		return args;
	}

	public static Bundle createArguments(Event event, Venue place, Date date) {
		Bundle args = new Bundle();
		args.putParcelable("event", event);
		args.putBundle("place", place.toBundle());
		args.putLong("date", date.getTime());
		return args;
	}

	/**
	 * Extends the single-event bundle with an existing calendar entry; onCreate then takes the
	 * date, time, note and reminder from it.
	 */
	public static Bundle createArguments(Event event, CalendarEvent calendarEvent) {
		Bundle args = createArguments(event);
		args.putParcelable("calendarEvent", calendarEvent);
		return args;
	}

	// Builds the adapter items: header rows, seances grouped by their header, then the trailing rows
	final List createItems(List seanceGroups) {
		List items = new ArrayList<>();
		items.add(new CalendarItem(selectedCalendar));
		items.add(new DateItem(date));
		items.add(new PlaceItem(place));
		items.add(new SeanceTimeItem(eventTime));
		// A null list adds no seance rows at all, an empty list adds one placeholder row; for
		// example, two venues with three and one seances give 4 + 2 = 6 rows between the time row
		// and the note row.
		if (seanceGroups != null) {
			if (seanceGroups.size() == 0) {
				items.add(new PlaceholderItem());
			} else {
				for (VenueEntry group : (List<VenueEntry>) seanceGroups) {
					items.add(new PlaceItem2(group.venue));
					for (EventFilter seance : (List<EventFilter>) group.events) {
						items.add(new SeanceItem(group.venue, seance));
					}
				}
			}
		}
		// The note and reminder rows always come last, which lastItemPosition and footerPosition
		// rely on.
		items.add(new NoteItem(eventTitle));
		items.add(new ReminderItem(eventSeanceId));
		return items;
	}

	@Override
	protected final void setUpActionBar() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	boolean loadSeances(long eventId) {
		// When offline, the list is hidden and an offline message with an update button wired to
		// clickListener is shown, and nothing is requested.
		if (!App.getDataLoader().checkOnline(false)) {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.showMessageWithButton(getString(R.string.offline), getString(R.string.update), clickListener);
			return false;
		}
		showLoading();
		// The seances themselves arrive later through update, which matches results against the
		// SEANCES_LOADER id.
		return App.getSeancesApi().loadSeances(eventId, new TimeFilterParams(), SEANCES_LOADER);
	}

	/**
	 * Formats a start time as 24-hour hours and minutes, e.g. 19:30, for eventTime.
	 */
	static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", DateUtils.russianLocale);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!initialized) {
			return;
		}
		setContentView(R.layout.plan_event);
		event = getIntent().getParcelableExtra("event");
		if (getIntent().hasExtra("place")) {
			place = new Venue(getIntent().getBundleExtra("place"));
		}
		if (getIntent().hasExtra("date")) {
			date = Calendar.getInstance();
			date.setTimeInMillis(getIntent().getLongExtra("date", date.getTimeInMillis()));
		}
		calendarEvent = getIntent().getParcelableExtra("calendarEvent");
		// An existing calendar entry overrides the date from the intent: an all-day entry is
		// converted through allDayToCalendar, otherwise its start time is kept in eventTime and
		// the date is cut down to the day.
		if (calendarEvent != null) {
			if (calendarEvent.allDay) {
				date = AfishaUtils.allDayToCalendar(calendarEvent.startTime);
			} else {
				date = Calendar.getInstance();
				date.setTimeInMillis(calendarEvent.startTime);
				eventTime = timeFormat.format(date.getTime());
				AfishaUtils.clearTime(date);
			}
			eventSeanceId = calendarEvent.reminderMinutes;
			eventTitle = calendarEvent.description;
			CalendarEventPrefs eventsInfo = App.getEventsInfo();
			long id = calendarEvent.id;
			// The venue id is read under "placeId" plus the entry id (entry 42 gives "placeId42"),
			// and only when isVersionCurrent is true; otherwise it is 0 and no venue is set.
			long placeId = eventsInfo.isVersionCurrent() ? eventsInfo.getPrefs().getLong("placeId" + id, 0) : 0;
			// Only the id and the entry's location text are known here, so the venue is built from
			// those two values.
			if (placeId > 0) {
				place = new Venue(placeId);
				place.title = calendarEvent.location;
			}
		}
		eventView = (EventView) findViewById(R.id.event_view);
		e_2 options = new e_2();
		options.g = true;
		options.h = true;
		options.i = true;
		options.c = R.drawable.photo_placeholder;
		options.j = com.a.a.b.a.e.c;
		eventView.setImageLoaderOptions(options.a());
		eventView.setEvent(event);
		recyclerView = (RecyclerView) findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new PlanAdapter(this);

		adapter.onAddClickListener = new SeancePopupClickListener(this);
		adapter.onEditClickListener = new PlacePopupClickListener(this);
		adapter.onDeleteClickListener = new ClearSelectionClickListener(this);
		adapter.onSeanceClickListener = new DatePickerClickListener(this);
		adapter.listener = new PlaceSelectionListener(this);
		adapter.onPlaceClickListener = new ClearSeanceClickListener(this);
		adapter.onTextChanged = new DescriptionWatcher(this);
		adapter.onMoreClickListener = new ReminderPopupClickListener(this);
		adapter.onCheckClickListener = new ResetReminderClickListener(this);
		recyclerView.setAdapter(adapter);

		// Devices below Lollipop get a different scroll listener from Lollipop and later.
		recyclerView.addOnScrollListener(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? new PlanScrollFabListener(this) : new PlanScrollElevationListener(this));

		emptyView = (EmptyView) findViewById(R.id.empty);
		shadowView = findViewById(R.id.event_shadow_view);

		listAdapter = new PopupItemAdapter(this, new ReminderOptionsList(this), new ReminderLabelFormatter(this), R.layout.simple_list_item);
		queryHandler = new CalendarSaveCallbacks(this);
		popupMargin = getResources().getDimensionPixelOffset(R.dimen.form_popup_window_margin);
		// The result stays RESULT_CANCELED unless other code sets a different one before the
		// activity finishes.
		setResult(RESULT_CANCELED);
		// Flag 1 marks a completed onCreate and is cleared in onDestroy.
		addFlag(1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItemCompat.setShowAsAction(menu.add(R.string.menu_plan_event).setIcon(R.drawable.ic_done_white_24dp).setOnMenuItemClickListener(new AddToCalendarMenuItemClickListener(this)), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (initialized) {
			queryHandler = null;
			removeFlag(1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (PERMISSION_REQUEST == requestCode) {
			// Calendars are queried only if every permission was granted, since PERMISSION_GRANTED
			// is 0; any denial closes the screen.
			if (ArrayUtils.allZero(grantResults)) {
				queryCalendars();
			} else {
				supportFinishAfterTransition();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		App.getSeancesApi().getPlaceStore().addObserver(this);
		// Without calendar permission none of the data steps start; onRequestPermissionsResult
		// continues with queryCalendars once it is granted.
		if (!AfishaUtils.hasCalendarPermissions(this)) {
			ActivityCompat.requestPermissions(this, AfishaUtils.CALENDAR_PERMISSIONS, PERMISSION_REQUEST);
			return;
		}
		if (calendarsAdapter == null) {
			queryCalendars();
		} else if (seances == null) {
			loadSeances(event.id);
		} else if (seancesAdapter == null) {
			loadData();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// cancel(false) asks a running task to stop without interrupting its thread.
		if (AsyncTaskUtils.isRunning(loadTask)) {
			loadTask.cancel(false);
		}
		// Cancels the seance request by the same id that loadSeances used.
		App.getSeancesApi().cancelSeances(SEANCES_LOADER);
		App.getSeancesApi().getPlaceStore().deleteObserver(this);
	}

	private void queryCalendars() {
		String selection = "visible=1";
		String[] projection = {BaseColumns._ID, CalendarContract.Calendars.NAME, CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.ACCOUNT_TYPE};
		// Runs an asynchronous query of visible calendars ordered by id, delivering results to
		// queryHandler through WeakQueryHandler while the loading view is shown.
		new WeakQueryHandler(getApplicationContext(), queryHandler).startQuery(CALENDARS_QUERY_TOKEN, null, CalendarContract.Calendars.CONTENT_URI, projection, selection, null, BaseColumns._ID + " ASC");
		showLoading();
	}

	final int footerPosition() {
		// Position of the reminder row, the last row createItems adds.
		return adapter.getItemCount() - 1;
	}

	private void showLoading() {
		recyclerView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.showLoading("");
	}

	final int lastItemPosition() {
		// Position of the note row, second from the end.
		return adapter.getItemCount() - 2;
	}

	final void showList() {
		emptyView.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
	}

	final void loadData() {
		loadTask = new PlanEventLoadTask(this);
		// The three booleans tell the task which parts are still missing: the seances adapter, the
		// date ranges and the event time; each is true while its field is null.
		loadTask.execute(new PlanEventLoadParams(this, date, seances, place, seancesAdapter == null, dateRanges == null, eventTime == null));
	}

	@Override
	public final void onDateSelected(Calendar date) {
		// Picking the same day again does nothing; a new day clears the note and time, so the task
		// is told again that the time is missing.
		if (!CalendarUtils.isSameDay(date, this.date)) {
			this.date = date;
			eventTitle = null;
			eventTime = null;
			loadData();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof ItemRemovedEvent) {
			ItemRemovedEvent event = (ItemRemovedEvent) data;
			// Only results tagged with SEANCES_LOADER are handled: a failure shows an error with
			// an UpdateNotifier attached, and a success stores the groups and reruns loadData.
			if (event.position == SEANCES_LOADER) {
				if (event.errorCode != 0) {
					App.getContextWrapper().showError(event.errorCode, R.string.error_load_seances, new UpdateNotifier(this));
				} else {
					seances = event.items;
					loadData();
				}
			}
		}
	}
}
