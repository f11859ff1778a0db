package com.beldetor.gpsdata;

import android.location.GpsSatellite;
import android.location.Location;

import java.util.List;

/**
 * Implemented by the old version's GPS screens: a new fix, a new satellite list, GPS stopped.
 */
public interface OnGpsChange {
    void onLocationChanged(Location location);

    void onGpsSatellitesChanged(List<GpsSatellite> satelitesList);

    void onGpsStop();
}
