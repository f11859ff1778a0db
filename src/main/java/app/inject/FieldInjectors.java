/*
 * Assigns a supplied AltitudeStreams to a LocationMapFragment's gpsRepository field from outside
 * the fragment.
 */
package app.inject;

import altitude.AltitudeStreams;

public abstract class FieldInjectors {
    public static void injectGpsRepository(LocationMapFragment instance, AltitudeStreams gpsRepository) {
        instance.gpsRepository = gpsRepository;
    }
}
