/*
 * Assigns an event dispatcher straight into a fragment's tracker field, with no other logic.
 */
package app.satellite;

import event.dispatch.EventDispatcher;

public abstract class FragmentFields {
    public static void setDependency(SatelliteFragment fragment, EventDispatcher tracker) {
        fragment.tracker = tracker;
    }
}
