/*
 * Drives the place screen end to end under Robolectric, starting from the app's own main screen.
 * Each test launches MainActivity through AppHost in start, and stop undoes it. Most tests reach
 * the cinema by clicking through the UI, as openCinemaFromEvent does via the first digest event
 * and its seances tab. They then check the place's texts, map marker, dial chooser, full map,
 * share intent, seance list with its date ranges, favourite toggle and favourites list, and the
 * toast for an unknown place. Favourites are written and read straight through the Places content
 * provider with store and favourites, so UI actions are checked against stored rows.
 */
package ru.weltelor.android.afisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.provider.Places;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.PlaceDescriptionFragment;
import ru.weltelor.android.afisha.view.PhoneDialer;

/** Place details, call, map, share, seances at a place, favourites; from the app's own start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaceJobsTest {
    /**
     * Titles as the test data gives them, matched against view texts; the cinema is id 1 here (see
     * the favourite ids, the share link and the plan extra), and store gives the theatre id 2.
     */
    private static final String CINEMA = "Кинотеатр «Полярная звезда»";
    private static final String THEATRE = "Драматический театр «Маяк»";
    /**
     * The Robolectric application supplies string resources, the content resolver, and, through
     * shadowOf(app), the queue of activities the code started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // prepare is called before launch in every test, and the @After method pairs it with
        // AppHost.stop.
        AppHost.prepare();
        main = AppHost.launch(MainActivity.class);
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    @Test
    public void placeFromEventSeancesShowsDetailsCallsMapsAndShares() throws Exception {
        PlaceDetails details = openCinemaFromEvent();
        View root = details.getWindow().getDecorView();
        assertEquals(CINEMA, ((TextView) root.findViewById(R.id.place_title)).getText().toString());
        assertEquals("ул. Береговая, 12", ((TextView) root.findViewById(R.id.place_address)).getText().toString());
        assertEquals("(3812) 40-10-01, (3812) 40-10-02; администратор (3812) 40-10-09",
                ((TextView) root.findViewById(R.id.place_phones)).getText().toString());
        // smallMap only returns once the fragment has handed a map back; the markers are then
        // waited for separately, since the list may still be empty when the map object arrives.
        final c map = smallMap(details);
        AppHost.idleUntil(() -> !map.getMarkers().isEmpty());
        // Compared with a 1e-9 tolerance because the value is a double.
        assertEquals(55.0302, map.getMarkers().get(0).getPosition().b, 1e-9);

        // call: several numbers give a chooser, the chosen one is dialled
        root.findViewById(R.id.place_phones).performClick();
        // The wait needs an AlertDialog that already has its list view, so an earlier dialog still
        // registered as latest does not satisfy it.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(AppHost.find(chooser.getWindow().getDecorView(), app.getString(R.string.place_choose_the_number)));
        // Three entries, one for each number in the phone text, including the one after the
        // administrator label.
        assertEquals(3, chooser.getListView().getAdapter().getCount());
        // Position 1 is the second entry, so the dial intent must carry the second number,
        // 40-10-02.
        chooser.getListView().performItemClick(chooser.getListView().getAdapter().getView(1, null, chooser.getListView()), 1, 1);
        // getNextStartedActivity takes the intent off the queue, so each started intent is read
        // once and later checks see only what was started after this point.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(3812) 40-10-02", dial.getData().toString());

        // map: a tap on the small map or on its marker opens the full map, with my location when allowed
        mapFragment(details).getView().performClick();
        // The click on the small map's view only queues a MapDetails intent; it is consumed here
        // and not started.
        assertEquals(MapDetails.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the setting, in the settings object the app keeps (statically, so reset after the test)
        App.getNetworkStatus().preferences.edit().putBoolean(PreferenceKey.map_user_location.name(), true).commit();
        map.performMarkerClick(map.getMarkers().get(0));
        // follow hands back the MapDetails started by the marker click as a running activity, so
        // its own map can be inspected.
        MapDetails full = AppHost.follow(MapDetails.class);
        AppHost.idleUntil(() -> full.map != null);
        assertEquals(CINEMA, full.map.getMarkers().get(0).b());
        assertEquals(CINEMA, ((TextView) full.map.getInfoWindow(full.map.getMarkers().get(0))).getText().toString());
        // True because map_user_location was set to true before the marker click.
        assertTrue(full.map.isMyLocationEnabled());

        // share: name and link
        AppHost.clickAction(details, app.getString(R.string.menu_share));
        // The share action starts a chooser, and the ACTION_SEND intent is nested in its
        // EXTRA_INTENT.
        Intent chooserIntent = shadowOf(app).getNextStartedActivity();
        Intent send = chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Shared text is the title, a colon and the page link of place 1.
        assertEquals(CINEMA + ": http://afisha.example/places/1/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void seancesAtThePlaceOpenTheEventAndPlanTheSeance() throws Exception {
        // Tab 1 of the place screen holds the seances at the place, the list read below.
        PlaceDetails details = openCinemaFromEvent();
        ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(1).select();
        final View root = details.getWindow().getDecorView();
        AppHost.idleUntil(() -> AppHost.find(root, "Ледяной маяк") != null && AppHost.find(root, "Приключения Бублика") != null);
        RecyclerView list = (RecyclerView) details.findViewById(R.id.event_seances_list);
        // With the default range the later event is absent: scrollTo walks every row and returns
        // null.
        assertNull(scrollTo(list, "Последний трамвай"));

        // the range "soon" from the date menu lists the later seances
        AppHost.clickAction(details, app.getString(R.string.menu_date));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView ranges = AppHost.find(popup, ListView.class);
        String soon = app.getString(R.string.range_soon);
        // Each popup row is built through the adapter, and the row whose texts include the "soon"
        // label is clicked; the loop runs on past the match.
        for (int i = 0; i < ranges.getAdapter().getCount(); i++) {
            View item = ranges.getAdapter().getView(i, null, ranges);
            if (AppHost.texts(item).contains(soon)) ranges.performItemClick(item, i, i);
        }
        // The range label must show on screen and the list must be filled again before the search.
        AppHost.idleUntil(() -> AppHost.find(root, soon) != null && AppHost.find(root, "Приключения Бублика") != null);
        clickable(scrollTo(list, "Последний трамвай")).performClick();
        Intent event = shadowOf(app).getNextStartedActivity();
        assertEquals(EventDetails.class.getName(), event.getComponent().getClassName());
        // The click only queued the intent, so AppHost.start builds the EventDetails from it.
        EventDetails eventDetails = AppHost.start(EventDetails.class, event);
        AppHost.idleUntil(() -> "Последний трамвай".contentEquals(eventDetails.getTitle()));

        // The seance is looked up under root, the place screen's decor view, so it comes from the
        // place's list and not from the event just started.
        View seance = AppHost.find(root, ru.weltelor.android.afisha.view.SeanceView.class);
        seance.performClick();
        Intent plan = shadowOf(app).getNextStartedActivity();
        assertEquals(PlanEvent.class.getName(), plan.getComponent().getClassName());
        // The place travels as a bundle extra with id 1, the cinema, next to a date extra.
        assertEquals(1, plan.getBundleExtra("place").getLong("id"));
        assertTrue(plan.hasExtra("date"));
        PlanEvent planEvent = AppHost.start(PlanEvent.class, plan);
        // The plan form shows the cinema's title once it has loaded the place.
        AppHost.idleUntil(() -> AppHost.find(planEvent.getWindow().getDecorView(), CINEMA) != null);
    }

    @Test
    public void favouriteButtonSavesAndRemovesThePlace() throws Exception {
        PlaceDetails details = openCinemaFromEvent();
        final TextView button = (TextView) details.findViewById(R.id.fav_button);
        assertEquals(app.getString(R.string.fav_add), button.getText().toString());
        button.performClick();
        // The wait also needs isEnabled, so the next click is not sent while the button is still
        // disabled.
        AppHost.idleUntil(() -> button.getText().toString().equals(app.getString(R.string.fav_remove)) && button.isEnabled());
        // Only the cinema, id 1, is marked favourite in the provider.
        assertEquals(Arrays.asList(1L), favourites());
        button.performClick();
        AppHost.idleUntil(() -> button.getText().toString().equals(app.getString(R.string.fav_add)) && button.isEnabled());
        assertTrue(favourites().isEmpty());
    }

    @Test
    public void favouritesListOpensAPlaceAndRemovesASelection() throws Exception {
        // The favourites screen is opened first while the store is empty, so the empty message
        // shows.
        AppHost.drawer(main, R.id.fav_list);
        final View root = main.getWindow().getDecorView();
        AppHost.idleUntil(() -> AppHost.find(root, app.getString(R.string.fav_places_empty)) != null);

        // Rows go straight into the provider; switching to the events list and back has the
        // favourites screen load them again.
        store(1, CINEMA);
        store(2, THEATRE);
        AppHost.drawer(main, R.id.events_list);
        AppHost.drawer(main, R.id.fav_list);
        AppHost.idleUntil(() -> AppHost.find(root, CINEMA) != null && AppHost.find(root, THEATRE) != null);

        // Opening the theatre shows the remove label, since the place is already stored as
        // favourite.
        clickable(AppHost.find(root, THEATRE)).performClick();
        PlaceDetails details = AppHost.follow(PlaceDetails.class);
        AppHost.idleUntil(() -> AppHost.find(details.getWindow().getDecorView(), "пр. Театральный, 3") != null);
        assertEquals(app.getString(R.string.fav_remove),
                ((TextView) details.findViewById(R.id.fav_button)).getText().toString());

        // A long press on the cinema row starts selection.
        clickable(AppHost.find(root, CINEMA)).performLongClick();
        AppHost.idle();
        // the selected row is highlighted, the other is not
        assertTrue(clickable(AppHost.find(root, CINEMA)).getBackground() instanceof android.graphics.drawable.ColorDrawable);
        assertFalse(clickable(AppHost.find(root, THEATRE)).getBackground() instanceof android.graphics.drawable.ColorDrawable);
        // With selection active, a tap adds the theatre to it, so remove deletes both rows and the
        // empty message returns.
        clickable(AppHost.find(root, THEATRE)).performClick();
        AppHost.clickAction(main, app.getString(R.string.remove));
        AppHost.idleUntil(() -> AppHost.find(root, app.getString(R.string.fav_places_empty)) != null);
        assertTrue(favourites().isEmpty());
    }

    @Test
    public void unknownPlaceShowsTheMessageAndCloses() throws Exception {
        // Id 999 is not in the data, so PlaceDetails finishes and shows the not-found toast.
        Venue unknown = new Venue(999);
        unknown.title = "?";
        Intent intent = new Intent(app, PlaceDetails.class).putExtras(PlaceDetails.createArguments(unknown, new TimeFilterParams()));
        PlaceDetails details = AppHost.start(PlaceDetails.class, intent);
        AppHost.idleUntil(details::isFinishing);
        assertEquals(app.getString(R.string.error_place_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneNumbersTakeTheLeadingAreaCodeWhenShort() {
        // The second number has no area code, so it takes "(3812)" from the first with an "8 " in
        // front; the first keeps its form.
        assertEquals(Arrays.asList("(3812) 40-10-01", "8 (3812) 40-10-02"), PhoneDialer.findPhoneNumbers("(3812) 40-10-01, 40-10-02"));
        // With no area code anywhere in the text, the result still carries "8 (8182)", so a
        // default code is put in.
        assertEquals(Arrays.asList("8 (8182) 20-30-40"), PhoneDialer.findPhoneNumbers("касса 20-30-40"));
    }

    /** The digest's first event, its seances tab, the cinema's row. */
    private PlaceDetails openCinemaFromEvent() throws Exception {
        final View home = main.getWindow().getDecorView();
        // Each step waits for its text before clicking, because these screens fill their lists
        // after they start.
        AppHost.idleUntil(() -> AppHost.find(home, "Ледяной маяк") != null);
        clickable(AppHost.find(home, "Ледяной маяк")).performClick();
        EventDetails event = AppHost.follow(EventDetails.class);
        ((TabLayout) event.findViewById(R.id.tabs)).getTabAt(1).select();
        final View root = event.getWindow().getDecorView();
        AppHost.idleUntil(() -> AppHost.find(root, CINEMA) != null);
        // The cinema row on the event's seances tab leads to PlaceDetails.
        clickable(AppHost.find(root, CINEMA)).performClick();
        PlaceDetails details = AppHost.follow(PlaceDetails.class);
        // The address marks the place as loaded, which callers rely on before reading views.
        AppHost.idleUntil(() -> AppHost.find(details.getWindow().getDecorView(), "ул. Береговая, 12") != null);
        return details;
    }

    /**
     * Finds the description tab among the activity's fragments and reads the map fragment from its
     * child manager; the test fails if the tab is absent.
     */
    private static SupportMapFragment mapFragment(PlaceDetails details) {
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlaceDescriptionFragment) {
                return (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.place_map);
            }
        }
        throw new AssertionError("no description tab");
    }

    /** The map object the small map hands out (the same one the app got). */
    private static c smallMap(PlaceDetails details) throws Exception {
        // A one-element array lets the lambda store the object it is given, since a captured local
        // cannot be assigned.
        final c[] map = new c[1];
        mapFragment(details).a(m -> map[0] = m);
        // The callback may come later than the call, so the array is polled until filled.
        AppHost.idleUntil(() -> map[0] != null);
        return map[0];
    }

    private void store(long id, String title) {
        // Writes a favourite row with the given id and title, without using the UI.
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("favorite", true);
        app.getContentResolver().insert(Places.CONTENT_URI, values);
    }

    private List<Long> favourites() {
        List<Long> ids = new ArrayList<>();
        // The cursor is closed by try-with-resources; favourite is matched as 1, the form true
        // takes in the row.
        try (Cursor cursor = app.getContentResolver().query(Places.CONTENT_URI, new String[] {"_id"}, "favorite = 1", null, null)) {
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
        }
        return ids;
    }

    /** Scrolls the list row by row until a row shows this text. */
    private static TextView scrollTo(RecyclerView list, String text) {
        // Scrolls one row at a time and lets the main looper run 50 ms so the new row is bound
        // before the search.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TextView found = AppHost.find(list, text);
            if (found != null) return found;
        }
        // No row showed the text after the last position was reached.
        return null;
    }

    /** The view a finger on {@code view} taps: itself or its nearest clickable parent. */
    private static View clickable(View view) {
        assertNotNull(view);
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}
