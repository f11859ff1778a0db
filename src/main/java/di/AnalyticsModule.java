/*
 * Builds the analytics chain. The shared FirebaseAnalytics instance and a ParametersConverter feed
 * a FirebaseEventLogger, and that logger is registered as the handler in an EventDispatcher. Each
 * provide method takes its inputs as parameters, so the graph must create them in that order.
 */
package di;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import actions.AnalyticsEvent;
import actions.FirebaseEventLogger;
import actions.ParametersConverter;
import com.google.firebase.analytics.FirebaseAnalytics;
import event.dispatch.EventDispatcher;

public final class AnalyticsModule {
    public final FirebaseEventLogger provideFirebaseTracker(FirebaseAnalytics firebaseAnalytics, ParametersConverter parametersConverter) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        Intrinsics.checkNotNullParameter(parametersConverter, "parametersConverter");
        return new FirebaseEventLogger(firebaseAnalytics, parametersConverter);
    }

    public final EventDispatcher provideTracker(FirebaseEventLogger firebaseEventLogger) {
        Intrinsics.checkNotNullParameter(firebaseEventLogger, "firebaseTracker");
        // Exactly one registration is made, so this dispatcher routes AnalyticsEvent to the
        // Firebase logger.
        return new EventDispatcher.Builder().register(AnalyticsEvent.class, firebaseEventLogger).build();
    }

    public final FirebaseAnalytics provideFirebaseAnalytics(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // getInstance returns the process-wide FirebaseAnalytics singleton, so repeated calls
        // share one instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        return firebaseAnalytics;
    }

    public final ParametersConverter provideParametersConverter() {
        return new ParametersConverter();
    }
}
