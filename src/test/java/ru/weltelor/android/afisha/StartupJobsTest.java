/*
 * Drives the app in Robolectric against the local server that AppHost holds, with a fresh host for
 * each test from setUp and tearDown. The job tests launch or follow activities, click views found
 * by their text, and wait until the screen shows what the server answers for the same query. Those
 * answers are read separately through serverTitles, so the expected titles come from the server
 * rather than being fixed in the test. Some tests stop and restart the server on its old port, or
 * swap the network or base URL, and put these back afterwards. The rule tests call error mapping,
 * change-range formatting, query building and type ordering directly, with no screen.
 */
package ru.weltelor.android.afisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import localserver.ApiServer;
import ru.weltelor.android.afisha.api.events.requests.EventsRequest;
import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.app.ContentFilterParams;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.catalog.ListItem;
import ru.weltelor.android.afisha.app.catalog.ListItemOrderComparator;
import ru.weltelor.android.afisha.app.ErrorNotifier;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.api.request.ApiRequest;

/** Start-up, what's new, digest, event lists by type and group, time filter, update prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartupJobsTest {
    /**
     * Robolectric's application for this test; the tests use it for string resources, the cache
     * directory, system services and started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.prepare();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    // ---- jobs

    @Test
    public void startUpLoadsCatalogsAndOpensMainWithTheDigest() throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class);
        // The catalogs are checked right after launch: four types and three groups from the local
        // server, with genres only required to be non-empty.
        assertEquals(4, App.getCommonInfoPrefs().getTypes().size());
        assertEquals(3, App.getCommonInfoPrefs().getGroups().size());
        assertFalse(App.getCommonInfoPrefs().getGenres().isEmpty());
        // The first digest title is read from the server itself, so the test holds for whatever
        // digest the server gives today.
        String first = serverTitles("action=Digest&v=2&Range=today&Limit=2&regid=29", "Digest").get(0);
        AppHost.idleUntil(() -> AppHost.texts(main.getWindow().getDecorView()).contains(first));
        // a type card for each type
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains("Кино"));
    }

    @Test
    public void serverDownShowsTheErrorAndRetryGoesOnOnceItIsBack() throws Exception {
        // The port is read before stopping, so the server restarted below listens where the app
        // already sends its requests.
        int port = port();
        AppHost.server.stop();
        MainLoading loading = AppHost.launch(MainLoading.class);
        // The update label appearing is taken as the loading screen's error state.
        AppHost.idleUntil(() -> AppHost.texts(loading.getWindow().getDecorView())
                .contains(app.getString(R.string.update)));
        // The new instance replaces AppHost.server so that later helper calls and tearDown use the
        // running server.
        AppHost.server = ApiServer.start(port);
        View retry = AppHost.find(loading.getWindow().getDecorView(), app.getString(R.string.update));
        retry.performClick();
        // The retry click must lead on to MainActivity once the server answers again.
        assertNotNull(AppHost.follow(MainActivity.class));
    }

    @Test
    public void cachedCatalogsGoOnAfterTheTimeoutWhileTheServerHangs() throws Exception {
        // A first full start, which loads the catalogs while the server is still up.
        MainActivity first = AppHost.launch(MainActivity.class);
        String title = serverTitles("action=Digest&v=2&Range=today&Limit=2&regid=29", "Digest").get(0);
        AppHost.idleUntil(() -> AppHost.texts(first.getWindow().getDecorView()).contains(title));
        first.finish();
        List<Socket> held = new ArrayList<>();
        // Port 0 lets the system pick a free port for the socket that never answers.
        try (ServerSocket hanging = new ServerSocket(0)) {
            // a server that takes the requests and never answers
            System.setProperty("afisha.baseUrl", "http://127.0.0.1:" + hanging.getLocalPort());
            // A 50 ms accept timeout keeps each poll short, so the wait below can go on between
            // attempts instead of blocking in accept.
            hanging.setSoTimeout(50);
            MainLoading loading = AppHost.launch(MainLoading.class);
            AppHost.idleUntil(() -> {
                try {
                    // Each accepted socket is kept open in held, so the app's request hangs
                    // instead of failing; add returns true, which ends the wait.
                    return held.add(hanging.accept()); // the first catalog request: the start-up task is done
                } catch (SocketTimeoutException e) {
                    return false;
                }
            });
            // while it loads, no "no data" text
            assertFalse(AppHost.texts(loading.getWindow().getDecorView()).contains(app.getString(R.string.empty)));
            // Moves the main looper's clock on by five seconds, so the app's timeout fires and it
            // goes on with the catalogs it already has.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNotNull(AppHost.follow(MainActivity.class));
        } finally {
            // Closing the held sockets in finally lets the hung requests end even when an
            // assertion fails.
            for (Socket socket : held) socket.close();
        }
    }

    @Test
    public void aStoredLoginRefreshesTheProfileAtStart() throws Exception {
        // The login must be in storage before launch, since the refresh under test happens at
        // start.
        storeLogin();
        try {
            AppHost.launch(MainActivity.class);
            // The wait ends once the profile fetched with the stored token has been saved.
            AppHost.idleUntil(() -> App.getAuthorization().preferences.hasExtendedProfile());
            assertEquals("Анна", App.getAuthorization().preferences.getExtendedProfile().firstName);
        } finally {
            // the auth storage is kept statically by App: no login may reach the next test
            App.getAuthorization().preferences.getPrefs().edit().clear().commit();
        }
    }

    @Test
    public void whatsNewShowsTheChangesSinceTheStoredVersionAndNextOpensMain() throws Exception {
        // Stores version 1 as the last version run, so the loading screen has changes to show and
        // migration work to do.
        App.getNetworkStatus().preferences.edit().putInt("app_version", 1).commit();
        // createNewFile returns true only if the file did not exist yet; the migration is expected
        // to delete it.
        File cached = new File(app.getCacheDir(), "event_42");
        assertTrue(cached.createNewFile());
        MainLoading loading = AppHost.launch(MainLoading.class);
        // The null check comes first because the changes view may not exist yet; a non-empty text
        // means the changes have been filled in.
        AppHost.idleUntil(() -> loading.findViewById(R.id.textChanges) != null
                && ((TextView) loading.findViewById(R.id.textChanges)).length() > 0);
        String changes = ((TextView) loading.findViewById(R.id.textChanges)).getText().toString();
        // Only changes after the stored version: 1.1 must be listed, and the 1.0 entry must not
        // be.
        assertTrue(changes, changes.contains("1.1"));
        assertFalse(changes, changes.contains("1.0:"));
        assertFalse("cache migration runs", cached.exists());
        loading.findViewById(R.id.next).performClick();
        assertNotNull(AppHost.follow(MainActivity.class));
        // After Next, the stored version is raised to 29.
        assertEquals(29, App.getNetworkStatus().preferences.getInt("app_version", 0));
    }

    @Test
    public void digestShowsTheErrorWithRetryAndOfflineTheNotice() throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class);
        // Closes the update prompt that opens at start, so it does not cover the views the test
        // clicks.
        dismissDialogs();
        int port = port();
        AppHost.server.stop();
        // Choosing the events entry in the drawer reloads the digest while the server is down.
        AppHost.drawer(main, R.id.events_list);
        View root = main.getWindow().getDecorView();
        AppHost.idleUntil(() -> AppHost.texts(root).contains(app.getString(R.string.error_load_events)));
        AppHost.server = ApiServer.start(port);
        AppHost.find(root, app.getString(R.string.update)).performClick();
        String first = serverTitles("action=Digest&v=2&Range=today&Limit=2&regid=29", "Digest").get(0);
        AppHost.idleUntil(() -> AppHost.texts(root).contains(first));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline; the previous value is put
        // back in finally.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            AppHost.drawer(main, R.id.events_list);
            AppHost.idleUntil(() -> AppHost.texts(root).contains(app.getString(R.string.error_connection)));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void typeCardOpensItsListAndTheSpinnerSwitchesToAGroup() throws Exception {
        EventList list = openTypeList("Спектакли");
        // Choosing the type card must load exactly the list for TypeID=2 with no other filter.
        assertListShows(list, "TypeID=2&GroupID=0&Range=all&Week=0&DayOfWeek=0&Period=0");

        Spinner spinner = list.findViewById(R.id.event_sections);
        spinner.setSelection(5); // 4 types, then the groups: "Детям"
        AppHost.idle();
        // After the switch, the type filter goes back to 0 and only GroupID=2 is sent.
        assertListShows(list, "TypeID=0&GroupID=2&Range=all&Week=0&DayOfWeek=0&Period=0");
    }

    @Test
    public void groupFilterOfTheDigestOpensTheListOfOneGroup() throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class);
        dismissDialogs();
        main.findViewById(R.id.menu_filter_group).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // The dialog's second item leads to the list for GroupID=1.
        items.performItemClick(items.getChildAt(1), 1, items.getItemIdAtPosition(1));
        EventList list = AppHost.follow(EventList.class);
        assertListShows(list, "TypeID=0&GroupID=1&Range=all&Week=0&DayOfWeek=0&Period=0");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dateMenuReloadsTheListAndDescribesTheChoice() throws Exception {
        EventList list = openTypeList("Спектакли");
        TextView desc = list.findViewById(R.id.filter_desc);

        pickInDateMenu(list, app.getString(R.string.range_today));
        assertEquals(app.getString(R.string.range_today), desc.getText().toString());
        // Choosing today changes only Range in the query and puts the label into the description.
        assertListShows(list, "TypeID=2&GroupID=0&Range=today&Week=0&DayOfWeek=0&Period=0");

        pickInDateMenu(list, app.getString(R.string.range_week));
        pickInPopup(2); // the week after the current one
        pickInDateMenu(list, app.getString(R.string.range_period));
        pickInPopup(4); // evening
        // The description ends with the evening label in lower case.
        assertTrue(desc.getText().toString(), desc.getText().toString()
                .endsWith(app.getString(R.string.period_evening).toLowerCase()));
        // The week and the period chosen one after the other both stay in the query: Week=1 and
        // Period=4.
        assertListShows(list, "TypeID=2&GroupID=0&Range=week&Week=1&DayOfWeek=0&Period=4");

        // a day: its date and weekday once each, and the type's name stays readable beside them
        pickInDateMenu(list, app.getString(R.string.range_day));
        pickInPopup(1);
        // Splitting the description on ", " and comparing the size of the list with the size of
        // its set finds any part that appears twice.
        List<String> parts = Arrays.asList(desc.getText().toString().split(", "));
        assertEquals(parts.toString(), new java.util.HashSet<>(parts).size(), parts.size());
        TextView type = (TextView) ((Spinner) list.findViewById(R.id.event_sections)).getSelectedView();
        // 100 ms on the main looper lets the spinner lay out its selected view before its width is
        // measured.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The spinner's selected view must be at least as wide as its text measured with its own
        // paint, so the type's name is not cut off.
        assertTrue(type.getWidth() >= type.getPaint().measureText(type.getText().toString()));

        pickInDateMenu(list, app.getString(R.string.range_week));
        pickInPopup(5); // four weeks on: the server has no seances then, and the list shows the empty text
        assertListShows(list, "TypeID=2&GroupID=0&Range=week&Week=4&DayOfWeek=0&Period=4");
        // When the server has no events, the list's empty view must be visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void updatePromptShowsOnceForANewerVersionAndOpensTheStore() throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Showing the prompt stores 42 under new_version_dialog_has_shown.
        assertEquals(42L, App.getMccPrefs().getPrefs().getLong("new_version_dialog_has_shown", 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The positive button must have started an ACTION_VIEW intent for this package's store
        // page.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // Clearing the latest dialog means any dialog opened by the pause and resume below would
        // show up in the null check.
        ShadowDialog.reset();
        main.onPause();
        main.onResume();
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- rules

    @Test
    public void errorCodesBecomeTheirMessages() {
        ErrorNotifier notifier = new ErrorNotifier(app);
        List<String> shown = new ArrayList<>();
        // Codes -2, 5, 6 and 7 each map to a fixed message, with 5 and 6 sharing one; code 3 has
        // no mapping, so the message passed in, "x", comes back unchanged.
        notifier.showError(-2, "x", shown::add);
        notifier.showError(5, "x", shown::add);
        notifier.showError(6, "x", shown::add);
        notifier.showError(7, "x", shown::add);
        notifier.showError(3, "x", shown::add);
        assertEquals(app.getString(R.string.error_service_unavailable), shown.get(0));
        assertEquals(app.getString(R.string.error_event_not_found), shown.get(1));
        assertEquals(shown.get(1), shown.get(2));
        assertEquals(app.getString(R.string.error_place_not_found), shown.get(3));
        assertEquals("x", shown.get(4));
    }

    @Test
    public void changesRangeExcludesTheStoredVersionAndIncludesTheRunningOne() {
        // formatRange(from, to) leaves out the from version and includes the to version: (2, 29)
        // lists 2.9 but not 1.1, (0, 2) lists 1.0 before 1.1, and (0, 1) stops before 1.1.
        String running = App.getChangesInfo().formatRange(2, 29);
        assertTrue(running, running.contains("2.9") && !running.contains("1.1"));
        String both = App.getChangesInfo().formatRange(0, 2);
        assertTrue(both.indexOf("1.0") < both.indexOf("1.1"));
        assertFalse(App.getChangesInfo().formatRange(0, 1).contains("1.1"));
    }

    @Test
    public void filterParametersAndTypeOrder() {
        TimeFilterParams time = new TimeFilterParams(2);
        time.startHour = 1;
        time.endHour = 3;
        time.weekday = 4;
        ContentFilterParams content = new ContentFilterParams();
        // With typeId left at 0, venueId=2 goes out as GroupID=2 in the query below.
        content.venueId = 2;
        assertEquals("action=Events&v=2&TypeID=0&GroupID=2&Range=week&Week=1&DayOfWeek=3&Period=4&count=1000&page=1&regid=29",
                ApiRequest.buildQuery(new EventsRequest(content, time, "2", null).queryParams));
        // Periods 0 to 4 map to these names in order, with 4 mapping to the empty string.
        String[] names = {"all", "today", "week", "soon", ""};
        for (int period = 0; period < names.length; period++) assertEquals(names[period], new TimeFilterParams(period).getPeriodName());

        // Orders 3, MIN_VALUE, 3, MAX_VALUE sort to ids 2, 1, 3, 4: the two equal orders keep
        // their input order, and the extreme values sort correctly at both ends of the long range.
        List<ListItem> types = new ArrayList<>(Arrays.asList(new ListItem(1, "a", 3), new ListItem(2, "b", Long.MIN_VALUE),
                new ListItem(3, "c", 3), new ListItem(4, "d", Long.MAX_VALUE)));
        Collections.sort(types, new ListItemOrderComparator());
        assertEquals("[2, 1, 3, 4]", Arrays.toString(types.stream().mapToLong(t -> t.id).toArray()));
    }

    // ---- helpers

    private static EventList openTypeList(String type) throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class);
        dismissDialogs();
        View root = main.getWindow().getDecorView();
        // Waits until the card with the given type name has been drawn, then clicks it and returns
        // the EventList it opens.
        AppHost.idleUntil(() -> AppHost.find(root, type) != null);
        AppHost.find(root, type).performClick();
        return AppHost.follow(EventList.class);
    }

    /** A login as the login screen stores it, with a session token from the server. */
    private static void storeLogin() throws Exception {
        // The server answers this login with a user id and a session token, which are stored below
        // under the keys the app reads.
        URL url = new URL(AppHost.server.baseUrl() + "/service/api/auth/public/1/login/?email=anna@example.org&password=anna2024&remember=1");
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            JSONObject auth = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONObject("auth");
            App.getAuthorization().preferences.getPrefs().edit().putString("authUserId", auth.getString("userId"))
                    .putString("authToken", auth.getString("token")).putString("authLastEmail", "anna@example.org")
                    .putLong("authStatus", 0).commit();
        }
    }

    private static int port() {
        return Integer.parseInt(AppHost.server.baseUrl().replaceAll(".*:", ""));
    }

    private void pickInDateMenu(EventList list, String label) throws Exception {
        list.findViewById(R.id.menu_filter_date).performClick();
        ListView items = popupList();
        // Rows are built from the adapter with getView instead of being read from the ListView's
        // children, which may not be laid out, and the first row whose texts contain the label is
        // clicked.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            if (AppHost.texts(row).contains(label)) {
                items.performItemClick(row, i, i);
                AppHost.idle();
                return;
            }
        }
        // A missing label fails the test instead of leaving the menu open.
        throw new AssertionError("no " + label + " in the date menu");
    }

    private void pickInPopup(int position) {
        ListView items = popupList();
        // Clicks by position, so the positions used by the tests depend on the order of the
        // popup's items.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        AppHost.idle();
    }

    private static ListView popupList() {
        // The open popup is the one Robolectric saw last, and its content view is taken to be a
        // ListView.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void dismissDialogs() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Having no dialog to close is allowed.
        if (dialog != null) dialog.dismiss();
        AppHost.idle();
    }

    private void assertListShows(EventList list, String query) throws Exception {
        List<String> expected = serverTitles("action=Events&v=2&" + query + "&count=1000&page=1&regid=29", "Events");
        List<String> all = serverTitles("action=Events&v=2&TypeID=0&GroupID=0&Range=all&Week=0&DayOfWeek=0&Period=0&count=1000&page=1&regid=29", "Events");
        View events = list.findViewById(R.id.event_list);
        View empty = list.findViewById(R.id.empty);
        // When the server has no events for the query, the list must show the empty text instead.
        if (expected.isEmpty()) {
            AppHost.idleUntil(() -> AppHost.texts(empty).contains(app.getString(R.string.events_empty)));
            return;
        }
        // Waits for the first expected title, then checks every event title on screen: each text
        // that is a title in the unfiltered list must also be in the filtered list, so other texts
        // such as dates are ignored.
        AppHost.idleUntil(() -> AppHost.texts(events).contains(expected.get(0)));
        for (String text : AppHost.texts(events)) {
            assertTrue(text + " is not in " + query, !all.contains(text) || expected.contains(text));
        }
    }

    /**
     * key names the JSON array that holds the items, such as Digest or Events, and each item must
     * have a Title string.
     */
    private static List<String> serverTitles(String query, String key) throws Exception {
        URL url = new URL(AppHost.server.baseUrl() + "/service/api/afisha/?" + query);
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            JSONObject answer = new JSONObject(scanner.useDelimiter("\\A").next());
            JSONArray items = answer.getJSONArray(key);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) titles.add(items.getJSONObject(i).getString("Title"));
            return titles;
        }
    }

}
