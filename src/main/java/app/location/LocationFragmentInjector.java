package app.location;

import app.gpsinfo.ui.GpsFragment;

/**
 * Implemented by the injection component; GpsHiltFragment casts the component to it.
 */
public interface LocationFragmentInjector {
    void injectLocationFragment(GpsFragment fragment);
}
