package events;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the GPS XTRA menu entry is chosen.
 */
public final class GpsXtraClickEvent implements AnalyticsEvent {
    private final String name = "menu_gps_xtra";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
