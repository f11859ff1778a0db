/*
 * Static factory that gets a Recorder from the accessor for the given AltitudeStreamsImpl, and
 * throws if the accessor returns null.
 */
package di;

import altitude.AltitudeStreamsImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import recorder.Recorder;

public abstract class RecorderFactory implements Factory {
    public static Recorder create(AppComponentAccessor appComponentAccessor, AltitudeStreamsImpl altitudeStreamsImpl) {
        return Preconditions.checkNotNullFromProvides(appComponentAccessor.provideRecorder(altitudeStreamsImpl));
    }
}
