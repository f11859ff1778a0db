package utils;

import android.location.LocationManager;

/**
 * Tells whether the device has a GPS receiver at all (enabled or not).
 */
public final class GpsAvailability {
    private GpsAvailability() {
    }

    public static boolean isGpsAvailable(LocationManager locationManager) {
        return locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
    }
}
