/*
 * Static factory that combines FirebaseAnalytics and a ParametersConverter into a
 * FirebaseEventLogger through AnalyticsModule, and throws if the module returns null.
 */
package di;

import com.google.firebase.analytics.FirebaseAnalytics;

import actions.FirebaseEventLogger;
import actions.ParametersConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FirebaseTrackerFactory implements Factory {
    public static FirebaseEventLogger create(AnalyticsModule analyticsModule, FirebaseAnalytics firebaseAnalytics, ParametersConverter parametersConverter) {
        return Preconditions.checkNotNullFromProvides(analyticsModule.provideFirebaseTracker(firebaseAnalytics, parametersConverter));
    }
}
