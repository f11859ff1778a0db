/*
 * Static factory that gets an AltitudeTracker from the accessor, passing it the
 * AltitudeStreamsImpl and an AltitudeSource, and throws if the accessor returns null.
 */
package di;

import altitude.AltitudeStreamsImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tracking.AltitudeSource;
import tracking.AltitudeTracker;

public abstract class TrackingFactory implements Factory {
    public static AltitudeTracker create(AppComponentAccessor appComponentAccessor, AltitudeStreamsImpl altitudeStreamsImpl, AltitudeSource altitudeSource) {
        return Preconditions.checkNotNullFromProvides(appComponentAccessor.provideAltitudeTracker(altitudeStreamsImpl, altitudeSource));
    }
}
