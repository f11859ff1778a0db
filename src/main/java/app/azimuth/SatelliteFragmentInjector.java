package app.azimuth;

/**
 * Implemented by the injection component; BaseHiltFragment casts the component to it.
 */
public interface SatelliteFragmentInjector {
    void injectSatelliteFragment(SatelliteFragment fragment);
}
