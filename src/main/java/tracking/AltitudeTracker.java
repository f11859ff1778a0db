package tracking;

import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Looper;

import altitude.AltitudeData;
import altitude.AltitudeStreamsImpl;

import kotlin.jvm.internal.Intrinsics;

import nmea.NmeaStatusRegister;

/**
 * Turns the NMEA sentences of the GPS engine into AltitudeData (sea-level altitude and geoid
 * separation) on the geoidal stream, which LocationViewModel combines with each fix.
 */
public final class AltitudeTracker implements NmeaStatusRegister {
    private final AltitudeStreamsImpl repository;
    private final AltitudeSource altitudeSource;
    private final OnNmeaMessageListener listener = new OnNmeaMessageListener() {
        @Override
        public void onNmeaMessage(String message, long timestamp) {
            AltitudeData altitudeData = altitudeSource.parse(message);
            if (altitudeData != null) {
                repository.getGeoidalSubject().onNext(altitudeData);
            }
        }
    };

    public AltitudeTracker(AltitudeStreamsImpl altitudeStreamsImpl, AltitudeSource altitudeSource) {
        Intrinsics.checkNotNullParameter(altitudeStreamsImpl, "altitudeStreamsImpl");
        Intrinsics.checkNotNullParameter(altitudeSource, "altitudeSource");
        this.repository = altitudeStreamsImpl;
        this.altitudeSource = altitudeSource;
    }

    @Override
    public void register(LocationManager locationManager) {
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        // Sentences arrive on the main looper, like the GNSS status callbacks.
        locationManager.addNmeaListener(listener, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void unregister(LocationManager locationManager) {
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        locationManager.removeNmeaListener(listener);
    }
}
