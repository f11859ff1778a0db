/*
 * Static factory that builds ThemePreferences from the application and a SharedPreferences through
 * StorageModule, and throws if the module returns null.
 */
package di;

import android.app.Application;
import android.content.SharedPreferences;

import app.settings.ThemePreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileStoreFactoryBinding implements Factory {
    public static ThemePreferences create(StorageModule storageModule, Application application, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideThemePreferences(application, sharedPreferences));
    }
}
