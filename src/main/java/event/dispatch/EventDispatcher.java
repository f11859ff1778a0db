/*
 * Fans events out to listeners keyed by event class. The Builder records class-to-listener pairs
 * in insertion order. onEvent walks every pair and calls each listener whose class the event is an
 * instance of. One event can therefore reach several listeners, including those registered for a
 * superclass or an interface.
 */
package event.dispatch;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.event.EventDefinition;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EventDispatcher implements EventListener {
    private final Map trackers;

    private EventDispatcher(Map trackers) {
        this.trackers = trackers;
    }

    public static final class Builder {
        private final LinkedHashMap trackers = new LinkedHashMap();

        /**
         * Registering the same class again replaces its listener, but the class keeps its first
         * position in the LinkedHashMap's iteration order.
         */
        public final Builder register(Class clazz, EventListener tracker) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(tracker, "tracker");
            this.trackers.put(clazz, tracker);
            return this;
        }

        public final EventDispatcher build() {
            // The builder's map is handed over as is, so later calls to register on this builder
            // affect the built dispatcher.
            return new EventDispatcher(this.trackers, null);
        }
    }

    @Override
    public void onEvent(EventDefinition event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Visits pairs in registration order, so listeners are called in the order their classes
        // were first registered.
        Iterator iterator = this.trackers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Class eventClass = (Class) entry.getKey();
            EventListener tracker = (EventListener) entry.getValue();
            if (eventClass.isInstance(event)) {
                tracker.onEvent(event);
            }
        }
    }

    /**
     * Delegates to the private constructor and ignores the marker argument.
     */
    public EventDispatcher(Map map, DefaultConstructorMarker defaultConstructorMarker) {
        this(map);
    }
}
