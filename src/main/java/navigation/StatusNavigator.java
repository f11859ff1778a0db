package navigation;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the screen where the user turns location (GPS) on or off.
 */
public final class StatusNavigator {
    private StatusNavigator() {
    }

    /**
     * Starts the system location source settings from the given context.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
