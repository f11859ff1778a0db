/*
 * Declares the callback that supplies a SatelliteFragment with its dependencies during injection.
 */
package app.satellite;

public interface FragmentInjector {
  void inject(SatelliteFragment fragment);
}
