/*
 * Adds store-link entries to an existing preference category and opens the matching store page
 * when one is tapped. bindPreferences looks up the category through the fragment's
 * PreferenceManager. It adds a rate-app entry only when StoreLinks reports the store for
 * marketType available, and an other-apps entry only when marketType is a Google Play type. Each
 * entry's click handler goes through runSafely, so a missing store app is logged rather than
 * thrown. The entries are kept in fields for the getters, which return null for any entry not
 * added or before bindPreferences runs.
 */
package app.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.res.Strings;
import app.store.StoreLinks;
import app.store.StoreType;
import util.EventLogger;
import app.util.PreferenceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class StorePreferences {
    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion companion = new Companion();

    private final Context context;
    private final String packageName;
    private final String developerName;
    /**
     * Picks which store's pages are opened, and in the add methods decides which entries are
     * created at all.
     */
    private final StoreType marketType;

    /**
     * Set by bindPreferences; stays null when the store check fails, and a later bind replaces it.
     */
    private Preference rateAppPreference;
    private Preference showOtherPreference;

    public StorePreferences(Context context, String packageName, String developerName, StoreType marketType) {
        this.context = context;
        this.packageName = packageName;
        this.developerName = developerName;
        this.marketType = marketType;
    }

    private Preference addRateAppPreference(PreferenceCategory category) {
        if (StoreLinks.INSTANCE.isStoreAvailable(marketType)) {
            Preference pref = createRateAppPreference();
            category.addPreference(pref);
            return pref;
        }
        return null;
    }

    private Preference addShowOtherPreference(PreferenceCategory category) {
        if (StoreLinks.isGooglePlayType(marketType)) {
            Preference pref = createShowOtherPreference();
            category.addPreference(pref);
            return pref;
        }
        return null;
    }

    // Reports an error instead of crashing when no activity can handle the store link.
    private void runSafely(Function0<Unit> action) {
        try {
            action.invoke();
        } catch (ActivityNotFoundException e) {
            EventLogger.log(context, Strings.noStoreApp);
        }
    }

    private Preference createRateAppPreference() {
        Preference pref = new Preference(context);
        pref.setKey("pref_rate_app");
        pref.setTitle(Strings.rateAppTitle);
        pref.setSummary(Strings.rateAppSummary);
        // The tapped preference arrives as the lambda argument, but rateAppClick opens the page
        // through the captured pref instead.
        PreferenceHelper.setOnClick(pref, (clicked) -> {
            return rateAppClick(this, pref, clicked);
        });
        return pref;
    }

    private static final Unit rateAppClick(StorePreferences owner, Preference preference, Preference it) {
        // The page is opened with the preference's own context rather than the constructor's,
        // inside runSafely so an ActivityNotFoundException is caught and logged.
        owner.runSafely(() -> openAppStore(preference, owner));
        return Unit.INSTANCE;
    }

    private static final Unit openAppStore(Preference preference, StorePreferences owner) {
        StoreLinks.INSTANCE.openAppPage(preference.getContext(), owner.packageName, owner.marketType);
        return Unit.INSTANCE;
    }

    private Preference createShowOtherPreference() {
        Preference pref = new Preference(context);
        // No summary is set here, unlike the rate-app entry.
        pref.setKey("pref_show_other");
        pref.setTitle(Strings.otherAppsTitle);
        PreferenceHelper.setOnClick(pref, (clicked) -> {
            return showOtherClick(this, pref, clicked);
        });
        return pref;
    }

    private static final Unit showOtherClick(StorePreferences owner, Preference preference, Preference it) {
        owner.runSafely(() -> openDeveloperStore(preference, owner));
        return Unit.INSTANCE;
    }

    private static final Unit openDeveloperStore(Preference preference, StorePreferences owner) {
        // Unlike the rate-app path, the developer name rather than the package name selects the
        // page.
        StoreLinks.openDeveloperPage(preference.getContext(), owner.developerName, owner.marketType);
        return Unit.INSTANCE;
    }

    public final void bindPreferences(int categoryKey, PreferenceFragmentCompat preferenceFragment) {
        PreferenceManager prefManager = preferenceFragment.getPreferenceManager();

        // Precondition: categoryKey must resolve to a PreferenceCategory already in this
        // fragment's hierarchy; any other Preference type fails this cast.
        PreferenceCategory category = (PreferenceCategory)PreferenceHelper.findPreference(prefManager, categoryKey);

        // The rate entry, when present, is added before the other-apps entry, which sets their
        // relative order in the category.
        rateAppPreference = addRateAppPreference(category);
        showOtherPreference = addShowOtherPreference(category);
    }

    public final Preference getRateAppPreference() {
        return rateAppPreference;
    }

    public final Preference getShowOtherPreference() {
        return showOtherPreference;
    }
}
