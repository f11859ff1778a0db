package xtra;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when GPS XTRA data is turned on from its dialog.
 */
public final class EnableClickedEvent implements AnalyticsEvent {
    private final String name = "gps_xtra_enable";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
