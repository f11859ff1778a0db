package com.beldetor.gpsdata;

import android.Manifest;
import android.app.Application;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

/** Plays the device's part for the app's tests: permission, the GPS provider, satellites, a fix. */
public final class Device {
    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ShadowLocationManager gps() {
        return Shadows.shadowOf(app().getSystemService(LocationManager.class));
    }

    /** Location permission granted and the GPS provider on. */
    public static void ready() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** GPS, GLONASS, Galileo and BeiDou satellites; the first of each but BeiDou in the fix. */
    public static GnssStatus satellites() {
        return new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 42f, 35f, 120f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 31f, 62f, 250f, true, true, false, true, 1176.45e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GLONASS, 7, 28f, 48f, 300f, true, true, true, true, 1602.0e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 11, 36f, 20f, 45f, true, true, true, true, 1176.45e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 23, 22f, 15f, 190f, true, true, false, true, 1575.42e6f, false, 0f)
                .build();
    }

    /** A fix at a known place (Warsaw), then the satellite status that follows it. */
    public static Location fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.2297);
        location.setLongitude(21.0122);
        location.setAltitude(110.0);
        location.setAccuracy(4f);
        location.setSpeed(10f);
        location.setBearing(90f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps().simulateLocation(location);
        gps().simulateGnssStatus(satellites());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return location;
    }
}
