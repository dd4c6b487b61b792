/*
 * End-to-end Robolectric tests that drive the real activities through AppHost: the About screen's
 * actions, the licences text, the service grids, the server-list caching and the settings effects.
 * Each test calls AppHost.prepare, launches MainActivity and opens screens through the drawer.
 * Outgoing intents are read one at a time from Robolectric's started-activity queue, and
 * asynchronous loading is awaited with AppHost.idleUntil. One test edits the server's JSON data
 * through reflection to change what the app receives.
 */
package ru.weltelor.android.afisha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.FeedbackFragment;
import ru.weltelor.android.afisha.ui.ServicesTabsFragment;

/** About, licences, other services, settings, from the app's start against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutServicesSettingsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, passed or failed, because each test starts its own host with
     * AppHost.prepare.
     */
    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** The screen's own toolbar shows {@code title} and the back arrow. */
    private static void assertUpBar(Activity screen, String title) {
        android.support.v7.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // String.valueOf turns a null title into "null", so the assertion fails instead of
        // throwing.
        assertEquals(title, String.valueOf(toolbar.getTitle()));
        assertNotNull(toolbar.getNavigationIcon());
    }

    /**
     * Removes and returns the oldest recorded started intent, so each click must be followed by
     * exactly one read, in order.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Runs at a large-screen configuration, where About opens as a DialogActivity that the test
     * follows.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-large-xhdpi")
    public void aboutShowsConfigAndActs() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.drawer(main, R.id.about);
        DialogActivity about = AppHost.follow(DialogActivity.class);
        assertUpBar(about, main.getString(R.string.nav_about));
        List<String> texts = AppHost.texts(about.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "Версия 2.9", "afisha.example", "+78005550123", "support@afisha.example")));

        about.findViewById(R.id.host).performClick();
        assertEquals("http://afisha.example/", nextStarted().getDataString());
        about.findViewById(R.id.phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+78005550123", dial.getDataString());
        about.findViewById(R.id.share).performClick();
        // The share button starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.app_name) + " — Новоречинская область: http://afisha.example/app/",
                share.getStringExtra(Intent.EXTRA_TEXT));
        about.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());

        // Email does not start an outside app; it opens MainActivity showing the feedback
        // fragment.
        about.findViewById(R.id.email).performClick();
        MainActivity feedback = AppHost.follow(MainActivity.class);
        assertTrue(feedback.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof FeedbackFragment);
    }

    @Test
    public void licensesShowAssetAndMapsNote() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.drawer(main, R.id.about);
        main.findViewById(R.id.licenses).performClick();
        final Licenses licenses = AppHost.follow(Licenses.class);
        assertUpBar(licenses, main.getString(R.string.about_licenses));
        // The licences text fills in after the screen opens, so the test waits until it is not
        // empty before reading it.
        AppHost.idleUntil(() -> licenses.licensesView.getText().length() > 0);
        String text = licenses.licensesView.getText().toString();
        assertTrue(text, text.contains("Universal Image Loader"));
        assertTrue(text, text.contains("Google Play Services"));
        assertTrue(text, text.contains("plain stand-in"));
    }

    /**
     * Builds each cell through the adapter with no recycled view, so it reads every item, not just
     * the cells laid out on screen.
     */
    private static List<String> gridTitles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text)).getText().toString());
        }
        return titles;
    }

    /**
     * Waits for the pager to show, then returns the list of the one child page that has a view, is
     * visible and has the user-visible hint, which is the current tab.
     */
    private static GridView shownGrid(MainActivity main) throws Exception {
        final ServicesTabsFragment tabs = (ServicesTabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        final android.support.v4.view.ViewPager pager = tabs.getView().findViewById(R.id.pager);
        AppHost.idleUntil(() -> pager.getVisibility() == View.VISIBLE);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && page.isVisible() && page.getUserVisibleHint()) {
                return page.getView().findViewById(android.R.id.list);
            }
        }
        throw new AssertionError("no services page shown");
    }

    /**
     * Passes the position as the item id as well.
     */
    private static void clickCell(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void servicesOpenWebAndApps() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.drawer(main, R.id.services_web);
        GridView web = shownGrid(main);
        assertEquals(java.util.Arrays.asList("Новости", "Погода", "Недвижимость"), gridTitles(web));
        clickCell(web, 1);
        assertEquals("http://weather.example/", nextStarted().getDataString());

        AppHost.drawer(main, R.id.services_mobile);
        GridView apps = shownGrid(main);
        assertEquals(java.util.Arrays.asList("Новости города", "Погода"), gridTitles(apps));
        clickCell(apps, 0);
        // The first app cell opens its store page here, since no such package is registered with
        // the package manager.
        assertEquals("market://details?id=example.news", nextStarted().getDataString());

        // A package activity with no launcher filter makes the app show the failure toast; after
        // MAIN/LAUNCHER is added, the same cell launches it with the extra from=afisha.
        android.content.ComponentName weather = new android.content.ComponentName("example.weather", "example.weather.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weather);
        // installed, but with nothing to launch yet
        clickCell(apps, 1);
        assertEquals("Не удалось открыть приложение", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weather, launcher);
        clickCell(apps, 1);
        Intent opened = nextStarted();
        assertEquals(weather, opened.getComponent());
        assertEquals("afisha", opened.getStringExtra("from"));
    }

    @Test
    public void servicesTakeBuiltInAppsAndKeepTheListForADay() throws Exception {
        AppHost.prepare();
        // Empties the server's "applications" array, so the mobile tab falls back to the six
        // built-in apps checked below.
        org.json.JSONObject data = org.robolectric.util.ReflectionHelpers.getField(AppHost.server, "data");
        data.put("applications", new org.json.JSONArray());
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.drawer(main, R.id.services_mobile);
        assertEquals(java.util.Arrays.asList("Новости", "Погода", "Курсы валют", "Работа", "Авто", "Объявления"),
                gridTitles(shownGrid(main)));

        // Removing a web service on the server does not change the tab yet: switching away and
        // back still shows three, because the list is kept.
        data.getJSONArray("services").remove(2);
        AppHost.drawer(main, R.id.events_list);
        AppHost.drawer(main, R.id.services_web);
        assertEquals(3, gridTitles(shownGrid(main)).size());

        // The stored time is in seconds; 25 hours is 90000 s, so a now of 1000000 s gives 910000,
        // more than a day old, and the next visit reloads two entries.
        long dayAndHourAgo = System.currentTimeMillis() / 1000 - 25 * 3600;
        App.getMccPrefs().getPrefs().edit().putLong("stateservices_last_update", dayAndHourAgo).commit();
        AppHost.drawer(main, R.id.events_list);
        AppHost.drawer(main, R.id.services_web);
        assertEquals(java.util.Arrays.asList("Новости", "Погода"), gridTitles(shownGrid(main)));
    }

    /**
     * Finds the row whose Preference key matches, clicks it and idles; a missing key fails the
     * test.
     */
    private static void clickPreference(Preferences prefs, String key) {
        ListView list = prefs.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    /** Taps a row of the preference's open list dialog; a multi-choice dialog is then confirmed. */
    private static void choose(int position, boolean confirm) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        if (confirm) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    @Test
    public void settingsReachTheScreens() throws Exception {
        AppHost.prepare();
        final MainActivity main = AppHost.launch(MainActivity.class);
        // Waits for the event list to show "Кино" and opens the comment list for event 101, so the
        // effects of the settings on both screens can be observed.
        AppHost.idleUntil(() -> AppHost.texts(main.findViewById(R.id.fragment_layout)).contains("Кино"));
        final CommentList comments = AppHost.start(CommentList.class,
                new Intent(app, CommentList.class).putExtras(CommentList.createArguments(101, "afisha_event_101", "")));
        AppHost.idleUntil(() -> commentText(comments) != null);

        AppHost.drawer(main, R.id.settings);
        Preferences prefs = AppHost.follow(Preferences.class);
        clickPreference(prefs, PreferenceKey.event_list_types_from11.name());
        // Unchecks the first event type and confirms; the list then drops "Кино" but still shows
        // "Спектакли".
        choose(0, true);
        AppHost.idleUntil(() -> !AppHost.texts(main.findViewById(R.id.fragment_layout)).contains("Кино")
                && AppHost.texts(main.findViewById(R.id.fragment_layout)).contains("Спектакли"));

        clickPreference(prefs, PreferenceKey.comments_font_size.name());
        // Row 2 stores font size 20; under the xhdpi qualifier the density is 2, so the comment
        // text becomes 40 px.
        choose(2, false);
        assertEquals(20, App.getNetworkStatus().getCommentsFontSize());
        AppHost.idleUntil(() -> commentText(comments).getTextSize() == 40f);
        clickPreference(prefs, PreferenceKey.comments_font_typeface.name());
        choose(2, false);
        AppHost.idleUntil(() -> commentText(comments).getTypeface().equals(android.graphics.Typeface.create("monospace", 0)));

        // Each click toggles a checkbox: location sort goes from its default to false and map
        // location to true.
        clickPreference(prefs, PreferenceKey.event_seances_location_sort.name());
        assertFalse(App.getNetworkStatus().preferences.getBoolean(PreferenceKey.event_seances_location_sort.name(), true));
        clickPreference(prefs, PreferenceKey.map_user_location.name());
        assertTrue(App.getNetworkStatus().preferences.getBoolean(PreferenceKey.map_user_location.name(), false));
    }

    /** The first comment's text view in the comment list, once shown. */
    private static TextView commentText(CommentList comments) {
        // Walks every view under the comment list and returns the first TextView whose text starts
        // with the known comment.
        for (View v : AppHost.all(comments.findViewById(R.id.comment_list_view), View.class)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("Очень красивый фильм")) return (TextView) v;
        }
        return null;
    }

    @Test
    public void locationSettingsTellWhatIsMissing() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        // With fine location denied, the summary says so, and tapping leaves the box unchecked and
        // requests the permission with code 2.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.drawer(main, R.id.settings);
        Preferences prefs = AppHost.follow(Preferences.class);
        Preference map = prefs.findPreference(PreferenceKey.map_user_location.name());
        assertEquals("Нет разрешения на определение местоположения", map.getSummary().toString());
        clickPreference(prefs, PreferenceKey.map_user_location.name());
        assertFalse(((android.preference.CheckBoxPreference) map).isChecked());
        assertEquals(2, shadowOf(prefs).getLastRequestedPermission().requestCode);

        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // With both gps and network providers off, a freshly started settings screen shows
        // alphabetical sorting for places and disables that preference.
        for (String provider : new String[] {"gps", "network"}) shadowOf(lm).setProviderEnabled(provider, false);
        Preferences off = AppHost.start(Preferences.class, new Intent(app, Preferences.class));
        Preference sort = off.findPreference(PreferenceKey.event_seances_location_sort.name());
        assertEquals("Места по алфавиту", sort.getSummary().toString());
        assertFalse(sort.isEnabled());
    }
}
