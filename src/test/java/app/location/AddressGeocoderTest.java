/*
 * Checks AddressGeocoder against Robolectric's geocoder shadow and a local GeocodingServer.
 * Forward lookups go through its single-result Rx call, and reverse lookups go through its
 * suspending call, run to completion on the test thread. Each test starts the server itself, and
 * the platform geocoder's presence decides which source answers. Failures are checked by exception
 * type only.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.location.Address;

import com.beldetor.gpsdata.Device;
import com.beldetor.gpsdata.tasks.AddressNotFoundException;
import com.beldetor.other.MyGeocoder;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowGeocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import geocoder.GeocodingServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** AddressGeocoder's rules: the platform geocoder first, the server only when it has none, and its error kinds. */
@RunWith(RobolectricTestRunner.class)
public class AddressGeocoderTest {
    /**
     * Runs after every test, including one that fails before its own stop, so a running server is
     * not carried into the next test.
     */
    @After
    public void stopServer() {
        GeocodingServer.stop();
    }

    /**
     * Expects the lookup to fail. It returns the cause of the caught exception when there is one,
     * else the exception itself, so an error that blockingGet wraps in a RuntimeException is
     * compared by its own type. A lookup that succeeds fails the test instead.
     */
    private static Throwable failureOf(AddressGeocoder geocoder, String text) {
        try {
            geocoder.geocodeSingle(text).blockingGet();
        } catch (RuntimeException e) {
            return e.getCause() != null ? e.getCause() : e;
        }
        fail("found " + text);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Address> reverse(AddressGeocoder geocoder, double lat, double lon) throws InterruptedException {
        // The lambda passes runBlocking's continuation to the suspending reverseGeocode, so an
        // exception it throws comes out of this call. The result arrives as Object, hence the
        // unchecked cast.
        return (List<Address>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> geocoder.reverseGeocode(lat, lon, continuation));
    }

    @Test
    public void withoutAPlatformGeocoderTheServerAnswersAndItsErrorsKeepTheirKinds() throws Exception {
        // With the platform geocoder reported absent, every lookup below goes to the server.
        ShadowGeocoder.setIsPresent(false);
        GeocodingServer.start(GeocodingServer.DEFAULT_PORT, 2);
        AddressGeocoder geocoder = new AddressGeocoder(Device.app());

        LatLng found = geocoder.geocodeSingle("Colosseum Rome Italy").blockingGet();
        assertEquals(41.89, found.latitude, 0.01);
        assertTrue(failureOf(geocoder, "Atlantis") instanceof AddressNotFoundException);
        assertTrue(failureOf(geocoder, "Colosseum") instanceof MyGeocoder.LimitExceededException);
        GeocodingServer.stop();
        // Once the server is stopped, the same query fails as an IOException, which stays distinct
        // from the not-found and limit errors.
        assertTrue(failureOf(geocoder, "Colosseum") instanceof IOException);
    }

    @Test
    public void thePlatformGeocoderAnswersFirstAndItsEmptyAnswerMeansNotFound() throws Exception {
        GeocodingServer.start(GeocodingServer.DEFAULT_PORT, 0);
        AddressGeocoder geocoder = new AddressGeocoder(Device.app());
        Address platform = new Address(Locale.US);
        platform.setLatitude(1.5);
        platform.setLongitude(2.5);
        // The platform Geocoder is a private field, read by reflection so that its shadow can be
        // given canned answers.
        java.lang.reflect.Field platformField = AddressGeocoder.class.getDeclaredField("geocoder");
        platformField.setAccessible(true);
        ShadowGeocoder shadow = Shadows.shadowOf((android.location.Geocoder) platformField.get(geocoder));
        shadow.setFromLocation(List.of(platform));

        assertEquals(1.5, reverse(geocoder, 52.23, 21.01).get(0).getLatitude(), 0.0);
        // An empty list from the platform must end the lookup with AddressNotFoundException rather
        // than fall through to the server.
        shadow.setFromLocation(List.of());
        try {
            reverse(geocoder, 52.23, 21.01);
            fail("an empty platform answer went to the server");
        } catch (Exception expected) {
            assertTrue(expected instanceof AddressNotFoundException);
        }
        ShadowGeocoder.setIsPresent(false);
        assertEquals("Warsaw", reverse(geocoder, 52.23, 21.01).get(0).getLocality());
    }
}
