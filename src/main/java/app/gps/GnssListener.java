/*
 * Lets a GNSS status listener be registered, unregistered and told the last fix time.
 */
package app.gps;

import android.location.LocationManager;

public interface GnssListener {
    void register(LocationManager locationManager);

    void setLastFixTime(long lastFixTime);

    void unregister(LocationManager locationManager);
}
