/*
 * Read-only view of one satellite: its signal, its place in the sky, its data and whether it is
 * used in the fix. GnssSatellite implements it.
 */
package gnss;

public interface SatelliteInfo {
    boolean hasAlmanacData();

    SbasType getSbasType();

    float getAzimuthDegrees();

    float getElevationDegrees();

    boolean hasEphemerisData();

    float getCarrierFrequencyHz();

    String getCarrierLabel();

    float getCn0DbHz();

    int getSvid();

    boolean isUsedInFix();

    ConstellationType getConstellation();

    boolean hasCarrierFrequency();
}
