/*
 * Looks up the buy, ads, upgrade, premium and free rows once from the given manager and hides
 * groups of them for each account state, while the caller picks which method to run. The manager
 * must already hold the inflated screen, since all five lookups happen in the constructor.
 */
package app.settings2;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import app.res.Strings;
import app.util.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumPreferences {
    private final Preference adsPreference;
    private final Preference buyPreference;
    private final Preference freePreference;
    private final PreferenceManager preferenceManager;
    private final Preference premiumPreference;
    private final Preference upgradePreference;

    public PremiumPreferences(PreferenceManager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.preferenceManager = manager;
        this.buyPreference = PreferenceHelper.findPreference(manager, Strings.prefKeyBuyPremium);
        this.adsPreference = PreferenceHelper.findPreference(manager, Strings.prefKeyAds);
        this.upgradePreference = PreferenceHelper.findPreference(manager, Strings.prefKeyUpgrade);
        this.premiumPreference = PreferenceHelper.findPreference(manager, Strings.prefKeyPremium);
        this.freePreference = PreferenceHelper.findPreference(manager, Strings.prefKeyFree);
    }

    /**
     * Exposed so the caller can attach the purchase click handler to this row.
     */
    public final Preference getBuyPreference() {
        return this.buyPreference;
    }

    /**
     * Used only in the case that is neither premium nor free, alongside the buy-row listener.
     */
    public final void hideUpgradePreference() {
        PreferenceHelper.hide(this.upgradePreference);
    }

    /**
     * applyPremium and applyFree both hide the ads row; they differ only in whether the premium
     * row or the free row is hidden.
     */
    public final void applyPremium() {
        this.preferenceManager.getPreferenceScreen();
        PreferenceHelper.hide(this.adsPreference);
        PreferenceHelper.hide(this.premiumPreference);
    }

    public final void applyFree() {
        this.preferenceManager.getPreferenceScreen();
        PreferenceHelper.hide(this.adsPreference);
        PreferenceHelper.hide(this.freePreference);
    }
}
