package app.sensors;

/**
 * A sensor-backed azimuth provider: start registers its sensor listeners, stop removes them.
 */
public interface AzimuthSource {
    void start();

    void stop();
}
