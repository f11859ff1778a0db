package app.settings2;

/**
 * HiltSettingsFragmentBase.inject casts generatedComponent() to this type and calls inject once.
 */
public interface SettingsFragmentEntryPoint {
    void inject(SettingsFragment settingsFragment);
}
