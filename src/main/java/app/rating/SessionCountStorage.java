package app.rating;

import android.content.SharedPreferences;

/**
 * How many times the app has been run, kept in the app's preferences. The session tracker counts
 * a run; the rate prompt and the promo dialogs decide by the count.
 */
public final class SessionCountStorage {
    private static final String KEY_RUN_COUNT = "number_of_runs";

    private final SharedPreferences preferences;

    public SessionCountStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getRunCount() {
        return preferences.getInt(KEY_RUN_COUNT, 0);
    }

    public void incrementRunCount() {
        preferences.edit().putInt(KEY_RUN_COUNT, getRunCount() + 1).apply();
    }
}
