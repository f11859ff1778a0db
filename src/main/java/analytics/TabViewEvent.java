package analytics;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when a main tab is shown; its name is the tab's event name.
 */
public final class TabViewEvent implements AnalyticsEvent {
    private final String name;

    public TabViewEvent(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
