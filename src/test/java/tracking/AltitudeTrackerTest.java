/*
 * Feeds NMEA sentences through Robolectric's location manager into AltitudeTracker and checks what
 * reaches the geoidal stream of AltitudeStreamsImpl. The observer subscribes before the tracker
 * registers, then three sentences are simulated and the main looper is drained before the one
 * expected value is asserted.
 */
package tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.LocationManager;
import android.os.Looper;

import altitude.AltitudeData;
import altitude.AltitudeStreamsImpl;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * NMEA sentences reach the geoidal stream as the sea-level altitude and geoid separation of GGA
 * fields 9 and 11; other sentences and a GGA without a fix give nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AltitudeTrackerTest {

    @Test
    public void ggaSentenceGivesSeaLevelAltitudeAndGeoidSeparation() {
        Application app = RuntimeEnvironment.getApplication();
        // Android requires fine location permission to register for NMEA updates.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        ShadowLocationManager gps = shadowOf(locationManager);
        AltitudeStreamsImpl repository = new AltitudeStreamsImpl();
        // Subscribing before register means no value the tracker emits can be missed.
        TestObserver<AltitudeData> altitude = repository.geoidalStream().test();
        new AltitudeTracker(repository, new AltitudeSource()).register(locationManager);

        // RMC, not GGA, so it must give nothing.
        gps.simulateNmeaMessage("$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A", 1L);
        // Fix quality (field 6) is 0 and the altitude fields are empty, so it must give nothing.
        gps.simulateNmeaMessage("$GNGGA,123520,,,,,0,00,99.99,,,,,,*56", 2L);
        // Fix quality 1; field 9 is 545.4 and field 11 is -46.9, the two values asserted below.
        gps.simulateNmeaMessage("$GNGGA,123521,4807.038,N,01131.000,E,1,08,0.9,545.4,M,-46.9,M,,*4B", 3L);
        // The simulated messages reach listeners through the main looper; without idling, the
        // assertion could run before any callback.
        shadowOf(Looper.getMainLooper()).idle();

        // assertValues needs exactly this one value in order, so any value from the first two
        // sentences fails the test.
        altitude.assertValues(new AltitudeData(545.4f, -46.9f));
    }
}
