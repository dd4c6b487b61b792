// Plain stand-in for Google Maps' GoogleMap (obfuscated name): keeps markers, camera and listeners; draws no map.
package com.google.android.gms.maps;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.a.av;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c {
    /** The internal delegate whose setters the app calls directly. */
    public final Delegate a = new Delegate();

    private final List<com.google.android.gms.maps.model.d> markers = new ArrayList<>();
    private final w uiSettings = new w();
    private CameraUpdate camera;
    private boolean myLocationEnabled;
    private av infoWindowAdapter;
    private d markerClickListener;
    private e mapClickListener;

    c() {
    }

    /** Adds a marker with the options' title and position. */
    public com.google.android.gms.maps.model.d a(MarkerOptions options) {
        com.google.android.gms.maps.model.d marker = new com.google.android.gms.maps.model.d(options);
        markers.add(marker);
        return marker;
    }

    /** Moves the camera: only remembered. */
    public void a(CameraUpdate update) {
        camera = update;
    }

    /** Switches the my-location layer on. */
    public void a() {
        myLocationEnabled = true;
    }

    public w b() {
        return uiSettings;
    }

    public List<com.google.android.gms.maps.model.d> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The info-window view the adapter gives for a marker, or null without an adapter. */
    public View getInfoWindow(com.google.android.gms.maps.model.d marker) {
        return infoWindowAdapter == null ? null : infoWindowAdapter.a(marker);
    }

    /** "Taps" a marker: the marker-click listener runs; unless it consumes the click the info window shows. */
    public boolean performMarkerClick(com.google.android.gms.maps.model.d marker) {
        if (markerClickListener != null && markerClickListener.listener.a(marker)) {
            return true;
        }
        marker.a();
        return false;
    }

    /** "Taps" the map away from any marker. */
    public void performMapClick() {
        if (mapClickListener != null) {
            mapClickListener.listener.a();
        }
    }

    /** Stand-in for the internal map delegate. */
    public final class Delegate {
        Delegate() {
        }

        /** Sets (or with null clears) the info-window adapter. */
        public void a(av adapter) throws RemoteException {
            infoWindowAdapter = adapter;
        }

        public void a(d listener) throws RemoteException {
            markerClickListener = listener;
        }

        public void a(e listener) throws RemoteException {
            mapClickListener = listener;
        }
    }
}
