package events;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the third price of the premium screen is picked.
 */
public final class ThirdPriceSelectedEvent implements AnalyticsEvent {
    private final String name = "premium_price_third";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
