/*
 * Tests planning events into the device calendar through the app's UI under Robolectric. Each test
 * calls AppHost.prepare and launches MainActivity itself, except the helper test at the end, while
 * tearDown always calls AppHost.stop. The flows open a digest event, fill the PlanEvent form with
 * fillAndSave, then check the rows written to the CalendarContract Events and Reminders tables and
 * the event ids the app keeps in its preferences. Other tests cover the planned list after an
 * outside deletion and a multi-select removal, one planned event changed, opened and removed,
 * missing permission or calendars, and the reminder formatting and id pruning helpers. A child
 * activity's result reaches its parent through returnResult.
 */
package ru.weltelor.android.afisha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.design.widget.TabLayout;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.events.CalendarEventPrefs;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.CalendarEventsFragment;
import ru.weltelor.android.afisha.util.AfishaUtils;
import ru.weltelor.android.afisha.view.PlaceView;
import ru.weltelor.android.afisha.view.SeanceView;

/** Plan an event into the device calendar, unplan, the planned list, a planned event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlanJobsTest {
    @After
    public void tearDown() {
        // stop runs after every test, including the one that never calls prepare.
        AppHost.stop();
    }

    @Test
    public void planFromEventDetailsThenUnplan() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        EventDetails details = openDigestEvent(main, 0);
        // The button is read once and reused; its label is checked after each round trip.
        final TextView plan = planButton(details);
        assertEquals(details.getString(R.string.plan), plan.getText().toString());
        plan.performClick();
        PlanEvent planEvent = AppHost.follow(PlanEvent.class);
        waitForForm(planEvent);
        // saving without a place shows the code's own message, and nothing is written
        menu(planEvent, R.string.menu_plan_event);
        assertEquals(planEvent.getString(R.string.plan_place_not_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(planEvent.isFinishing());
        // the month grid offers only the days of the seances (the data has none ten days on)
        click(row(planEvent, 1));
        Calendar late = Calendar.getInstance();
        late.add(Calendar.DATE, 10);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // The cell is checked only when ten days on falls in the current month, as the grid opens
        // on that month (pickDay steps forward with ">" otherwise).
        if (late.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            // The day number's parent is the cell; a cell without click listeners cannot be
            // picked.
            View cell = (View) AppHost.find(picker.findViewById(R.id.calendar_view), String.valueOf(late.get(Calendar.DAY_OF_MONTH))).getParent();
            assertFalse(cell.hasOnClickListeners());
        }
        // Dismissed so fillAndSave opens a fresh dialog.
        picker.dismiss();

        // Tomorrow is picked, with reminder popup item 1.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        String chosen = fillAndSave(planEvent, day, 1);
        assertEquals(planEvent.getString(R.string.plan_event_success), ShadowToast.getTextOfLatestToast());

        // The first stored id is the _id of the written calendar event.
        final long id = storedIds().get(0);
        try (Cursor events = query(CalendarContract.Events.CONTENT_URI, "_id=" + id)) {
            assertTrue(events.moveToFirst());
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(events.getLong(events.getColumnIndex("dtstart")));
            // the seance time on the picked day, two hours long, in the picked calendar
            assertEquals(day.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
            assertEquals(chosen, String.format("%02d:%02d", start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)));
            // dtend minus dtstart: 2 × 3600 × 1000 = 7200000 ms.
            assertEquals(7200000L, events.getLong(events.getColumnIndex("dtend")) - start.getTimeInMillis());
            // calendar_id 1 is the calendar behind popup item 0 of the calendar row, the one
            // fillAndSave picks.
            assertEquals(1, events.getLong(events.getColumnIndex("calendar_id")));
            assertEquals(details.event.title, events.getString(events.getColumnIndex("title")));
            assertEquals(planEvent.place.title, events.getString(events.getColumnIndex("eventLocation")));
            assertEquals("с друзьями", events.getString(events.getColumnIndex("description")));
        }
        try (Cursor reminders = query(CalendarContract.Reminders.CONTENT_URI, "event_id=" + id)) {
            assertTrue(reminders.moveToFirst());
            // Reminder item 1 gives 30 minutes; the edit test later picks item 2 for 60.
            assertEquals(30, reminders.getInt(reminders.getColumnIndex("minutes")));
        }

        // back on the event the button offers "unplan"; a tap deletes the rows and the stored ids
        returnResult(planEvent, details);
        assertEquals(details.getString(R.string.unplan), plan.getText().toString());
        plan.performClick();
        // Deletion is waited for, then the label, the stored ids and the reminders are checked.
        AppHost.idleUntil(() -> count(CalendarContract.Events.CONTENT_URI, "_id=" + id) == 0);
        assertEquals(details.getString(R.string.plan), plan.getText().toString());
        assertTrue(storedIds().isEmpty());
        assertEquals(0, count(CalendarContract.Reminders.CONTENT_URI, "event_id=" + id));
    }

    @Test
    public void plannedListDropsOutsideDeletionsAndRemovesSelected() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // planned from the event's button, from a seance of its seances tab and from a seance at its place
        final EventDetails details = openDigestEvent(main, 0);
        planButton(details).performClick();
        PlanEvent first = AppHost.follow(PlanEvent.class);
        fillAndSave(first, day, 0);
        returnResult(first, details);
        ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(1).select();
        // A one-element array lets the wait condition keep the view it found.
        final View[] seance = new View[1];
        // isShown leaves out seance views of tabs that are not on screen.
        AppHost.idleUntil(() -> (seance[0] = first(details.getWindow().getDecorView(), v -> v instanceof SeanceView && v.isShown())) != null);
        seance[0].performClick();
        fillAndSave(AppHost.follow(PlanEvent.class), day, 0);
        // The first shown PlaceView on the event's seances tab leads to that place's details.
        first(details.getWindow().getDecorView(), v -> v instanceof PlaceView && v.isShown()).performClick();
        final PlaceDetails place = AppHost.follow(PlaceDetails.class);
        ((TabLayout) place.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.idleUntil(() -> (seance[0] = first(place.getWindow().getDecorView(), v -> v instanceof SeanceView && v.isShown())) != null);
        seance[0].performClick();
        fillAndSave(AppHost.follow(PlanEvent.class), day, 0);
        // Both screens are finished so the main activity is the one acted on next.
        place.finish();
        details.finish();
        List<Long> ids = storedIds();
        // One id per save, three in all.
        assertEquals(3, ids.size());

        // the calendar app deletes one: the list leaves it out and so do the stored ids
        long gone = ids.get(2);
        RuntimeEnvironment.getApplication().getContentResolver().delete(CalendarContract.Events.CONTENT_URI, "_id=" + gone, null);
        final RecyclerView list = openPlannedList(main);
        // Opening the list reads the calendar; it shows two rows, and the stored ids are pruned to
        // match.
        AppHost.idleUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 2);
        assertFalse(storedIds().contains(gone));
        assertEquals(2, storedIds().size());

        // long press selects, a tap adds to the selection, "remove" deletes both
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.idle();
        // The action view whose item id is 1 is clicked; the waits below check that both selected
        // events are gone.
        first(main.getWindow().getDecorView(), v -> v instanceof ActionMenuItemView && v.isShown()
                && ((ActionMenuItemView) v).getItemData().getItemId() == 1).performClick();
        // A null where counts every row of the table.
        AppHost.idleUntil(() -> count(CalendarContract.Events.CONTENT_URI, null) == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(storedIds().isEmpty());
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.plan_events_empty)));
    }

    @Test
    public void plannedEventShowsChangesAndRemoves() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        EventDetails details = openDigestEvent(main, 0);
        planButton(details).performClick();
        // Reminder item 1 again, which is 30 minutes.
        String chosen = fillAndSave(AppHost.follow(PlanEvent.class), day, 1);
        details.finish();
        final long id = storedIds().get(0);

        final RecyclerView list = openPlannedList(main);
        AppHost.idleUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 1);
        layout(list);
        // the row: title, date and time, place, note
        List<String> row = AppHost.texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(details.event.title, row.get(0));
        assertTrue(row.toString(), row.get(1).endsWith(", " + chosen));
        assertEquals("с друзьями", row.get(3));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        final PlannedEvent planned = AppHost.follow(PlannedEvent.class);
        AppHost.idleUntil(() -> planned.findViewById(R.id.content_view).getVisibility() == View.VISIBLE);
        List<String> texts = AppHost.texts(planned.getWindow().getDecorView());
        // Expected texts are built from the same format resources with the reminder and calendar
        // values of the test data.
        assertTrue(texts.toString(), texts.contains(planned.getString(R.string.reminder_before, "30 минут")));
        assertTrue(texts.toString(), texts.contains(planned.getString(R.string.plan_calendar, "Личный", "user@example.org")));
        assertTrue(texts.toString(), texts.contains(details.event.title));
        // Date and time sit on two lines, the time being the one picked.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("\n" + chosen)));

        // "change" reopens the form with the saved choices; saving updates the same rows
        menu(planned, R.string.change);
        PlanEvent edit = AppHost.follow(PlanEvent.class);
        waitForForm(edit);
        // The form is refilled from the saved event: the time, the note in eventTitle, and seance
        // id 30.
        assertEquals(chosen, edit.eventTime);
        assertEquals("с друзьями", edit.eventTitle);
        assertEquals(30, edit.eventSeanceId);
        assertNotNull(edit.place);
        // The footer row is the reminder; popup item 2 gives 60 minutes, as the wait below checks.
        click(row(edit, edit.footerPosition()));
        pickPopupItem(2);
        menu(edit, R.string.menu_plan_event);
        AppHost.idleUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.plan_event_edit_success), ShadowToast.getTextOfLatestToast());
        // The same event id now has a 60-minute reminder, and the table counts stay at one event
        // and one reminder, so editing added no rows.
        AppHost.idleUntil(() -> count(CalendarContract.Reminders.CONTENT_URI, "event_id=" + id + " AND minutes=60") == 1);
        assertEquals(1, count(CalendarContract.Events.CONTENT_URI, null));
        assertEquals(1, count(CalendarContract.Reminders.CONTENT_URI, null));
        returnResult(edit, planned);
        // The "1 hour" label shows only after the edit result reaches the planned screen.
        assertTrue(AppHost.texts(planned.getWindow().getDecorView()).contains(planned.getString(R.string.reminder_before, "1 час")));

        // the event card opens its details
        planned.findViewById(R.id.event_view).performClick();
        assertEquals(details.event.id, AppHost.follow(EventDetails.class).event.id);

        // "remove" asks, then deletes the row and the stored ids
        menu(planned, R.string.remove);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the removal.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil(planned::isFinishing);
        assertEquals(planned.getString(R.string.plan_event_delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(CalendarContract.Events.CONTENT_URI, null));
        AppHost.idleUntil(() -> storedIds().isEmpty());
        // With the result handed to main, the list drops its row.
        returnResult(planned, main);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutCalendarPermissionOrCalendar() throws Exception {
        AppHost.prepare();
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are denied before launch, so the planned list has to ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MainActivity main = AppHost.launch(MainActivity.class);
        openPlannedList(main);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        // -1 for both entries refuses them; the list then shows the permission message with a
        // request button.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1, -1});
        AppHost.idle();
        View decor = main.getWindow().getDecorView();
        assertNotNull(AppHost.find(decor, main.getString(R.string.plan_events_perm_required)));
        AppHost.find(decor, main.getString(R.string.request)).performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        // The request button makes a new permission request.
        assertNotSame(asked, again);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // the grant goes to the list, which then reads the calendar in place of asking
        main.getSupportFragmentManager().getFragments().get(0)
                .onRequestPermissionsResult(again.requestCode & 0xffff, again.requestedPermissions, new int[] {0, 0});
        // After the grant the permission message is gone.
        AppHost.idle();
        assertNull(AppHost.find(decor, main.getString(R.string.plan_events_perm_required)));

        // a device without a calendar: the form offers the calendar app's dialog and closes on cancel
        app.getContentResolver().delete(CalendarContract.Calendars.CONTENT_URI, null, null);
        EventDetails details = openDigestEvent(main, 0);
        planButton(details).performClick();
        PlanEvent planEvent = AppHost.follow(PlanEvent.class);
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(AppHost.find(dialog.getWindow().getDecorView(), main.getString(R.string.no_calendars)));
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        // The negative button closes the form.
        assertTrue(planEvent.isFinishing());
    }

    @Test
    public void reminderLabelsAndStoredIds() {
        Application app = RuntimeEnvironment.getApplication();
        android.content.res.Resources res = app.getResources();
        // 120 minutes is shown as 2 hours.
        assertEquals("За 15 минут", AfishaUtils.formatReminder(res, 15));
        assertEquals("За 2 часа", AfishaUtils.formatReminder(res, 120));
        // 1440 minutes is 24 × 60, one day.
        assertEquals("Напомнить за 1 день до начала", AfishaUtils.formatExpandedReminder(res, 1440));
        // all-day events count back from midnight
        assertEquals("За 1 день, в 09:00", AfishaUtils.formatAllDayReminder(res, 900));
        // A negative value counts forward: -600 is 10 hours after midnight, 10:00 on the event's
        // day.
        assertEquals("В день события, в 10:00", AfishaUtils.formatAllDayReminder(res, -600));

        // A separate preference name keeps these writes apart from the app's own store.
        CalendarEventPrefs prefs = new CalendarEventPrefs(app, "plan-rules");
        // Version 2 and three ids, each with its own per-id keys.
        prefs.getPrefs().edit().putInt("v", 2).putString("calendarEventIds", "1,2,3")
                .putLong("eventId1", 101).putLong("eventId2", 102).putLong("placeId3", 1).commit();
        // Id 4 is not stored and is ignored; ids 1 and 3 go together with their eventId and
        // placeId keys.
        prefs.keepOnlyEvents(java.util.Arrays.asList(2L, 4L));
        assertEquals("2", prefs.getPrefs().getString("calendarEventIds", null));
        assertFalse(prefs.getPrefs().contains("eventId1"));
        assertFalse(prefs.getPrefs().contains("placeId3"));
        assertEquals(102, prefs.getPrefs().getLong("eventId2", 0));
        prefs.removeEvents(java.util.Collections.singletonList(2L));
        // Removing the last id leaves an empty string, not a missing key.
        assertEquals("", prefs.getPrefs().getString("calendarEventIds", null));
        assertFalse(prefs.getPrefs().contains("eventId2"));
    }

    /** Fills the plan form as a user: calendar, day (if given), place, first seance, reminder, a note; saves. */
    private static String fillAndSave(final PlanEvent planEvent, Calendar day, int reminder) throws Exception {
        waitForForm(planEvent);
        // Row 0 is the calendar, row 1 the day, row 2 the place; popup item 0 picks the first
        // entry of each list.
        click(row(planEvent, 0));
        pickPopupItem(0);
        if (day != null) {
            click(row(planEvent, 1));
            pickDay(day);
            // The form is waited for again, since it reloads after the date changes.
            waitForForm(planEvent);
        }
        click(row(planEvent, 2));
        pickPopupItem(0);
        waitForForm(planEvent);
        // The first shown view whose parent is the seance time container is tapped, and its text
        // is returned for comparison with the saved start.
        TextView time = (TextView) first(planEvent.recyclerView, v -> v.isShown() && v.getParent() instanceof ViewGroup
                && ((View) v.getParent()).getId() == R.id.seances_time_container);
        String chosen = time.getText().toString();
        time.performClick();
        AppHost.idle();
        // The footer row is the reminder, and reminder is the popup index picked.
        click(row(planEvent, planEvent.footerPosition()));
        pickPopupItem(reminder);
        ((EditText) row(planEvent, planEvent.lastItemPosition()).findViewById(R.id.text)).setText("с друзьями");
        menu(planEvent, R.string.menu_plan_event);
        // The activity finishing marks the save as done.
        AppHost.idleUntil(planEvent::isFinishing);
        return chosen;
    }

    private static TextView planButton(EventDetails details) throws Exception {
        final TextView plan = (TextView) details.findViewById(R.id.plan_button);
        // The button is only used once it is shown and enabled.
        AppHost.idleUntil(() -> plan.isShown() && plan.isEnabled());
        return plan;
    }

    private static RecyclerView openPlannedList(MainActivity main) {
        // Opens the planned list through the drawer and returns the list of the
        // CalendarEventsFragment; the test fails if there is none.
        AppHost.drawer(main, R.id.plan_list);
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalendarEventsFragment) return (RecyclerView) fragment.getView().findViewById(R.id.list);
        }
        throw new AssertionError("no planned list");
    }

    /** Hands the result of a finished {@code child} to the {@code parent} that started it, as the system does. */
    private static void returnResult(Activity child, Activity parent) {
        // The child's own intent stands for the request intent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idle();
    }

    /** The calendar event ids the app keeps, read from its store. */
    private static List<Long> storedIds() {
        // Runs the looper first so queued work ends before the preference is read.
        AppHost.idle();
        // Ids are kept as one comma-separated string; "".split(",") gives one empty piece, which
        // is skipped, so an empty store gives an empty list.
        String ids = App.getEventsInfo().getPrefs().getString("calendarEventIds", "");
        List<Long> result = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.isEmpty()) result.add(Long.valueOf(id));
        return result;
    }

    private static Cursor query(Uri uri, String where) {
        // A null projection returns every column; callers close the cursor.
        return RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, where, null, null);
    }

    private static int count(Uri uri, String where) {
        try (Cursor cursor = query(uri, where)) {
            return cursor.getCount();
        }
    }

    private static void waitForForm(final PlanEvent planEvent) throws Exception {
        // The form is ready once the list is visible, enabled and has rows.
        AppHost.idleUntil(() -> planEvent.recyclerView.getVisibility() == View.VISIBLE && planEvent.recyclerView.isEnabled()
                && planEvent.adapter.getItemCount() > 0);
        layout(planEvent.recyclerView);
    }

    private static void layout(View view) {
        // Exactly 1080 px wide and up to 20000 px tall, so rows beyond one screen get view
        // holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        AppHost.idle();
    }

    /** The row at {@code position} of a plan form. */
    private static View row(PlanEvent planEvent, int position) {
        // Laid out before the lookup, since holders exist only for laid-out rows; the assert
        // message names the position.
        layout(planEvent.recyclerView);
        RecyclerView.ViewHolder holder = planEvent.recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void click(View row) {
        // Clicks the row's content child when it has one, otherwise the row.
        View content = row.findViewById(R.id.content);
        (content != null ? content : row).performClick();
        AppHost.idle();
    }

    /** Taps item {@code index} of the list popup shown last. */
    private static void pickPopupItem(int index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        ListView list = (ListView) first(popup.getContentView(), v -> v instanceof ListView);
        // The item id comes from the adapter, as a real tap would pass it.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, list.getAdapter().getItemId(index));
        AppHost.idle();
    }

    /** Taps {@code day} in the month grid of the date dialog, then OK. */
    private static void pickDay(Calendar day) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View grid = dialog.findViewById(R.id.calendar_view);
        // ">" steps forward once, so only a day in the next month is reachable.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) AppHost.find(grid, ">").performClick();
        TextView cell = AppHost.find(grid, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        ((View) cell.getParent()).performClick();
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** Invokes the action bar item titled {@code title} (string id) of {@code activity}. */
    private static void menu(Activity activity, int title) {
        // Finds the item by its title text and runs MenuItemImpl.invoke as a tap would; the test
        // fails when no title matches.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (activity.getString(title).contentEquals(menu.getItem(i).getTitle())) {
                ((MenuItemImpl) menu.getItem(i)).invoke();
                AppHost.idle();
                return;
            }
        }
        fail("no menu item " + activity.getString(title));
    }

    private static EventDetails openDigestEvent(MainActivity main, int index) throws Exception {
        AppHost.drawer(main, R.id.events_list);
        // The title at index comes from StartApp.digestTitles.
        final List<String> titles = StartApp.digestTitles();
        final View[] row = new View[1];
        AppHost.idleUntil(() -> (row[0] = AppHost.find(main.getWindow().getDecorView(), titles.get(index))) != null);
        View clickable = row[0];
        while (!clickable.isClickable()) clickable = (View) clickable.getParent();
        clickable.performClick();
        return AppHost.follow(EventDetails.class);
    }

    /** The first view below {@code view}, depth first, that {@code test} accepts, or null. */
    static View first(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

}
