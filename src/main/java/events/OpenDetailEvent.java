package events;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the detail tool is opened.
 */
public final class OpenDetailEvent implements AnalyticsEvent {
    private final String name = "tools_open_detail";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
