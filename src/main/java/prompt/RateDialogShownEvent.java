package prompt;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the rate prompt is shown.
 */
public final class RateDialogShownEvent implements AnalyticsEvent {
    private final String name = "rate_dialog_shown";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
