package events;

import java.util.List;

import actions.AnalyticsEvent;
import app.event.ExtendedEvent;

/**
 * Analytics event recorded when the settings menu entry is chosen.
 */
public final class SettingsClickEvent implements AnalyticsEvent {
    private final String name = "menu_settings";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getParameters() {
        return ExtendedEvent.DefaultImpls.getParameters(this);
    }
}
