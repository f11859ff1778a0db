package xtra;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the GPS XTRA dialog is skipped.
 */
public final class SkipClickedEvent implements AnalyticsEvent {
    private final String name = "gps_xtra_skip";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
