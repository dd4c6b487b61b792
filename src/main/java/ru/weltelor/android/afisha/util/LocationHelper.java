package ru.weltelor.android.afisha.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Местоположение пользователя через {@link LocationManager}: обновления от сети и GPS
 * передаются слушателю {@link #listener}.
 */
public final class LocationHelper implements LocationListener {
    /**
     * Updates come at most once a minute, and only after a move of 100 m.
     */
    private static final long MIN_TIME = 60000L;
    private static final float MIN_DISTANCE = 100f;

    public LocationManager locationManager;

    public OnLocationListener listener;

    /**
     * Set while the user is asked to fix the location settings.
     */
    public boolean resolvingError = false;

    /**
     * Connection to the location service: connect() starts the updates.
     */
    public final Client apiClient = new Client();

    private boolean started = false;

    private boolean initialFix = true;

    public LocationHelper(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public final boolean isAvailable() {
        return locationManager != null;
    }

    public final boolean isNetworkProviderEnabled() {
        return isAvailable() && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public final boolean isLocationEnabled() {
        return isAvailable() && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || isNetworkProviderEnabled());
    }

    public final boolean isConnected() {
        return started;
    }

    /**
     * Starts updates from every enabled provider and hands the last known location over as the
     * first fix. Without the location permission nothing starts.
     */
    public final void start() {
        if (started || !isAvailable()) {
            return;
        }
        initialFix = true;
        try {
            Location last = null;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
                    started = true;
                    Location known = locationManager.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                }
            }
            if (last != null) {
                onLocationChanged(last);
            }
        } catch (SecurityException e) {
            stop();
        }
    }

    public final void stop() {
        if (isAvailable()) {
            locationManager.removeUpdates(this);
        }
        started = false;
    }

    @Override
    public final void onLocationChanged(Location location) {
        boolean first = initialFix;
        initialFix = false;
        if (listener != null) {
            listener.onLocationChanged(location, first);
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    public final class Client {
        public final void connect() {
            start();
        }
    }
}
