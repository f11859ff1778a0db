package di;

import actions.FirebaseEventLogger;
import event.dispatch.EventDispatcher;
import inject.Factory;
import inject.Preconditions;

public abstract class TrackerFactory implements Factory {
    public static EventDispatcher create(AnalyticsModule analyticsModule, FirebaseEventLogger firebaseEventLogger) {
        // Each call builds a new EventDispatcher with the Firebase logger registered.
        return (EventDispatcher) Preconditions.checkNotNullFromProvides(analyticsModule.provideTracker(firebaseEventLogger));
    }
}
