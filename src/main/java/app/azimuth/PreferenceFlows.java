package app.azimuth;

/**
 * Source of the settings and theme preference flows.
 */
public interface PreferenceFlows {
    nc.f_2 settingsFlow();
    nc.f_2 themeFlow();
}
