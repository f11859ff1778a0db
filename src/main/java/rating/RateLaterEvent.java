package rating;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the rate prompt is put off.
 */
public final class RateLaterEvent implements AnalyticsEvent {
    private final String name = "rate_dialog_later";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
