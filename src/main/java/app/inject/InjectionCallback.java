/*
 * Target type the generated component is cast to when injecting fragments.
 */
package app.inject;

public interface InjectionCallback {
    void injectLocationMapFragment(LocationMapFragment fragment);
}
