/*
 * Marks events meant for analytics, which reuse the extended event's default parameter list.
 */
package actions;

import app.event.ExtendedEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface AnalyticsEvent extends ExtendedEvent {
    public abstract class DefaultParameters {
        /**
         * Returns what ExtendedEvent's default getParameters gives for this event, and fails fast
         * on a null event.
         */
        public static List parameters(AnalyticsEvent analyticsEvent) {
            Intrinsics.checkNotNullParameter(analyticsEvent, "this");
            return ExtendedEvent.DefaultImpls.getParameters(analyticsEvent);
        }
    }
}
