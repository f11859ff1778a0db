/*
 * Assigns a TabsRepository into a fragment's public field.
 */
package app.tabs;

public abstract class TabsFieldInjector {

    public static void injectTabsRepository(TabsFragment target, TabsRepository tabsRepository) {
        target.tabsRepository = tabsRepository;
    }
}
