/*
 * Robolectric tests that drive the app from its main screen through event details, seances,
 * sharing, photo and video pages and site links, plus two direct checks on the event parser and
 * the seances request query. Helpers open screens the way a user does: they wait with
 * AppHost.idleUntil until a row, card or menu item is shown, tap it, then take the activity it
 * started with AppHost.follow. Each test that launches the app calls AppHost.prepare first, and
 * tearDown stops the host after every test. Shared state is limited to the application object,
 * whose shadow records started activities, popups and toasts.
 */
package ru.weltelor.android.afisha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.app.Instrumentation;
import android.os.Bundle;
import androidx.test.platform.app.InstrumentationRegistry;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;
import ru.weltelor.android.afisha.api.events.parser.EventParser;
import ru.weltelor.android.afisha.api.seances.request.EventSeancesGroupRequest;
import ru.weltelor.android.afisha.app.TimeFilterParams;
import ru.weltelor.android.afisha.app.events.GalleryPhoto;
import ru.weltelor.android.utils.library.api.request.ApiRequest;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.EventView;
import ru.weltelor.android.afisha.view.PlaceView;

/** Event details, seances, share, photos, video, site links, from the app's own start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EventJobsTest {
    /**
     * Place titles the seances and sort tests expect to see in the seances tab.
     */
    private static final String THEATRE = "Драматический театр «Маяк»", RIVER = "Культурный центр «Речной вокзал»";
    /**
     * The shadow of this application is read for the activities it started and for the latest
     * popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after every test so that the next test prepares and launches a fresh host.
        AppHost.stop();
    }

    /** Starts the app and taps the digest row of {@code title}. */
    private EventDetails openFromDigest(final String title) throws Exception {
        // Prepare must come before launch; the digest is the main screen's first content.
        AppHost.prepare();
        return openEvent(AppHost.launch(MainActivity.class), title);
    }

    /** Taps the event row of {@code title} on {@code screen} (the digest or a list), once it is shown. */
    private EventDetails openEvent(final Activity screen, final String title) throws Exception {
        // The list is refilled on every pass of the wait, so after the wait it holds the rows from
        // the scan that found the title.
        final List<EventView> rows = new ArrayList<>();
        AppHost.idleUntil(() -> {
            rows.clear();
            rows.addAll(AppHost.all(screen.getWindow().getDecorView(), EventView.class));
            for (EventView row : rows) if (AppHost.texts(row).contains(title)) return true;
            return false;
        });
        // Every row whose texts contain the title is clicked, not only the first.
        for (EventView row : rows) if (AppHost.texts(row).contains(title)) row.performClick();
        // The click starts the details screen, which follow picks up.
        final EventDetails details = AppHost.follow(EventDetails.class);
        // Waiting for both visible content and a loaded event matters because tests read fields of
        // details.event right away.
        AppHost.idleUntil(() -> shown(details, R.id.event_content) && details.event != null);
        return details;
    }

    /** Taps the type card {@code type} on the main screen, once it is shown. */
    private static EventList openType(final MainActivity main, final String type) throws Exception {
        // The card is looked up again after the wait because the predicate keeps no reference to
        // it.
        AppHost.idleUntil(() -> AppHost.find(main.findViewById(R.id.fragment_layout), type) != null);
        AppHost.find(main.findViewById(R.id.fragment_layout), type).performClick();
        return AppHost.follow(EventList.class);
    }

    /**
     * False when no view has this id or when it or an ancestor is not visible.
     */
    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Throws if the id is missing or the view is not a TextView, which fails the test at the read.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the toolbar's menu item with {@code title}, as the user does on the action bar. */
    private static void tapMenu(Activity activity, int title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the menu is rebuilt on the next frame
        Menu menu = AppHost.find(activity.getWindow().getDecorView(), Toolbar.class).getMenu();
        String wanted = activity.getString(title);
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals accepts the item's CharSequence title, which need not be a String.
            if (wanted.contentEquals(menu.getItem(i).getTitle())) {
                ((MenuItemImpl) menu.getItem(i)).invoke();
                // Lets the screen opened or changed by the item settle before returning.
                AppHost.idle();
                return;
            }
        }
        // On a miss, the failure message lists every title so a wrong string is easy to spot.
        List<String> all = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) all.add(String.valueOf(menu.getItem(i).getTitle()));
        fail("no menu item " + wanted + " in " + all);
    }

    /** The text a chooser started last sends. */
    private Intent sharedIntent() {
        // Takes the oldest queued start, so callers clear the queue before tapping share.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser only wraps the intent; the text to send is on the nested ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void detailsShowTheEventAndAnUnknownEventShowsNotFound() throws Exception {
        EventDetails details = openFromDigest("Ледяной маяк");
        assertEquals("Ледяной маяк", text(details, R.id.event_title));
        assertEquals("драма, фантастика. Россия, 2024", text(details, R.id.event_info));
        assertEquals("Режиссёр: Алексей Гордеев", text(details, R.id.event_producer));
        assertEquals("В ролях: Мария Светлова, Игорь Ранцев, Пётр Ильин", text(details, R.id.event_role));
        assertEquals("Возраст: 12+", text(details, R.id.event_age));
        assertEquals("Продолжительность: 128 мин.", text(details, R.id.event_length));
        assertTrue(text(details, R.id.event_description).startsWith("Смотритель маяка"));
        assertTrue(shown(details, R.id.media_image));
        // The poster URL is the large variant of the event's photo.
        assertEquals("http://media.example/img/poster101_large_400x600.png", details.event.largePhoto.url);

        // Started directly with id 999 and a placeholder title; the screen is expected to find no
        // such event.
        final EventDetails unknown = AppHost.start(EventDetails.class,
                new Intent(app, EventDetails.class).putExtra("id", 999L).putExtra("title", "?"));
        // The screen closes itself, so the test waits for isFinishing before reading the toast.
        AppHost.idleUntil(unknown::isFinishing);
        assertEquals(app.getString(R.string.error_event_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsKeepTheirLabelsWhenTheUserComesBack() throws Exception {
        AppHost.prepare();
        ((JSONObject) ReflectionHelpers.getField(AppHost.server, "data")).getJSONArray("events").getJSONObject(0).put("author", "Студия «100%»");
        EventDetails details = openEvent(AppHost.launch(MainActivity.class), "Ледяной маяк");
        // Pauses and stops the details screen, then the three calls below bring it back as the
        // system would.
        leave(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        AppHost.idle();
        // The author label must still read the same after restart, start and resume.
        assertEquals("Автор: Студия «100%»", text(details, R.id.event_author));
    }

    @Test
    public void aPerformanceShowsItsStagingLabels() throws Exception {
        AppHost.prepare();
        // A performance is opened from the type list, and its labels read Постановщик and
        // Исполнители instead of Режиссёр and В ролях.
        EventDetails details = openEvent(openType(AppHost.launch(MainActivity.class), "Спектакли"), "Чайка над рекой");
        assertEquals("Постановщик: реж. Вера Крылова", text(details, R.id.event_producer));
        assertEquals("Исполнители: Елена Тихонова, Константин Ершов, Дарья Волкова", text(details, R.id.event_role));
    }

    /** Taps the row {@code label} of the date popup shown last. */
    private void pickRange(int label) {
        // The date choices live in the latest popup window; its ListView holds one row per range.
        ListView ranges = AppHost.find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < ranges.getAdapter().getCount(); i++) {
            // getView with a null convert view builds a fresh row just to read its texts.
            if (AppHost.texts(ranges.getAdapter().getView(i, null, ranges)).contains(app.getString(label))) {
                // Clicks by position with no row view; the position doubles as the id.
                ranges.performItemClick(null, i, i);
                AppHost.idle();
                return;
            }
        }
        fail("no range " + app.getString(label));
    }

    @Test
    public void seancesFollowTheListsRangeChangeWithTheDateMenuAndOpenThePlace() throws Exception {
        AppHost.prepare();
        EventList list = openType(AppHost.launch(MainActivity.class), "Концерты");
        // The list's date filter is set to the soon range before any event is opened.
        list.findViewById(R.id.menu_filter_date).performClick();
        pickRange(R.string.range_soon);
        final EventDetails details = openEvent(list, "Вечер органной музыки");
        // Page 1 of the pager is the seances tab.
        final View pager = details.findViewById(R.id.pager);
        ((ViewPager) pager).setCurrentItem(1);
        // the list's range comes along: the organ evening plays at the river station tomorrow and in eight days
        AppHost.idleUntil(() -> AppHost.texts(pager).contains(RIVER));
        // The filter description shows the range name carried over from the list.
        assertEquals(app.getString(R.string.range_soon), text(details, R.id.filter_desc));

        // Switching to today leaves the organ evening with no seances, so the empty message
        // appears.
        tapMenu(details, R.string.menu_date);
        pickRange(R.string.range_today);
        AppHost.idleUntil(() -> AppHost.texts(pager).contains(app.getString(R.string.seances_empty)));
        assertEquals(app.getString(R.string.range_today), text(details, R.id.filter_desc));
        tapMenu(details, R.string.menu_date);
        pickRange(R.string.range_soon);
        // The wait also requires the empty message to be gone, so stale content from the today
        // range cannot pass.
        AppHost.idleUntil(() -> AppHost.texts(pager).contains(RIVER) && !AppHost.texts(pager).contains(app.getString(R.string.seances_empty)));

        // Clicks the river station row to open its place screen.
        for (PlaceView place : AppHost.all(pager, PlaceView.class)) if (place.place.title.equals(RIVER)) place.performClick();
        final PlaceDetails place = AppHost.follow(PlaceDetails.class);
        // The place screen is done loading once its address appears.
        AppHost.idleUntil(() -> AppHost.texts(place.getWindow().getDecorView()).contains("наб. Речная, 1"));
    }

    @Test
    public void placesOfAnEventComeNearestFirstWithTheSortSettingOnAndInServerOrderWithItOff() throws Exception {
        AppHost.prepare();
        AppHost.launch(MainActivity.class);
        // event 108 plays at the river station first, then at the theatre, which is nearer to the user
        assertEquals(Arrays.asList(THEATRE, RIVER), placesOf(108));
        // the settings screen's checkbox writes this key
        App.getNetworkStatus().preferences.edit().putBoolean(PreferenceKey.event_seances_location_sort.name(), false).commit();
        // With the setting off, places come in the server's order.
        assertEquals(Arrays.asList(RIVER, THEATRE), placesOf(108));
    }

    /** Stops a screen the user has left, as the system does when another one covers it. */
    private static void leave(Activity screen) {
        // Pause before stop, the order the system uses when another screen covers this one.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
        AppHost.idle();
    }

    /** The place names on the seances tab of event {@code id}, top to bottom. */
    private List<String> placesOf(long id) throws Exception {
        // Started by id alone, without a title, as a link or another screen might do.
        final EventDetails details = AppHost.start(EventDetails.class, new Intent(app, EventDetails.class).putExtra("id", id));
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(1);
        final List<String> names = new ArrayList<>();
        AppHost.idleUntil(() -> {
            names.clear();
            for (PlaceView place : AppHost.all(details.findViewById(R.id.pager), PlaceView.class)) names.add(place.place.title);
            // Names are rebuilt on each pass; the wait ends once exactly two places are listed.
            return names.size() == 2;
        });
        // The screen is stopped before returning, as if the user left it.
        leave(details);
        return names;
    }

    @Test
    public void shareSendsTheEventsTextAndLink() throws Exception {
        EventDetails details = openFromDigest("Ледяной маяк");
        // Clears earlier starts so sharedIntent reads the chooser started by the share tap.
        shadowOf(app).clearNextStartedActivities();
        tapMenu(details, R.string.menu_share);
        // Shared text is the title, a newline, then the event's link on the site.
        assertTrue(sharedIntent().getStringExtra(Intent.EXTRA_TEXT).startsWith("Ледяной маяк\nhttp://afisha.example/events/101/"));
    }

    @Test
    public void photosPageShareAndOpenTheSitesVideo() throws Exception {
        EventDetails details = openFromDigest("Ледяной маяк");
        // The photo button opens the gallery positioned on the event's first photo.
        details.findViewById(R.id.photos_button).performClick();
        final PhotoList photos = AppHost.follow(PhotoList.class);
        // two videos come first, so the photo button opens page 3 of 5 (1 photo + 2 from the description's gallery)
        assertEquals("3 из 5: Ледяной маяк", String.valueOf(photos.getSupportActionBar().getTitle()));
        assertFalse(shown(photos, R.id.empty_view));
        ViewPager pager = (ViewPager) photos.findViewById(R.id.photo_list);
        // Pager positions start at 0, so item 3 is shown as 4 из 5.
        pager.setCurrentItem(3);
        AppHost.idle();
        assertEquals("4 из 5: Ледяной маяк", String.valueOf(photos.getSupportActionBar().getTitle()));
        shadowOf(app).clearNextStartedActivities();
        tapMenu(photos, R.string.menu_share);
        // A photo's share text names the site and gives the photo URL with a from parameter, then
        // the event title.
        assertEquals("Фото на afisha.example: http://media.example/img/photo101_2_800x450.png?from=afisha.android.phone — Ледяной маяк",
                sharedIntent().getStringExtra(Intent.EXTRA_TEXT));

        // The videos button opens the same gallery at its first page, a video.
        details.findViewById(R.id.videos_button).performClick();
        final PhotoList videos = AppHost.follow(PhotoList.class);
        assertEquals("1 из 5: Ледяной маяк", String.valueOf(videos.getSupportActionBar().getTitle()));
        ((ViewPager) videos.findViewById(R.id.photo_list)).getChildAt(0).performClick();
        VideoDetails video = AppHost.follow(VideoDetails.class);
        // The player gets the video file's URL.
        assertEquals("http://video.example/v/101-1.mp4", shadowOf((VideoView) video.findViewById(R.id.video)).getVideoURIString());
    }

    @Test
    public void videoPlaysKeepsItsPositionWhenRecreatedAndShowsTheLoadError() throws Exception {
        AppHost.prepare();
        MainActivity main = AppHost.launch(MainActivity.class);
        String src = "http://video.example/v/101-1.mp4";
        // The video screen is started directly with only the videoSrc extra.
        VideoDetails video = AppHost.start(VideoDetails.class, new Intent(main, VideoDetails.class).putExtra("videoSrc", src));
        VideoView view = (VideoView) video.findViewById(R.id.video);
        // The empty view covers the player until it reports prepared.
        assertTrue(shown(video, R.id.empty));
        // Robolectric does not prepare media itself, so the prepared listener is called by hand.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        assertFalse(shown(video, R.id.empty));
        // Being prepared starts playback.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        // Moves to 42 seconds, a position the recreated screen must restore.
        view.seekTo(42000);

        // the screen turns: the system saves the state and builds the activity again from it
        Bundle state = new Bundle();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(video);
        // Saves state after pause, then a new activity is built from the same intent and that
        // bundle.
        system.callActivityOnSaveInstanceState(video, state);
        VideoDetails again = Robolectric.buildActivity(VideoDetails.class, video.getIntent()).setup(state).get();
        VideoView turned = (VideoView) again.findViewById(R.id.video);
        assertEquals(src, shadowOf(turned).getVideoURIString());
        // The recreated player resumes at the saved 42000 ms and plays.
        assertEquals(42000, turned.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(turned).getCurrentVideoState());

        // Reports a load error with what 1 and extra 0 to the error listener.
        shadowOf(turned).getOnErrorListener().onError(null, 1, 0);
        // The error text is looked up inside the empty view.
        TextView error = AppHost.find(again.findViewById(R.id.empty), app.getString(R.string.error_load_video));
        // light on the player's black
        assertTrue(android.graphics.Color.luminance(error.getCurrentTextColor()) > 0.5f);
    }

    @Test
    public void siteLinkOpensTheEventAndOtherLinksShowTheToast() throws Exception {
        AppHost.prepare();
        AppHost.launch(MainActivity.class);
        // Clears the catalog's stored preferences, and the check after opening shows the catalog's
        // types are loaded again.
        App.getCatalog().getPrefs().edit().clear().commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://city.example/afisha/events/103/"));
        // The manifest must route this link to EventDetailsURL; resolveActivity checks that.
        assertEquals(EventDetailsURL.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Started with an explicit class so the link data reaches EventDetailsURL, which then
        // starts the details screen.
        AppHost.start(EventDetailsURL.class, link.setClass(app, EventDetailsURL.class));
        final EventDetails details = AppHost.follow(EventDetails.class);
        AppHost.idleUntil(() -> shown(details, R.id.event_content));
        assertEquals("Последний трамвай", text(details, R.id.event_title));
        assertFalse(App.getCatalog().getTypes().isEmpty());

        // Both another host and another path on the same host are rejected.
        for (String other : new String[] {"http://elsewhere.example/afisha/events/103/", "http://city.example/news/5/"}) {
            // Resets toasts so the check reads the toast from this start only.
            ShadowToast.reset();
            Activity shown = AppHost.start(EventDetailsURL.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(other)).setClass(app, EventDetailsURL.class));
            // A rejected link closes the screen right away.
            assertTrue(shown.isFinishing());
            assertEquals(app.getString(R.string.error_open_url_inside_app), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void descriptionJpgImageLinksMoveToTheGalleryAndRoleMarkupIsStripped() throws Exception {
        // A minimal event built by hand: one photo, and a description with three links, only the
        // first of which is a relative jpg wrapping an image.
        JSONObject event = new JSONObject().put("EventID", 7).put("ObjectID", "afisha_event_7").put("TypeID", 1)
                .put("Groups", new JSONArray()).put("DateCreate", 0).put("Title", "t")
                .put("Photos", new JSONArray().put(new JSONObject().put("title", "p").put("src", "http://m/p.png")))
                .put("Description", "<p>a<a href=\"/g/1.jpg\"><img src=\"/g/1s.jpg\"></a>"
                        + "<a href=\"http://m/2.JPG\"><img src=\"s2\"></a><a href=\"http://m/3.jpg\">x</a></p>")
                .put("Genre", "").put("Genres", new JSONArray()).put("Country", "").put("Length", "").put("Producer", "")
                .put("Role", "<b>Анна</b>&nbsp;Б").put("Author", "").put("Year", "").put("MPAARating", 0).put("AgeLimit", "")
                .put("Share", "").put("VideosYouTube", new JSONArray()).put("Videos", new JSONArray());
        EventParser parser = new EventParser();
        // Status 0 and version 2 wrap the event as the server response would.
        parser.parse(new JSONObject().put("status", 0).put("version", "2").put("Event", event));
        List<String> gallery = new ArrayList<>();
        for (GalleryPhoto photo : parser.event.galleryPhotos) gallery.add(photo.url);
        // the Photos array first, then the description's jpg image links, resolved against the media host
        assertEquals(Arrays.asList("http://m/p.png", "http://media.example/g/1.jpg"), gallery);
        // The moved link leaves the description.
        assertFalse(parser.event.description.contains("1.jpg"));
        // The uppercase JPG link and the link without an image stay in the description.
        assertTrue(parser.event.description.contains("2.JPG") && parser.event.description.contains("3.jpg"));
        // Markup in the role is removed and the non-breaking space becomes a plain space.
        assertEquals("Анна Б", parser.event.role);
    }

    @Test
    public void seancesRangeSendsWeekDayAndPeriodOnlyForACustomRange() {
        // Range 2 is sent as Range=week; with startHour 1 and weekday 4 the query also carries
        // Week=1 and Period=4.
        TimeFilterParams week = new TimeFilterParams(2);
        week.startHour = 1;
        week.weekday = 4;
        assertEquals("action=Event_Seances_Group&v=2&EventID=5&regid=29&Range=week&Week=1&Period=4",
                ApiRequest.buildQuery(new EventSeancesGroupRequest(5, week, "2", null).queryParams));
        // Range 3 is sent as Range=soon, and although startHour is set, no Week or Period follows.
        TimeFilterParams soon = new TimeFilterParams(3);
        soon.startHour = 1;
        assertEquals("action=Event_Seances_Group&v=2&EventID=5&regid=29&Range=soon",
                ApiRequest.buildQuery(new EventSeancesGroupRequest(5, soon, "2", null).queryParams));
    }
}
