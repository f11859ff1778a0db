/*
 * Static factory supplying a SchedulerProvider from ParserModule; it throws if the module returns
 * null.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import schedulerprovider.SchedulerProvider;

public abstract class AltitudeProviderFactory implements Factory {
    public static SchedulerProvider create(ParserModule parserModule) {
        return Preconditions.checkNotNullFromProvides(parserModule.provideSchedulerProvider());
    }
}
