/*
 * Injection entry point; HiltFragment casts its generated component to this type to inject a
 * TabbedFragment.
 */
package app.ui2;

public interface TabsInjector {

    void inject(TabbedFragment fragment);
}
