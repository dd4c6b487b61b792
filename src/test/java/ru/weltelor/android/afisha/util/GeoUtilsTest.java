/*
 * Checks GeoUtils distances in metres and its two coordinate checks with plain JUnit, without the
 * Robolectric runner.
 */
package ru.weltelor.android.afisha.util;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GeoUtilsTest {

    @Test
    public void distanceInMetres() {
        // one degree of latitude is about 111.2 km
        assertEquals(111195.0, GeoUtils.distance(64.0, 40.0, 65.0, 40.0), 50.0);
        // Identical points give zero, within 1e-6 of a metre.
        assertEquals(0.0, GeoUtils.distance(new LatLng(64.5, 40.5), new LatLng(64.5, 40.5)), 1e-6);
        // the same both ways
        assertEquals(GeoUtils.distance(64.5, 40.5, 64.6, 40.7), GeoUtils.distance(64.6, 40.7, 64.5, 40.5), 1e-6);
    }

    @Test
    public void validCoordinates() {
        // isValid fails for latitude 91 and longitude -181, and isValidLocation rejects 0,0 even
        // though both values are in range.
        assertTrue(GeoUtils.isValid(64.54, 40.54));
        // 0,0 is what missing extras read as
        assertFalse(GeoUtils.isValidLocation(0.0, 0.0));
        assertFalse(GeoUtils.isValid(91.0, 40.0));
        assertFalse(GeoUtils.isValid(64.0, -181.0));
    }
}
