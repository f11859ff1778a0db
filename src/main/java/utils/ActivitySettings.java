package utils;

import android.app.Activity;

/**
 * Window settings the main screen applies from its preferences on each resume.
 */
public final class ActivitySettings {
    private ActivitySettings() {
    }

    /**
     * While enabled, the screen turns the display on and shows over the lock screen when it
     * starts; otherwise it behaves as any other screen.
     */
    public static void apply(Activity activity, boolean autoStart) {
        activity.setShowWhenLocked(autoStart);
        activity.setTurnScreenOn(autoStart);
    }
}
