/*
 * Factory methods that build the location-side objects from the Application and shared services.
 * Every method except provideLocationManager constructs a new object on each call.
 * provideRecorder, provideGnssListener and provideAltitudeTracker wrap the AltitudeStreamsImpl
 * they are given, so the objects share streams only when the same instance is passed to each.
 */
package di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import altitude.AltitudeStreamsImpl;
import app.gps.GnssListener;
import app.gps.GnssTracker;
import app.location.AddressGeocoder;
import app.ui3.AppPreferences;
import recorder.Recorder;
import tracking.AltitudeSource;
import tracking.AltitudeTracker;
import units.UnitsConverters;

/**
 * The location module: builds the location-side objects the di factories ask for.
 */
public final class AppComponentAccessor {
    /** MainActivity asks the GPS provider for an update every second. */
    private static final long UPDATE_INTERVAL_MS = 1000L;

    public final AddressGeocoder provideAddressGeocoder(Application application) {
        return new AddressGeocoder(application);
    }

    public final LocationManager provideLocationManager(Application application) {
        // getSystemService returns Object, so the location service has to be cast to
        // LocationManager.
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    public final UnitsConverters provideUnitsConverters(Application application, SharedPreferences sharedPreferences) {
        return new UnitsConverters(application);
    }

    public final AppPreferences provideAppPreferences(Application application, SharedPreferences sharedPreferences) {
        return new AppPreferences(application, sharedPreferences);
    }

    public final Recorder provideRecorder(AltitudeStreamsImpl altitudeStreamsImpl) {
        return new Recorder(altitudeStreamsImpl);
    }

    public final GnssListener provideGnssListener(AltitudeStreamsImpl altitudeStreamsImpl) {
        // GnssTracker is built with UPDATE_INTERVAL_MS, so changing that constant changes the
        // interval the tracker gets.
        return new GnssTracker(altitudeStreamsImpl, UPDATE_INTERVAL_MS);
    }

    public final AltitudeTracker provideAltitudeTracker(AltitudeStreamsImpl altitudeStreamsImpl, AltitudeSource altitudeSource) {
        return new AltitudeTracker(altitudeStreamsImpl, altitudeSource);
    }
}
