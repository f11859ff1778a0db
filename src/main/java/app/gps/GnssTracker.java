/*
 * Turns GNSS status callbacks into values pushed to the subjects of an AltitudeStreamsImpl: GPS
 * state, time to first fix, the satellite list, and in-use and total counts. register attaches the
 * callback with a main-looper handler and unregister detaches that same callback. On each
 * satellite update, the choice between Connected and Waiting depends on lastFixTime, which changes
 * only through setLastFixTime, so the caller must keep it current on the elapsedRealtime clock.
 */
package app.gps;

import kotlin.jvm.internal.Intrinsics;

import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import gnss.GnssSatellite;
import com.beldetor.gpsdata.logic.GpsState;
import altitude.AltitudeStreamsImpl;
import altitude.IntSize;

public final class GnssTracker implements GnssListener {
    /**
     * A single callback instance is kept for the tracker's lifetime, so unregister removes the
     * same object that register added.
     */
    private final GnssStatus.Callback callback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            super.onStarted();
            repository.getGpsStateSubject().onNext(GpsState.Waiting);
        }

        @Override
        public void onStopped() {
            super.onStopped();
            repository.getGpsStateSubject().onNext(GpsState.TurnedOff);
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            super.onFirstFix(ttffMillis);
            recordFirstFix(ttffMillis);
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            Intrinsics.checkNotNullParameter(status, "status");
            super.onSatelliteStatusChanged(status);
            publishSatellites(status);
        }
    };
    private final AltitudeStreamsImpl repository;
    /**
     * Starts at 0, so until it is set, isRecentFix is true only within fixTimeoutMs of boot.
     */
    private long lastFixTime;
    private final long fixTimeoutMs;

    public GnssTracker(AltitudeStreamsImpl gpsRepository, long updateIntervalMs) {
        Intrinsics.checkNotNullParameter(gpsRepository, "gpsRepository");
        this.repository = gpsRepository;
        // A fix counts as recent for two update intervals
        this.fixTimeoutMs = updateIntervalMs * 2;
    }

    /**
     * Connected is published before the time to first fix, so subscribers see the state change
     * first.
     */
    private final void recordFirstFix(int ttffMillis) {
        repository.getGpsStateSubject().onNext(GpsState.Connected);
        // The time to first fix goes out in milliseconds, as its readers take it.
        repository.getFirstFixTimeSubject().onNext(ttffMillis);
    }

    /**
     * Builds a GnssSatellite for each index of the status and counts those used in a fix, then
     * publishes the list, the state and the counts, in that order. A null status yields an empty
     * list and counts of 0 and 0.
     */
    private final void publishSatellites(GnssStatus status) {
        int satellitesInUse = 0;
        List<GnssSatellite> satellites = new ArrayList<>();

        if (status != null) {
            int count = status.getSatelliteCount();
            for (int idx = 0; idx < count; idx++) {
                GnssSatellite satellite = new GnssSatellite(status, idx);
                satellites.add(satellite);
                if (satellite.isUsedInFix()) {
                    satellitesInUse++;
                }
            }
        }

        repository.getSatelliteSubject().onNext(satellites);
        // Receiving satellite status does not by itself mean there is a fix. With updateIntervalMs
        // 1000, fixTimeoutMs is 2000: a fix 1500 ms ago gives Connected, while one 2500 ms ago
        // gives Waiting.
        if (isRecentFix()) {
            repository.getGpsStateSubject().onNext(GpsState.Connected);
        } else {
            repository.getGpsStateSubject().onNext(GpsState.Waiting);
        }
        // IntSize is built with the in-use count first and the total second; for example, 12
        // satellites with 7 used in the fix gives IntSize(7, 12).
        repository.getSatelliteCountsSubject().onNext(new IntSize(satellitesInUse, satellites.size()));
    }

    private final boolean isRecentFix() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The comparison is strict, so a fix exactly fixTimeoutMs old no longer counts as recent.
        return elapsedRealtime - this.lastFixTime < this.fixTimeoutMs;
    }

    @Override
    public void register(LocationManager locationManager) {
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        // The Handler is bound to the main looper, so the callback methods run on the main thread.
        locationManager.registerGnssStatusCallback(callback, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void unregister(LocationManager locationManager) {
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        locationManager.unregisterGnssStatusCallback(callback);
    }

    @Override
    public void setLastFixTime(long lastFixTime) {
        this.lastFixTime = lastFixTime;
    }
}
