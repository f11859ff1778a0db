/*
 * Settings screen whose list option offers a free or a full set of choices depending on
 * PremiumProvider, injected through HiltSettingsFragmentBase. While resumed, it watches shared
 * preference changes and sends the host back through PreferencesActivity.goBack when the list
 * option changes. Entries are swapped in onViewCreated, after onCreatePreferences has inflated the
 * screen.
 */
package app.settings2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;

import app.address.WindowInsetsPadding;
import app.premium.PremiumProvider;
import app.res.Attrs;
import app.res.Plurals;
import app.res.Strings;

import com.beldetor.gpsdata.preferences.PreferencesActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends HiltSettingsFragmentBase {
    public static final Factory factory = new Factory(null);
    public PremiumProvider premiumProvider;
    /**
     * Kept in a final field because SharedPreferences holds listeners only weakly, and the very
     * same instance must be passed to unregister.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    public SettingsFragment() {
        this.preferenceChangeListener = (sharedPreferences, key) -> onPreferenceChanged(this, sharedPreferences, key);
    }

    /**
     * Entries and values follow the same isFree test, so they stay paired; for example, free users
     * get listEntriesFree together with listValuesFree.
     */
    private final int getEntriesResId() {
        return getPremiumProvider().isFree() ? Attrs.listEntriesFree : Attrs.listEntries;
    }

    private final int getEntryValuesResId() {
        return getPremiumProvider().isFree() ? Attrs.listValuesFree : Attrs.listValues;
    }

    private final void updateListPreference() {
        ListPreference listPreference = findPreference(getString(Strings.prefKeyListOption));
        // A screen without the list row is skipped rather than treated as an error.
        if (listPreference != null) {
            listPreference.setEntries(getEntriesResId());
            listPreference.setEntryValues(getEntryValuesResId());
        }
    }

    private static final void onPreferenceChanged(SettingsFragment fragment, SharedPreferences sharedPreferences, String key) {
        // Only the list option key reacts. Other keys, and any host that is not a
        // PreferencesActivity (including no activity once detached), are ignored.
        if (Intrinsics.areEqual(key, fragment.getString(Strings.prefKeyListOption))) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof PreferencesActivity) {
                ((PreferencesActivity) activity).goBack();
            }
        }
    }

    @Override
    public void onPause() {
        // This unregister pairs with the register in onResume, so the listener is active only between
        // the two calls.
        super.onPause();
        // getSharedPreferences can return null, for example when the manager uses a preference
        // data store, and then both hooks skip the listener.
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Needs the inflated rows from onCreatePreferences and the provider set during onAttach,
        // both of which are in place by the time the view is created.
        updateListPreference();
        setDivider(null);
        getListView().setClipToPadding(false);
        RecyclerView listView = getListView();
        Intrinsics.checkNotNullExpressionValue(listView, "getListView(...)");
        WindowInsetsPadding.applyBottomInsetPadding(listView, 0);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(Plurals.settingsPreferences);
    }

    /**
     * Throws an uninitialized-property error if read before the injection setter has run.
     */
    public final PremiumProvider getPremiumProvider() {
        PremiumProvider premiumProvider = this.premiumProvider;
        if (premiumProvider != null) {
            return premiumProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("premiumProvider");
        return null;
    }

    public static final class Factory {
        /**
         * The marker argument is unused; this constructor just delegates to the private one.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        public final SettingsFragment create() {
            return new SettingsFragment();
        }
    }
}
