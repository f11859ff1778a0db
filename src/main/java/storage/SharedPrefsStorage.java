package storage;

import android.content.SharedPreferences;

/**
 * The preferences store the storage module hands out.
 */
public final class SharedPrefsStorage {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsStorage(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
