/*
 * Contract of the component that HiltBaseFragmentAlt casts to, injecting AddressFragment once.
 */
package app.address;

public interface ActivityFragmentInjector {
    void inject(AddressFragment fragment);
}
