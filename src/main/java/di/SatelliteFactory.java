/*
 * Static factory that gets a GnssListener from the accessor, handing it the AltitudeStreamsImpl,
 * and throws if the accessor returns null.
 */
package di;

import altitude.AltitudeStreamsImpl;
import app.gps.GnssListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SatelliteFactory implements Factory {
    public static GnssListener create(AppComponentAccessor appComponentAccessor, AltitudeStreamsImpl altitudeStreamsImpl) {
        return Preconditions.checkNotNullFromProvides(appComponentAccessor.provideGnssListener(altitudeStreamsImpl));
    }
}
