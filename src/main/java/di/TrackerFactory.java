/*
 * Static factory that builds the EventDispatcher from the FirebaseEventLogger through
 * AnalyticsModule, and throws if the module returns null.
 */
package di;

import actions.FirebaseEventLogger;
import event.dispatch.EventDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TrackerFactory implements Factory {
    public static EventDispatcher create(AnalyticsModule analyticsModule, FirebaseEventLogger firebaseEventLogger) {
        return Preconditions.checkNotNullFromProvides(analyticsModule.provideTracker(firebaseEventLogger));
    }
}
