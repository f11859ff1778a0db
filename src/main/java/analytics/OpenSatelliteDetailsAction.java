/*
 * Analytics event named open_satellite_details whose parameter list comes wholly from the shared
 * default builder in AnalyticsEvent, given this event.
 */
package analytics;

import java.util.List;

import actions.AnalyticsEvent;

public final class OpenSatelliteDetailsAction implements AnalyticsEvent {
    private final String actionName = "open_satellite_details";

    @Override
    public final String getName() {
        return this.actionName;
    }

    @Override
    public final List getParameters() {
        return AnalyticsEvent.DefaultParameters.parameters(this);
    }
}
