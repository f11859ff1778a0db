package com.google.android.gms.maps;

import android.location.Location;

/**
 * Stand-in for the Maps SDK's LocationSource: supplies the fixes shown by the map's my-location
 * layer.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
