package app.events;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the buy-premium entry of the preference screen is tapped.
 */
public final class PremiumPreferenceClicked implements AnalyticsEvent {
    private final String name = "settings_premium_click";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
