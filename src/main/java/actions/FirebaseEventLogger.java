/*
 * Receives dispatched events and forwards each one to Firebase Analytics. The event's name is
 * logged together with its parameter list, which ParametersConverter turns into a Bundle.
 */
package actions;

import app.event.EventDefinition;

import com.google.firebase.analytics.FirebaseAnalytics;

import event.dispatch.EventListener;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseEventLogger implements EventListener {
    private final FirebaseAnalytics analytics;
    private final ParametersConverter converter;

    public FirebaseEventLogger(FirebaseAnalytics firebaseAnalytics, ParametersConverter parametersConverter) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        Intrinsics.checkNotNullParameter(parametersConverter, "parametersConverter");
        analytics = firebaseAnalytics;
        converter = parametersConverter;
    }

    @Override
    public void onEvent(EventDefinition event) {
        // Only AnalyticsEvent instances may reach this listener, because any other EventDefinition
        // makes the cast throw.
        log((AnalyticsEvent) event);
    }

    public void log(AnalyticsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The logged bundle holds only the parameters that the converter copies.
        analytics.logEvent((String) event.getName(), converter.toBundle(event.getParameters()));
    }
}
