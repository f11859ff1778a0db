/*
 * Static setter that writes a GpsXtraHelper straight into a GpsXtraFragment field.
 */
package app.address;

import app.gps.GpsXtraHelper;

public abstract class ReceiverFieldSetter {
    public static void setGpsXtraHelper(GpsXtraFragment fragment, GpsXtraHelper gpsXtraHelper) {
        fragment.gpsXtraHelper = gpsXtraHelper;
    }
}
