package callbacks;

/**
 * Receives each new azimuth, in degrees, from a sensor listener.
 */
public interface AzimuthListener {
    void onAzimuthChanged(double azimuth);
}
