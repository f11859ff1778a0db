/*
 * Declares the injection entry point that InjectableFragment calls with itself.
 */
package app.tabs;

public interface TabsFragmentInjector {
    public abstract void injectFragment(TabsFragment tabsFragment);
}
