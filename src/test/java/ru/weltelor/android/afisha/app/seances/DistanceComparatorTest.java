/*
 * Checks that DistanceComparator orders venue entries by their distance from a given Location and
 * puts entries without a usable location after the rest. Each entry wraps a Venue with an id, an
 * optional LatLng and an empty seance list.
 */
package ru.weltelor.android.afisha.app.seances;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DistanceComparatorTest {

    private static VenueEntry entry(long id, LatLng location) {
        Venue venue = new Venue(id);
        venue.location = location;
        return new VenueEntry(venue, new ArrayList());
    }

    @Test
    public void nearestFirstAndVenuesWithoutLocationLast() {
        Location here = new Location("test");
        here.setLatitude(64.54);
        here.setLongitude(40.54);

        // From 64.54,40.54, venue 4 is 0.01 degree away on each axis and venue 2 is 0.06, so 4
        // comes before 2. Venue 1 has no location, and venue 3 sits at 0,0, which GeoUtils treats
        // as missing.
        List<VenueEntry> seances = new ArrayList<>(Arrays.asList(
                entry(1, null),
                entry(2, new LatLng(64.60, 40.60)),
                entry(3, new LatLng(0.0, 0.0)),
                entry(4, new LatLng(64.55, 40.55))));
        // Collections.sort is stable, so entries the comparator ranks equal keep their input
        // order, and 1 stays before 3.
        Collections.sort(seances, new DistanceComparator(here));

        assertEquals(4, seances.get(0).venue.venueId);
        assertEquals(2, seances.get(1).venue.venueId);
        // without a valid location the original order stays
        assertEquals(1, seances.get(2).venue.venueId);
        assertEquals(3, seances.get(3).venue.venueId);
    }
}
