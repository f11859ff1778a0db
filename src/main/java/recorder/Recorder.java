package recorder;

import android.location.Location;

import altitude.AltitudeStreamsImpl;

import kotlin.jvm.internal.Intrinsics;

import logic.LocationStatusListener;

/**
 * Publishes every GPS fix on the status stream, which keeps the latest one for new subscribers.
 */
public final class Recorder implements LocationStatusListener {
    private final AltitudeStreamsImpl repository;

    public Recorder(AltitudeStreamsImpl altitudeStreamsImpl) {
        Intrinsics.checkNotNullParameter(altitudeStreamsImpl, "altitudeStreamsImpl");
        this.repository = altitudeStreamsImpl;
    }

    @Override
    public void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        repository.getLocationSubject().onNext(location);
    }
}
