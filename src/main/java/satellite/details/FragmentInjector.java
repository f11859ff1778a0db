package satellite.details;

/**
 * Injects properties into {@link SatelliteInfoDialogFragment}.
 */
public interface FragmentInjector {
    /**
     * Injects the "repository" property into the specified satellite info dialog fragment.
     *
     * @param fragment the fragment to inject.
     */
    void injectFragment(SatelliteInfoDialogFragment fragment);
}
