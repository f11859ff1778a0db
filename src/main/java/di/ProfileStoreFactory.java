package di;

import android.app.Application;
import android.content.SharedPreferences;

import app.ui3.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileStoreFactory implements Factory {
    public static AppPreferences create(AppComponentAccessor appComponentAccessor, Application application, SharedPreferences sharedPreferences) {
        // Passes the same application and preferences to the accessor. The AppPreferences result
        // is null-checked.
        return Preconditions.checkNotNullFromProvides(appComponentAccessor.provideAppPreferences(application, sharedPreferences));
    }
}
