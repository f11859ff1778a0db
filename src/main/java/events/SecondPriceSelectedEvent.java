package events;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the second price of the premium screen is picked.
 */
public final class SecondPriceSelectedEvent implements AnalyticsEvent {
    private final String name = "premium_price_second";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
