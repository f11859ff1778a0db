package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's Marker: a marker the stand-in map keeps and draws as a dot.
 */
public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
