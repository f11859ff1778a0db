package di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import units.UnitsConverters;

public abstract class PreferencesFactory implements Factory {
    public static UnitsConverters create(AppComponentAccessor appComponentAccessor, Application application, SharedPreferences sharedPreferences) {
        // Passes the application and preferences to the accessor. The UnitsConverters result is
        // null-checked.
        return Preconditions.checkNotNullFromProvides(appComponentAccessor.provideUnitsConverters(application, sharedPreferences));
    }
}
