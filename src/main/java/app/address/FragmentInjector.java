/*
 * Contract of the component that HiltBaseFragment casts to, injecting GpsXtraFragment once.
 */
package app.address;

public interface FragmentInjector {
    void inject(GpsXtraFragment fragment);
}
