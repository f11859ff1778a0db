/*
 * Drives GnssTracker through the Robolectric LocationManager shadow and reads what it pushes into
 * the AltitudeStreams observables. A first-fix event, a recent fix time and one status yield the
 * time to first fix, the satellite list, the used/total counts and Connected. The main looper is
 * then advanced past the staleness window so the next status reads as Waiting, and after
 * unregister no further status is delivered.
 */
package app.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import altitude.AltitudeStreams;
import altitude.AltitudeStreamsImpl;
import altitude.IntSize;

import com.beldetor.gpsdata.logic.GpsState;

import gnss.GnssSatellite;

import io.reactivex.rxjava3.observers.TestObserver;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * A GnssStatus reaching GnssTracker through its GnssStatus.Callback comes out of the streams the
 * screens read: the satellite list, the used/total counts, the GPS state and the time to first fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GnssTrackerTest {

    /**
     * GPS and Galileo are marked used in the fix and GLONASS is not, which gives 2 used out of 3.
     * Galileo svid 11 sits at index 1.
     */
    private static GnssStatus threeSatellitesTwoUsed() {
        return new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 40f, 30f, 120f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 11, 35f, 50f, 200f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GLONASS, 7, 12f, 10f, 90f, false, false, false, false, 0f, false, 0f)
                .build();
    }

    @Test
    public void gnssStatusComesOutAsSatellitesCountsAndState() {
        Application app = RuntimeEnvironment.getApplication();
        // The fine-location permission is granted before the tracker registers its GnssStatus
        // callback with the LocationManager.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        ShadowLocationManager gps = shadowOf(locationManager);

        // The tracker writes into this repository, and the observers below read it through the
        // AltitudeStreams interface. They subscribe before registration so they receive the first
        // emissions.
        AltitudeStreamsImpl repository = new AltitudeStreamsImpl();
        AltitudeStreams streams = repository;
        TestObserver<List<GnssSatellite>> satellites = streams.satelliteStream().test();
        TestObserver<IntSize> counts = streams.satelliteCountsStream().test();
        TestObserver<GpsState> state = streams.gpsStateStream().test();
        TestObserver<Integer> timeToFirstFix = streams.firstFixTimeStream().test();

        // The second argument is 1000 ms. The 3-second idle below is longer than two of these
        // intervals (2000 ms).
        GnssTracker tracker = new GnssTracker(repository, 1000L);
        tracker.register(locationManager);

        gps.simulateGnssStatusFirstFix(4200);
        // A fix has just come in (MainActivity stamps each location this way).
        tracker.setLastFixTime(SystemClock.elapsedRealtime());
        gps.simulateGnssStatus(threeSatellitesTwoUsed());
        // Runs the queued callbacks on the main looper so the simulated events reach the streams
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        timeToFirstFix.assertValues(4200);
        List<GnssSatellite> list = satellites.values().get(0);
        assertEquals(3, list.size());
        assertEquals(11, list.get(1).getSvid());
        IntSize count = counts.values().get(0);
        assertEquals(2, count.getUsed());
        assertEquals(3, count.getTotal());
        // Two Connected values are expected by this point. The third emission is checked after the
        // stale period.
        state.assertValues(GpsState.Connected, GpsState.Connected);

        // Without a new fix for two update intervals the next status reads as waiting again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        gps.simulateGnssStatus(threeSatellitesTwoUsed());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GpsState.Waiting, state.values().get(2));

        // After unregister the status sent next is not delivered, so the satellite stream keeps
        // exactly two values, one for each earlier status.
        tracker.unregister(locationManager);
        gps.simulateGnssStatus(threeSatellitesTwoUsed());
        shadowOf(Looper.getMainLooper()).idle();
        satellites.assertValueCount(2);
    }
}
