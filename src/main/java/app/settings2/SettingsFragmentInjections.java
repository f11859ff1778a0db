/*
 * Static setter that stores the injected PremiumProvider into SettingsFragment's public field
 * before getPremiumProvider reads it.
 */
package app.settings2;

import app.premium.PremiumProvider;

public abstract class SettingsFragmentInjections {

    public static void setPremiumProvider(SettingsFragment settingsFragment, PremiumProvider premiumProvider) {
        settingsFragment.premiumProvider = premiumProvider;
    }
}
