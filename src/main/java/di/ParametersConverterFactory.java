/*
 * Static factory returning a new ParametersConverter from AnalyticsModule; it throws if the module
 * returns null.
 */
package di;

import actions.ParametersConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ParametersConverterFactory implements Factory {
    public static ParametersConverter create(AnalyticsModule analyticsModule) {
        return Preconditions.checkNotNullFromProvides(analyticsModule.provideParametersConverter());
    }
}
