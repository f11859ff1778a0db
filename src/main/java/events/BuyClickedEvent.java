package events;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the buy button of the premium screen is tapped.
 */
public final class BuyClickedEvent implements AnalyticsEvent {
    private final String name = "premium_buy_click";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
