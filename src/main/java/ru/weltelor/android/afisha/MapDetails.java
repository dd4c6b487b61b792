/*
 * Shows one titled location on a Google map. Coordinates and title come from the extras written by
 * createArguments, and a pair that fails validation is replaced by a fixed default. When the map
 * arrives through a(...), it is stored in map and given marker options for the location and title.
 * updateHeader then handles the user-location preference and its permissions. A MapLoadListener is
 * published on the shared network status object while the activity lives and is removed in
 * onDestroy.
 */
package ru.weltelor.android.afisha;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.b;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.util.GeoUtils;
import ru.weltelor.android.utils.library.ArrayUtils;

public class MapDetails extends SecondaryActivity implements com.google.android.gms.maps.n {
    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    private final LatLng defaultLocation = new LatLng(64.545818d, 40.551776d);
    /**
     * Null until a(...) runs. updateHeader and onRequestPermissionsResult both dereference it.
     */
    com.google.android.gms.maps.c map;
    private LatLng location;
    private MapInfoWindowAdapter clickListener;
    private String title;
    private MapLoadListener locationListener;

    /**
     * The keys match the extras read in onCreate.
     */
    public static Bundle createArguments(LatLng latLng, String str) {
        double latitude = latLng.b;
        double longitude = latLng.c;
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("title", str);
        return bundle;
    }

    /**
     * Needs map to be set. With the map_user_location preference on and both location permissions
     * granted (0 is the granted value), map.a() is called. With the preference on but a permission
     * missing, the request with code 1 is made only when neither permission asks for a rationale.
     * In every other case nothing happens.
     */
    final void updateHeader() {
        boolean userLocationEnabled = App.getNetworkStatus().preferences.getBoolean(PreferenceKey.map_user_location.name(), false);
        boolean permissionsGranted = ActivityCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[0]) == 0 && ActivityCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[1]) == 0;
        if (userLocationEnabled && permissionsGranted) {
            this.map.a();
        } else if (userLocationEnabled && !ActivityCompat.shouldShowRequestPermissionRationale(this, LOCATION_PERMISSIONS[0]) && !ActivityCompat.shouldShowRequestPermissionRationale(this, LOCATION_PERMISSIONS[1])) {
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, 1);
        }
    }

    @Override
    protected final void setUpActionBar() {
        super.setUpActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
    }

    @Override
    public final void a(com.google.android.gms.maps.c googleMap) {
        this.map = googleMap;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.b = this.location;
        markerOptions.e = b.a();
        MarkerOptions titledOptions = markerOptions.a();
        titledOptions.c = this.title;
        googleMap.a(titledOptions);
        MapInfoWindowAdapter mapInfoWindowAdapter = this.clickListener;
        // Either a wrapper around clickListener or null is handed to the map, and a
        // RemoteException is rethrown wrapped.
        try {
            if (mapInfoWindowAdapter == null) {
                googleMap.a.a((com.google.android.gms.maps.a.av) null);
            } else {
                googleMap.a.a(new com.google.android.gms.maps.f(googleMap, mapInfoWindowAdapter));
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.e(e);
        }
        updateHeader();
        com.google.android.gms.maps.w uiSettings = googleMap.b();
        try {
            uiSettings.a.a(true);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.e(e);
        }
        googleMap.a(com.google.android.gms.maps.b.a(this.location, 17.0f));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.initialized) {
            setContentView(R.layout.map_details_common);
            this.title = getIntent().getStringExtra("title");
            // Missing extras default to 0.0, and whichever pair GeoUtils.isValidLocation rejects
            // is replaced by defaultLocation.
            double doubleExtra = getIntent().getDoubleExtra("latitude", 0.0d);
            double doubleExtra2 = getIntent().getDoubleExtra("longitude", 0.0d);
            if (GeoUtils.isValidLocation(doubleExtra, doubleExtra2)) {
                this.location = new LatLng(doubleExtra, doubleExtra2);
            } else {
                this.location = this.defaultLocation;
            }
            SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            supportMapFragment.a(this);
            this.clickListener = new MapInfoWindowAdapter(this);
            setTitle(this.title);
            this.locationListener = new MapLoadListener(this);
            // Published on the shared network status object so that location events reach this
            // screen. It is cleared in onDestroy so that it does not outlive the activity.
            App.getNetworkStatus().locationListener = this.locationListener;
            addFlag(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.initialized && hasFlag(1)) {
            App.getNetworkStatus().locationListener = null;
            removeFlag(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        // Code 1 is the request made in updateHeader, which runs only after map is set, so map is
        // non-null here. The call happens only when every result is 0 (granted).
        if (1 == i && ArrayUtils.allZero(iArr)) {
            this.map.a();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flag 1 is set only when onCreate finished its setup. Flag 2 marks the started span and
        // is cleared in onStop.
        if (this.initialized && hasFlag(1)) {
            addFlag(2);
            MapLoadListener mapLoadListener = this.locationListener;
            // A location that loaded before this start is replayed through onLocationChanged.
            if (mapLoadListener.loaded) {
                mapLoadListener.onLocationChanged();
            }
            this.virgin = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.initialized && hasFlag(2)) {
            removeFlag(2);
        }
    }
}
