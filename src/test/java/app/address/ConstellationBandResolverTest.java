/*
 * Builds one GnssStatus with a satellite from each of five constellations and checks that a
 * GnssSatellite reads its carrier label from its constellation's band table and its carrier
 * frequency. It then calls the GPS and GLONASS band resolvers directly at the edges of their
 * rules. The Robolectric runner supplies the android.location classes, so GnssStatus.Builder can
 * be used in a JVM test.
 */
package app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.location.GnssStatus;

import gnss.ConstellationType;
import gnss.GnssSatellite;
import gnss.SbasType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConstellationBandResolverTest {

    /**
     * The order of addSatellite calls fixes the indices 0 to 4 that the tests pass to
     * GnssSatellite. The ninth and tenth arguments are hasCarrierFrequency and the carrier
     * frequency in Hz. Only the GLONASS entry has no carrier, and the SBAS entry uses svid 123.
     */
    private static GnssStatus status() {
        return new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 40f, 30f, 120f, false, false, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 11, 35f, 50f, 200f, false, false, false, true, 1176.6e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 23, 28f, 10f, 300f, false, false, true, true, 1575.0e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GLONASS, 7, 30f, 60f, 90f, false, false, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_SBAS, 123, 20f, 20f, 180f, false, false, false, true, 1575.42e6f, false, 0f)
                .build();
    }

    @Test
    public void satelliteShowsBandOfItsConstellationAndCarrier() {
        GnssStatus status = status();
        assertEquals("L1", new GnssSatellite(status, 0).getCarrierLabel());
        assertEquals("E5a", new GnssSatellite(status, 1).getCarrierLabel());
        assertEquals("B1C", new GnssSatellite(status, 2).getCarrierLabel());
    }

    /**
     * GLONASS gets no label because it reports no carrier. SBAS svid 123 reports 1575.42 MHz and
     * is still expected to give null.
     */
    @Test
    public void noCarrierOrNoBandTableGivesNoLabel() {
        GnssStatus status = status();
        GnssSatellite glonass = new GnssSatellite(status, 3);
        assertEquals(ConstellationType.CONSTELLATION_GLONASS, glonass.getConstellation());
        assertNull(glonass.getCarrierLabel());
        GnssSatellite sbas = new GnssSatellite(status, 4);
        assertEquals(SbasType.TYPE_EGNOS, sbas.getSbasType());
        assertNull(sbas.getCarrierLabel());
    }

    /**
     * 1577.0 MHz lies 1.58 MHz from the GPS L1 carrier of 1575.42 MHz, so it falls outside the 1
     * MHz window and resolves to null.
     */
    @Test
    public void bandRulesKeepTheirOrderAndBounds() {
        // L3 and L4 overlap; L3 is declared first and wins.
        assertEquals("L3", GpsBandResolver.INSTANCE.resolveLabel(1380.5e6f));
        // A fixed band matches within 1 MHz only.
        assertNull(GpsBandResolver.INSTANCE.resolveLabel(1577.0e6f));
        // GLONASS L1 is an inclusive range.
        assertEquals("L1", GlonassBandResolver.INSTANCE.resolveLabel(1606.0e6f));
        // 1606.5 MHz is half a MHz past the inclusive 1606.0 MHz edge, so it gets no label.
        assertNull(GlonassBandResolver.INSTANCE.resolveLabel(1606.5e6f));
        // GLONASS L3 (CDMA) is sent at 1202.025 MHz.
        assertEquals("L3", GlonassBandResolver.INSTANCE.resolveLabel(1202.025e6f));
    }
}
