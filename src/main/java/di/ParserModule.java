/*
 * Supplies an RxSchedulerProvider as the SchedulerProvider, a new one for each call.
 */
package di;

import schedulerprovider.RxSchedulerProvider;
import schedulerprovider.SchedulerProvider;

public final class ParserModule {
    public final SchedulerProvider provideSchedulerProvider() {
        return new RxSchedulerProvider();
    }
}
