/*
 * Sets TabsFragment's event dispatcher by writing its public appTracker field.
 */
package app.adapters;

import event.dispatch.EventDispatcher;

public abstract class TabsFragmentInjector {
    public static void injectAppTracker(TabsFragment instance, EventDispatcher appTracker) {
        instance.appTracker = appTracker;
    }
}
