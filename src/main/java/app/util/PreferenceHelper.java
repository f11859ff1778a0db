package app.util;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Small helpers for the preference screens: look a preference up by the string resource of its
 * key, hide it, and run an action on its click.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    /** Throws when the screen has no preference with that key. */
    public static Preference findPreference(PreferenceManager preferenceManager, int keyRes) {
        Preference preference = preferenceManager.findPreference(preferenceManager.getContext().getString(keyRes));
        if (preference == null) {
            throw new IllegalArgumentException("No preference for key resource " + keyRes);
        }
        return preference;
    }

    public static void hide(Preference preference) {
        preference.setVisible(false);
    }

    /** The click counts as handled once the action has run. */
    public static void setOnClick(Preference preference, Function1<Preference, Unit> action) {
        preference.setOnPreferenceClickListener(clicked -> {
            action.invoke(clicked);
            return true;
        });
    }
}
