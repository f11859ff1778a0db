package app.gps;

import android.location.LocationManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the GPS engine's assistance (XTRA) data through LocationManager extra commands on the GPS
 * provider: start and enable ask for fresh XTRA data and a time injection, stop deletes the aiding
 * data so the next fix starts cold, skip leaves the engine as it is.
 */
public final class GpsXtraHelper {
    private final LocationManager locationManager;

    public GpsXtraHelper(LocationManager locationManager) {
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        this.locationManager = locationManager;
    }

    public final void start() {
        locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", null);
        locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", null);
    }

    public final void stop() {
        locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", null);
    }

    /**
     * The dialog's "yes": the same request as start.
     */
    public final void enable() {
        start();
    }

    /**
     * The dialog's "no": nothing is sent.
     */
    public final void skip() {
    }
}
