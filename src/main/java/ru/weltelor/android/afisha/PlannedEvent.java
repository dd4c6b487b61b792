/*
 * Shows one planned calendar entry together with its linked catalog event, building the screen
 * from several asynchronous steps. onStart resumes the chain at the first missing piece. That
 * means the reminder query while loaded is false, then the calendar query while calendarAccount is
 * null, then a network load while event is null, and showEvent once all are present. Calendar
 * queries run through WeakQueryHandler and report to queryHandler. The network load reports
 * through the Observable that update listens to, registered in onStart and removed in onStop. A
 * confirmed edit comes back through onActivityResult, which redraws the screen and hands the
 * changed entry to the caller.
 */
package ru.weltelor.android.afisha;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.CalendarEvent;
import ru.weltelor.android.afisha.app.events.CalendarEventPrefs;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.EventRemovedNotice;
import ru.weltelor.android.afisha.app.events.EventSummary;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.AfishaUtils;
import ru.weltelor.android.afisha.util.WeakQueryHandler;
import ru.weltelor.android.afisha.view.EventView;
import ru.weltelor.android.utils.library.ArrayUtils;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.common.IdGenerator;
import ru.weltelor.android.utils.library.view.EmptyView;

@TargetApi(14)
public class PlannedEvent extends CommonActivity implements Observer {
    /**
     * Request code for the edit screen; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_EDIT_EVENT = IdGenerator.nextId();

    /**
     * Task id passed to the network load in loadEvent, cancelled in onStop and matched against
     * EventRemovedNotice.position in update so notices for other tasks are ignored.
     */
    public static final int eventTaskId = IdGenerator.nextId();
    /**
     * Tokens passed as the first startQuery argument so the receiver of query results can tell
     * queries apart; REMINDERS_TOKEN tags queryReminders.
     */
    static final int CALENDAR_TOKEN = IdGenerator.nextId(),
            REMINDERS_TOKEN = IdGenerator.nextId();
    /**
     * CALENDARS_TOKEN tags queryCalendar; PERMISSION_REQUEST_CODE links the calendar permission
     * request in onStart to onRequestPermissionsResult.
     */
    private static final int CALENDARS_TOKEN = IdGenerator.nextId(),
            PERMISSION_REQUEST_CODE = IdGenerator.nextId();
    /**
     * While false, onStart restarts the chain from queryReminders.
     */
    boolean loaded = false;
    /**
     * Id of the catalog event to load: taken from the passed event, or from preferences keyed
     * "eventId" plus the calendar entry id, and 0 when neither applies.
     */
    long eventId;
    /**
     * Shared formatters in the Russian locale: the first gives day, month name and weekday for
     * all-day entries, the second adds the start time on a second line.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM, EEEE", DateUtils.russianLocale),
            dateTimeFormat = new SimpleDateFormat("d MMMM, EEEE\nHH:mm", DateUtils.russianLocale);
    /**
     * Calendar name and account for the entry; null hides the calendar row and makes onStart run
     * queryCalendar.
     */
    EventSummary calendarAccount;

    Event event;

    /**
     * The device calendar entry being shown, taken from the intent and replaced by the result of
     * an edit.
     */
    CalendarEvent calendarEvent;
    /**
     * Placeholder shown instead of contentView while loading or offline.
     */
    EmptyView emptyView;
    // event views

    EventView eventView;

    View shadowView;

    // detail views
    private View placeView, reminderView,
            contentView, descriptionView, timeView, calendarView;
    private TextView placeText, timeText, calendarText, reminderText, descriptionText;

    /**
     * Receiver of the reminder and calendar query results; created in onCreate, dropped in
     * onDestroy.
     */
    PlannedEventLoaderCallbacks queryHandler;

    /**
     * Button action of the offline message shown by loadEvent.
     */
    View.OnClickListener retryListener = new RetryClickListener(this);

    /**
     * Builds extras under the "calendarEvent" key, the same key onCreate reads from the intent.
     */
    public static Bundle createArguments(CalendarEvent calendarEvent) {
        final Bundle args = new Bundle();
        args.putParcelable("calendarEvent", calendarEvent);
        return args;
    }

    /**
     * Starts the network load of the catalog event, or shows an offline message with a retry
     * button when the loader reports no connection; returns whether a load was started, so it is
     * false when offline.
     */
    boolean loadEvent(long eventId) {
        boolean active = false;
        if (!App.getDataLoader().checkOnline(false)) {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showMessageWithButton(getString(R.string.offline), getString(R.string.update), retryListener);
        } else {
            showEmptyState();
            active = App.getEventsApi().loadEvent(eventId, eventTaskId);
        }
        return active;
    }

    private void queryReminders() {
        String[] reminderProjection = {"minutes"};

        // Asks the calendar provider for this entry's reminder offsets, smallest first; the
        // loading placeholder stays until results arrive.
        new WeakQueryHandler(getApplicationContext(), queryHandler)
                .startQuery(REMINDERS_TOKEN, null, CalendarContract.Reminders.CONTENT_URI,
                        reminderProjection, "event_id=?",
                        new String[]{String.valueOf(calendarEvent.id)},
                        "minutes ASC");

        showEmptyState();
    }

    final void queryCalendar() {
        String[] calendarProjection = {"name", "account_name", "account_type",};

        // Looks up the calendar whose _id equals the entry's calendarId, reading its display name
        // plus account name and type.
        new WeakQueryHandler(getApplicationContext(), queryHandler)
                .startQuery(CALENDARS_TOKEN, null, CalendarContract.Calendars.CONTENT_URI,
                        calendarProjection,
                        "_id=?",
                        new String[]{String.valueOf(calendarEvent.calendarId)}, null);

        showEmptyState();
    }

    /**
     * Fills every detail row from calendarEvent, calendarAccount and event, then swaps the
     * placeholder for the content; the views from onCreate and a non-null calendarEvent are
     * required.
     */
    final void showEvent() {
        eventView.setEvent(event);
        if (calendarEvent.allDay) {
            // All-day entries show no clock time: the start is reduced to a day and compared with
            // today, so a difference of 0 reads as today, 1 as tomorrow, and any other value as a
            // dateFormat date.
            Calendar startCal = AfishaUtils.toDayCalendar(calendarEvent.startTime);
            long daysDiff = AfishaUtils.daysBetween(Calendar.getInstance().getTime(), startCal.getTime());
            if (daysDiff == 0)
                timeText.setText(R.string.range_today);
            else if (daysDiff == 1)
                timeText.setText(R.string.range_tomorrow);
            else
                timeText.setText(dateFormat.format(startCal.getTime()));
        } else {
            // Timed entries show date and clock time from the start time in milliseconds.
            GregorianCalendar date = new GregorianCalendar();
            date.setTimeInMillis(calendarEvent.startTime);
            timeText.setText(dateTimeFormat.format(date.getTime()));
        }
        placeText.setText(calendarEvent.location);
        // A reminder of 0, or a negative offset on a timed entry, reads as no reminder; all-day
        // entries use their own formatter for any non-zero offset.
        if (calendarEvent.reminderMinutes != 0) {
            if (calendarEvent.allDay)
                reminderText.setText(AfishaUtils.formatAllDayReminder(getResources(), calendarEvent.reminderMinutes));
            else if (calendarEvent.reminderMinutes > 0)
                reminderText.setText(AfishaUtils.formatReminder(getResources(), calendarEvent.reminderMinutes));
            else
                reminderText.setText(R.string.wo_remind);
        } else {
            reminderText.setText(R.string.wo_remind);
        }

        // Whitespace-only descriptions hide the row just as empty ones do.
        if (TextUtils.isEmpty(calendarEvent.description.trim()))
            descriptionView.setVisibility(View.GONE);
        else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionText.setText(calendarEvent.description);
        }
        if (calendarAccount == null)
            calendarView.setVisibility(View.GONE);
        else {
            calendarView.setVisibility(View.VISIBLE);
            // The calendar name is shown only when it is set and differs from the account name,
            // otherwise the default-calendar label; for example, a name equal to accountName gives
            // the default label followed by the account.
            calendarText.setText(
                    getString(R.string.plan_calendar,
                            (calendarAccount.name != null && !calendarAccount.name.equals(calendarAccount.accountName)) ? calendarAccount.name : getString(R.string.plan_default_calendar),
                            calendarAccount.accountName));
        }

        // The content becomes visible only after every row is filled.
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content and shows a spinner with no text; every step that waits for a result calls
     * this.
     */
    private void showEmptyState() {
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoading("");
    }

    @Override
    protected final void setUpActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed edit is handled. The returned entry replaces the current one, the
        // screen is redrawn if the catalog event is already loaded, and the updated entry is
        // returned under "updateData". Otherwise the RESULT_CANCELED set in onCreate stands.
        if (requestCode == REQUEST_EDIT_EVENT) {
            if (resultCode == RESULT_OK) {
                calendarEvent = data.getParcelableExtra("calendarEvent");
                if (event != null) {
                    showEvent();
                }
                Intent intent = new Intent();
                intent.putExtra("updateData", calendarEvent);
                setResult(RESULT_OK, intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup is skipped when the base class is not initialized, and onDestroy checks the
        // same flag.
        if (initialized) {
            setContentView(R.layout.planned_event);

            calendarEvent = getIntent().getParcelableExtra("calendarEvent");
            event = getIntent().getParcelableExtra("event");
            if (event == null) {
                final CalendarEventPrefs infoPrefs = App.getEventsInfo();
                // Without a passed event, the linked event id comes from saved preferences keyed
                // by the calendar entry id, but only when those preferences are the current
                // version; otherwise it is 0.
                long calEventId = calendarEvent.id;
                this.eventId = infoPrefs.isVersionCurrent() ? infoPrefs.getPrefs().getLong("eventId" + calEventId, 0) : 0;
            } else {
                eventId = event.id;
            }

            contentView = findViewById(R.id.content_view);
            eventView = (EventView) findViewById(R.id.event_view);
            eventView.setOnClickListener(new ShowDetailsClickListener(this));
            shadowView = findViewById(R.id.event_shadow_view);
            emptyView = (EmptyView) findViewById(R.id.empty);

            timeView = findViewById(R.id.time);
            timeText = (TextView) timeView.findViewById(R.id.time_text);

            placeView = findViewById(R.id.place);
            placeText = (TextView) placeView.findViewById(R.id.place_text);

            reminderView = findViewById(R.id.reminder);
            reminderText = (TextView) reminderView.findViewById(R.id.reminder_text);

            descriptionView = findViewById(R.id.description);
            descriptionText = (TextView) descriptionView.findViewById(R.id.description_text);

            calendarView = findViewById(R.id.calendar);
            calendarText = (TextView) calendarView.findViewById(R.id.calendar_text);

            queryHandler = new PlannedEventLoaderCallbacks(this);

            final NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
            // Lollipop and newer get an elevation-based scroll listener, older versions a
            // visibility-based one.
            nestedScrollView.setOnScrollChangeListener(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? new ElevationScrollListener(PlannedEvent.this) : new ScrollVisibilityListener(PlannedEvent.this));

            // Default result until an edit succeeds.
            setResult(RESULT_CANCELED);
            // Paired with removeFlag(1) in onDestroy.
            addFlag(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete stays in the overflow menu, while edit is always shown on the action bar.
        MenuItem menuItem = menu.add(R.string.remove).setIcon(R.drawable.ic_delete_white)
                .setOnMenuItemClickListener(new DeleteEventMenuItemClickListener(this));
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_NEVER);
        menuItem = menu.add(R.string.change).setIcon(R.drawable.ic_edit_white_24dp)
                .setOnMenuItemClickListener(new EditEventMenuItemClickListener(this));
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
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
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        if (PERMISSION_REQUEST_CODE == requestCode) {
            // allZero means every result equals PERMISSION_GRANTED (0). In that case the chain
            // starts with the reminder query that onStart skipped; otherwise the screen closes.
            if (ArrayUtils.allZero(grantResults)) {
                queryReminders();
            } else {
                supportFinishAfterTransition();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered before any load so the network result reaches update; removed in onStop.
        App.getEventsApi().getDetailCallbacks().addObserver(this);

        // Without calendar permission nothing is queried here, and onRequestPermissionsResult
        // continues the chain.
        if (!AfishaUtils.hasCalendarPermissions(this)) {
            ActivityCompat.requestPermissions(this,
                    AfishaUtils.CALENDAR_PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            if (!loaded)
                queryReminders();
            else if (calendarAccount == null)
                queryCalendar();
            else if (event == null) {
                loadEvent(eventId);
            } else {
                showEvent();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending event load and stops listening; a later onStart resumes at the
        // missing step.
        App.getEventsApi().cancelEvent(eventTaskId);
        App.getEventsApi().getDetailCallbacks().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only notices for eventTaskId are handled, and only while no event is held, so a late or
        // repeated notice does not redraw. A non-zero errorCode shows an error with a callback
        // instead of the event.
        if (data instanceof EventRemovedNotice) {
            EventRemovedNotice notice = (EventRemovedNotice) data;
            if (notice.position == eventTaskId) {
                if (event == null) {
                    if (notice.errorCode != 0)
                        App.getContextWrapper().showError(notice.errorCode, R.string.error_load_event, new PlannedEventErrorCallback(this));
                    else {
                        event = notice.event;
                        showEvent();
                    }
                }
            }
        }
    }

}
