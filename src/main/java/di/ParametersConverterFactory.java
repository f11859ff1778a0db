package di;

import actions.ParametersConverter;
import inject.Factory;
import inject.Preconditions;

public abstract class ParametersConverterFactory implements Factory {
    public static ParametersConverter create(AnalyticsModule analyticsModule) {
        // Returns a new ParametersConverter on every call.
        return (ParametersConverter) Preconditions.checkNotNullFromProvides(analyticsModule.provideParametersConverter());
    }
}
