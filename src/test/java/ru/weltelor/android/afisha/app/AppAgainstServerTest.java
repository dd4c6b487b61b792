/*
 * Starts the manifest's App under Robolectric with AppHost's local server, then calls the app
 * layer directly and watches its results on java.util Observables. Host shows LoadingFragment the
 * way the launcher does and records when the load is complete. Last keeps the latest message an
 * observable sent, and its arrived condition is what the tests wait for. Each observer is added
 * before the call it watches, and tearDown stops the host through AppHost.
 */
package ru.weltelor.android.afisha.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import localserver.ApiServer;
import ru.weltelor.android.afisha.AppHost;
import ru.weltelor.android.afisha.app.catalog.CatalogCache;
import ru.weltelor.android.afisha.app.events.Event;
import ru.weltelor.android.afisha.app.events.EventRemovedNotice;
import ru.weltelor.android.afisha.app.events.EventsLoadedNotice;
import ru.weltelor.android.afisha.app.loader.FavoriteParams;
import ru.weltelor.android.afisha.app.loader.FavoriteTask;
import ru.weltelor.android.afisha.app.seances.EventItem;
import ru.weltelor.android.afisha.app.seances.FavoriteCallback;
import ru.weltelor.android.afisha.app.seances.ItemRemovedEvent;
import ru.weltelor.android.afisha.app.seances.PlaceEvent;
import ru.weltelor.android.afisha.app.seances.PlaceRepository;
import ru.weltelor.android.afisha.app.seances.PlaceSeancesEvent;
import ru.weltelor.android.afisha.app.seances.Venue;
import ru.weltelor.android.afisha.app.seances.VenueEntry;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.ui.LoadCompleteCallback;
import ru.weltelor.android.afisha.ui.LoadingFragment;

/** The app layer started as the manifest's App against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppAgainstServerTest {
    /**
     * Reassigned when a test stops the server and starts a new one.
     */
    private ApiServer server;

    /** Hosts the start-up screen part the way the launcher activity does. */
    public static class Host extends FragmentActivity implements LoadCompleteCallback {
        boolean loaded;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment synchronously, so it is attached by the time onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoadingFragment()).commitNow();
        }

        @Override
        public void onLoadComplete() {
            // Stays false if the start-up fails, which the offline case checks.
            loaded = true;
        }
    }

    /** Keeps the last message an observable sent. */
    static final class Last implements Observer {
        /**
         * Null until the first update, so a message whose argument is null does not count as
         * arrived.
         */
        Object value;

        @Override
        public void update(Observable o, Object arg) {
            // Each update overwrites the previous one, so only the last message is kept.
            value = arg;
        }

        Callable<Boolean> arrived() {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return value != null;
                }
            };
        }
    }

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void startupLoadsConfigAndCatalogsAndWithoutServerOrCacheShowsTheLoadError() throws Exception {
        // setup() takes the activity through create, start and resume, which starts the start-up
        // load.
        final Host host = Robolectric.buildActivity(Host.class).setup().get();
        AppHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.loaded;
            }
        });
        assertTrue(App.isInitialized());
        // The city name and the catalog counts match what the local server answers.
        assertEquals("Новоречинск", App.getApiSettings().getCityName());
        CatalogCache catalog = App.getCatalog();
        assertEquals(4, catalog.getTypes().size());
        assertEquals(3, catalog.getGroups().size());
        assertEquals(5, catalog.getGenres().size());

        // nothing cached, server down: the first catalog step ends in the load error
        catalog.getPrefs().edit().clear().commit();
        server.stop();
        final Host offline = Robolectric.buildActivity(Host.class).setup().get();
        final String error = RuntimeEnvironment.getApplication().getString(R.string.error_load_application);
        AppHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.find(offline.getWindow().getDecorView(), error) != null;
            }
        });
        // The error was shown without the completion callback ever firing.
        assertFalse(offline.loaded);
        // Starts a fresh server on any free port for the rest of the run.
        server = ApiServer.start(0);
    }

    @Test
    public void eventsDetailsAndSeancesByEventAndByPlaceLoadFromTheServer() throws Exception {
        Last events = new Last(), details = new Last(), byEvent = new Last(), byPlace = new Last();
        // The observers are added before any load starts, so no message can be missed.
        App.getEventsLoader().getDigestCallbacks().addObserver(events);
        App.getEventsLoader().getDetailCallbacks().addObserver(details);
        PlaceRepository places = App.getSeancesApi();
        places.getPlaceStore().addObserver(byEvent);
        places.getSeancesObservable().addObserver(byPlace);

        ContentFilterParams filter = new ContentFilterParams();
        filter.typeId = 1;
        filter.venueId = 3; // sent as GroupID
        // true means the request was accepted; the result arrives later on the digest observable.
        assertTrue(App.getEventsLoader().loadDigest(filter, new TimeFilterParams()));
        AppHost.idleUntil(events.arrived());
        Set<Long> ids = new HashSet<Long>();
        for (Object event : ((EventsLoadedNotice) events.value).events) ids.add(((Event) event).id);
        // Type 1 with group 3 gives exactly events 101 and 104.
        assertEquals(new HashSet<Long>(Arrays.asList(101L, 104L)), ids);

        assertTrue(App.getEventsLoader().loadEvent(101, 0));
        AppHost.idleUntil(details.arrived());
        // The details of event 101 arrive as an EventRemovedNotice that carries the event.
        Event event = ((EventRemovedNotice) details.value).event;
        assertEquals("afisha_event_101", event.objectId);
        assertEquals("Ледяной маяк", event.title);

        assertTrue(places.loadSeances(101, new TimeFilterParams(), 0));
        AppHost.idleUntil(byEvent.arrived());
        // Seances by event arrive on the place store as a list whose first item is the venue with
        // id 1.
        VenueEntry cinema = (VenueEntry) ((ItemRemovedEvent) byEvent.value).items.get(0);
        assertEquals(1, cinema.venue.venueId);
        assertFalse(cinema.events.isEmpty());

        assertTrue(places.loadPlaceSeances(1, new TimeFilterParams()));
        AppHost.idleUntil(byPlace.arrived());
        Set<Long> shown = new HashSet<Long>();
        for (Object item : ((PlaceSeancesEvent) byPlace.value).places) shown.add(((EventItem) item).event.id);
        // Seances at place 1 must include events 101 and 102, and other events may appear as well.
        assertTrue(shown.containsAll(Arrays.asList(101L, 102L)));
    }

    @Test
    public void favouritePlaceIsSavedReadBackAndRemoved() throws Exception {
        PlaceRepository places = App.getSeancesApi();
        Last loaded = new Last(), saved = new Last(), removed = new Last();
        places.getFavoriteStore().addObserver(loaded);
        places.getFavoriteObservable().addObserver(saved);
        places.getCollectionObservable().addObserver(removed);

        assertTrue(places.loadPlace(1));
        AppHost.idleUntil(loaded.arrived());
        Venue cinema = ((PlaceEvent) loaded.value).place;
        // Before saving, place 1 is not found in the local favourites.
        assertFalse(places.getFavoriteStatus(1).found);

        // The task saves the loaded venue, and its callback sends the result to the favourite
        // observable.
        new FavoriteTask().execute(new FavoriteParams(cinema, new FavoriteCallback(places)));
        AppHost.idleUntil(saved.arrived());
        assertTrue(places.getFavoriteStatus(1).favorite);
        // The content provider must hold exactly one row with favorite = 1 after the save.
        android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ru.weltelor.android.afisha.app.provider.Places.CONTENT_URI, null, "favorite = 1", null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();

        App.getInstance().removeFavoritePlaces(new ArrayList<Long>(Arrays.asList(1L)));
        AppHost.idleUntil(removed.arrived());
        assertTrue(places.getFavoriteStatus(1).found);
        // After removal the place's row is still found, but it is no longer marked as a favourite.
        assertFalse(places.getFavoriteStatus(1).favorite);
    }
}
