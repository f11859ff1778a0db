/*
 * Analytics event with a fixed name. Its parameters come from the interface's default builder,
 * applied to this object.
 */
package app.location.menu;

import java.util.List;

import actions.AnalyticsEvent;

public final class CopyLocationMenuItem implements AnalyticsEvent {
  private final String name = "my_location_copy";

  @Override public List getParameters() {
    return AnalyticsEvent.DefaultParameters.parameters(this);
  }

  @Override public String getName() {
    return name;
  }
}
