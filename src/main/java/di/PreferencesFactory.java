package di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import prefs.PreferencesManager;

public abstract class PreferencesFactory implements Factory {
    public static PreferencesManager create(AppComponentAccessor appComponentAccessor, Application application, SharedPreferences sharedPreferences) {
        // Passes the application and preferences to the accessor. The PreferencesManager result is
        // null-checked before the cast.
        return (PreferencesManager) Preconditions.checkNotNullFromProvides(appComponentAccessor.providePreferencesManager(application, sharedPreferences));
    }
}
