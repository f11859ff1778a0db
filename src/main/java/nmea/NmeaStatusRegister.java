package nmea;

import android.location.LocationManager;

/**
 * Listens to the GPS engine's NMEA sentences while registered (MainActivity registers it with the
 * GPS updates and removes it in onPause). Its implementation is tracking.AltitudeTracker.
 */
public interface NmeaStatusRegister {
    void register(LocationManager locationManager);

    void unregister(LocationManager locationManager);
}
