/*
 * Decides when to show a rating prompt from a stored "already rated" flag, the run count last
 * stored when the prompt was shown, and the current run count from the session counter.
 * shouldShowPrompt returns false once markHandled has set the flag. Otherwise it needs the current
 * count to be more than 2 above the stored one, and it stores the current count whenever it
 * returns true.
 */
package app.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import app.rating.SessionCountStorage;

public final class RatePrompt {
    public static final Companion Companion = new Companion(null);

    private final SharedPreferences preferences;
    private final SessionCountStorage sessionCounter;

    public RatePrompt(SharedPreferences preferences, SessionCountStorage sessionCountStorage) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(sessionCountStorage, "sessionCountStorage");

        this.preferences = preferences;
        this.sessionCounter = sessionCountStorage;
    }

    public final int getSessionWhenRateShown() {
        // Defaults to 1 when nothing was stored, so with the gap of 2 the first prompt can come at
        // run count 4.
        return preferences.getInt("session_when_rate_shown", 1);
    }

    public final boolean isAlreadyRated() {
        return preferences.getBoolean("already_rated", false);
    }

    public final void setSessionWhenRateShown(int sessionCount) {
        preferences.edit().putInt("session_when_rate_shown", sessionCount).apply();
    }

    public final void markHandled() {
        preferences.edit().putBoolean("already_rated", true).apply();
    }

    public final boolean shouldShowPrompt() {
        if (isAlreadyRated()) {
            return false;
        }

        int currentRunCount = sessionCounter.getRunCount();
        // Example: stored 1 and run count 3 gives 1 + 2 >= 3, so the prompt stays hidden; run
        // count 4 passes. After that, 4 is stored and the next prompt can come at run 7.
        if (getSessionWhenRateShown() + 2 >= currentRunCount) {
            return false;
        }

        // Storing the count before returning true means a second call in the same run returns
        // false.
        setSessionWhenRateShown(currentRunCount);
        return true;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
