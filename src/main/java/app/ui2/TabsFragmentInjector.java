/*
 * Static setters that injection code uses to fill TabbedFragment's public tabsRepository and
 * appTracker fields, each writing the given value straight into its field.
 */
package app.ui2;

import app.tabs.TabsRepository;
import event.dispatch.EventDispatcher;

public abstract class TabsFragmentInjector  {


    public static void injectTabsRepository(TabbedFragment tabbedFragment, TabsRepository tabsRepository) {
        tabbedFragment.tabsRepository = tabsRepository;
    }
    public static void injectAppTracker(TabbedFragment tabbedFragment, EventDispatcher eventDispatcher) {
        tabbedFragment.appTracker = eventDispatcher;
    }
}
