package com.google.android.gms.maps;

/**
 * Stand-in for the Maps SDK's OnMapReadyCallback: called with the stand-in map once its view
 * exists.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
