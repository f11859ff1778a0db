package utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's location settings, where the user can turn GPS on.
 */
public final class LocationSettings {
    private LocationSettings() {
    }

    /**
     * A device without that settings screen shows nothing.
     */
    public static void open(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
