package events;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the address look-up tool is opened.
 */
public final class GeocodeAddressEvent implements AnalyticsEvent {
    private final String name = "tools_geocode_address";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
