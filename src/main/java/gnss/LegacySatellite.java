/*
 * Adapts satellites of the old GpsStatus API to SatelliteInfo: of wraps each GpsSatellite of a
 * list in turn, and each getter either forwards to the wrapped satellite or returns a fixed value
 * for data that API lacks.
 */
package gnss;

import android.location.GpsSatellite;

import java.util.ArrayList;
import java.util.List;

/**
 * A satellite of the old GpsStatus API (GPS only, no carrier frequency), read as SatelliteInfo
 * for the views that draw SatelliteInfo.
 */
public final class LegacySatellite implements SatelliteInfo {
    private final GpsSatellite satellite;

    public LegacySatellite(GpsSatellite satellite) {
        this.satellite = satellite;
    }

    /**
     * Returns a new list with the same order and size; an empty input gives an empty list.
     */
    public static List<SatelliteInfo> of(List<GpsSatellite> satellites) {
        List<SatelliteInfo> list = new ArrayList<>();
        for (GpsSatellite satellite : satellites) {
            list.add(new LegacySatellite(satellite));
        }
        return list;
    }

    @Override public boolean hasAlmanacData() { return satellite.hasAlmanac(); }
    /**
     * Every legacy satellite has a null SBAS type and a null carrier label.
     */
    @Override public SbasType getSbasType() { return null; }
    @Override public float getAzimuthDegrees() { return satellite.getAzimuth(); }
    @Override public float getElevationDegrees() { return satellite.getElevation(); }
    @Override public boolean hasEphemerisData() { return satellite.hasEphemeris(); }
    /**
     * Returns 0 Hz, and hasCarrierFrequency below is false to match it.
     */
    @Override public float getCarrierFrequencyHz() { return 0f; }
    @Override public String getCarrierLabel() { return null; }
    @Override public float getCn0DbHz() { return satellite.getSnr(); }
    /**
     * The PRN is returned as the svid.
     */
    @Override public int getSvid() { return satellite.getPrn(); }
    @Override public boolean isUsedInFix() { return satellite.usedInFix(); }
    @Override public ConstellationType getConstellation() { return ConstellationType.CONSTELLATION_GPS; }
    @Override public boolean hasCarrierFrequency() { return false; }
}
