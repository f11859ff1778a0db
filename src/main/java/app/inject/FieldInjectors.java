package app.inject;

import altitude.AltitudeStreams;

public abstract class FieldInjectors {
    /**
     * Writes the gpsRepository field directly, bypassing any setter.
     */
    public static void setInjector(LocationMapFragment injectedField, AltitudeStreams value) {
        injectedField.gpsRepository = value;
    }
}
