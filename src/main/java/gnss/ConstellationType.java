/*
 * The constellation a GnssSatellite reports; GnssSatellite derives an SBAS type only for
 * CONSTELLATION_SBAS.
 */
package gnss;

public enum ConstellationType {
    CONSTELLATION_UNKNOWN,
    CONSTELLATION_GPS,
    CONSTELLATION_SBAS,
    CONSTELLATION_GLONASS,
    CONSTELLATION_QZSS,
    CONSTELLATION_BEIDOU,
    CONSTELLATION_GALILEO,
    CONSTELLATION_IRNSS;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
