/*
 * SBAS systems; GnssSatellite returns one only for CONSTELLATION_SBAS satellites and null
 * otherwise.
 */
package gnss;

public enum SbasType {
    TYPE_EGNOS,
    TYPE_GAGAN,
    TYPE_GATBP,
    TYPE_MSAS,
    TYPE_NSAS,
    TYPE_QZSS,
    TYPE_SDCM,
    TYPE_WAAS,
    TYPE_UNKNOWN;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
