package analytics;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the elevation of the current fix is looked up again.
 */
public final class RefreshElevationEvent implements AnalyticsEvent {
    private final String name = "stats_refresh_elevation";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
