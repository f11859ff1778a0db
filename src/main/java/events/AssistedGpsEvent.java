package events;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the A-GPS tool is opened.
 */
public final class AssistedGpsEvent implements AnalyticsEvent {
    private final String name = "tools_assisted_gps";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
