package app.azimuth;

import kotlinx.coroutines.flow.Flow;

/**
 * Source of the settings and theme preference flows.
 */
public interface PreferenceFlows {
    Flow<Boolean> settingsFlow();
    Flow<Boolean> themeFlow();
}
