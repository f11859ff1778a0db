/*
 * Static setters that store each injected service into the matching public field of
 * PremiumPreferenceFragment. The fragment's getters throw if they are read before these setters
 * have run.
 */
package app.settings2;

import app.premium.PremiumProvider;
import app.ui3.ConsentRequestManager;

import event.dispatch.EventDispatcher;

public abstract class PremiumFragmentInjections {

    /**
     * The EventDispatcher is stored in the field named appTracker, which getAppTracker reads.
     */
    public static void setAppTracker(PremiumPreferenceFragment premiumPreferenceFragment, EventDispatcher eventDispatcher) {
        premiumPreferenceFragment.appTracker = eventDispatcher;
    }

    public static void setConsentRequestManager(PremiumPreferenceFragment premiumPreferenceFragment, ConsentRequestManager consentRequestManager) {
        premiumPreferenceFragment.consentRequestManager = consentRequestManager;
    }

    public static void setPremiumProvider(PremiumPreferenceFragment premiumPreferenceFragment, PremiumProvider premiumProvider) {
        premiumPreferenceFragment.premiumProvider = premiumProvider;
    }
}
