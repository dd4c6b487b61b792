package ru.weltelor.android.afisha.util;

import com.google.android.gms.maps.model.LatLng;

/**
 * Расстояния между координатами и проверка координат.
 */
public final class GeoUtils {
    /**
     * Средний радиус Земли, м.
     */
    private static final double EARTH_RADIUS = 6371000.0;

    private GeoUtils() {
    }

    /**
     * Great-circle distance in metres (haversine formula).
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double distance(LatLng from, LatLng to) {
        return distance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    /**
     * Latitude within ±90, longitude within ±180, and not the 0,0 that missing values read as.
     */
    public static boolean isValid(double lat, double lon) {
        return lat >= -90.0 && lat <= 90.0 && lon >= -180.0 && lon <= 180.0
                && !(lat == 0.0 && lon == 0.0);
    }

    public static boolean isValidLocation(double lat, double lon) {
        return isValid(lat, lon);
    }
}
