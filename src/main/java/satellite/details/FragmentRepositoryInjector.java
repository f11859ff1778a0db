package satellite.details;

import altitude.AltitudeStreams;

/**
 * Sets the repository field of {@link SatelliteInfoDialogFragment}.
 */
public abstract class FragmentRepositoryInjector {

    /**
     * @param instance instance.
     * @param value    value.
     */
    public static void setRepository(SatelliteInfoDialogFragment instance, AltitudeStreams value) {
        // Writes the public field directly. getRepository throws until this has run.
        instance.repository = value;
    }
}
