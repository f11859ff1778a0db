/*
 * Receives one event; EventDispatcher both implements this interface and delivers events to it.
 */
package event.dispatch;

import app.event.EventDefinition;

public interface EventListener {
    void onEvent(EventDefinition eventDefinition);
}
