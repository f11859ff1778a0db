package rating;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the rate prompt is declined.
 */
public final class RateDeclinedEvent implements AnalyticsEvent {
    private final String name = "rate_dialog_decline";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
